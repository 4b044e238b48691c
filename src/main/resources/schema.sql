CREATE TABLE IF NOT EXISTS barang(kode TEXT PRIMARY KEY, nama TEXT, satuan TEXT, hpp REAL, harga REAL, stok REAL, updatedAt TEXT);
CREATE TABLE IF NOT EXISTS barang_satuan(parentId TEXT, satuan TEXT, konversi REAL, PRIMARY KEY(parentId, satuan));
CREATE TABLE IF NOT EXISTS barang_multi_price(id TEXT PRIMARY KEY, parentId TEXT, minQty REAL, harga REAL);
CREATE TABLE IF NOT EXISTS customer_type(id TEXT PRIMARY KEY, nama TEXT);
CREATE TABLE IF NOT EXISTS barang_harga_customer(id TEXT PRIMARY KEY, parentId TEXT, customerTypeId TEXT, harga REAL,
    timestamp INTEGER, versi INTEGER, isDelete INTEGER, UNIQUE(parentId, customerTypeId));
CREATE TABLE IF NOT EXISTS transaksi(faktur TEXT PRIMARY KEY, jenis TEXT, tanggal TEXT, pihak TEXT, total REAL, ppn REAL, ref TEXT);
CREATE TABLE IF NOT EXISTS transaksi_detail(faktur TEXT, kode TEXT, qty REAL, satuan TEXT, konversi REAL, harga REAL);
CREATE TABLE IF NOT EXISTS jurnal(tanggal TEXT, bukti TEXT, akun TEXT, debit REAL, kredit REAL);

INSERT OR IGNORE INTO barang VALUES
    ('B001', 'Kopi Bubuk 200g', 'PCS', 15000, 20000, 50, '2026-01-01 00:00:00'),
    ('B002', 'Gula Pasir 1kg', 'PCS', 14000, 17000, 40, '2026-01-01 00:00:00'),
    ('M001', 'Nasi Goreng', 'PORSI', 12000, 25000, 100, '2026-01-01 00:00:00'),
    ('M002', 'Es Teh Manis', 'GELAS', 2000, 6000, 200, '2026-01-01 00:00:00');
INSERT OR IGNORE INTO barang_satuan VALUES
    ('B001', 'PCS', 1), ('B001', 'DUS', 12), ('B002', 'PCS', 1), ('B002', 'KARUNG', 25),
    ('M001', 'PORSI', 1), ('M002', 'GELAS', 1);
INSERT OR IGNORE INTO barang_multi_price VALUES
    ('MP-B001-12', 'B001', 12, 19000), ('MP-B002-25', 'B002', 25, 16000);
INSERT OR IGNORE INTO customer_type VALUES ('CT-UMUM', 'Umum'), ('CT-GROSIR', 'Grosir'), ('CT-MEMBER', 'Member');
