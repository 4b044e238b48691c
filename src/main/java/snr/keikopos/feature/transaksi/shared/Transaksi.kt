/*
 * Database helpers behind the purchase, sale and return screens. They read customer types, items,
 * item units and saved transaction lines, and search headers by type, date range and text.
 * simpanTransaksi is the only writer: it builds the invoice number, total and PPN from
 * TransaksiItem subtotals, then inserts the header and detail rows and moves stock inside
 * db.inTransaction. Dates are stored as 'yyyy-MM-dd HH:mm:ss' text, and queries compare their
 * first 10 characters with day strings such as those from today().
 */
package snr.keikopos.feature.transaksi.shared

import java.sql.Connection
import java.util.Locale
import snr.keikopos.db.entities.CustomerTypeEntity
import snr.keikopos.db.*
import snr.keikopos.models.BarangModel
import snr.keikopos.util.DateTimeUtils

/**
 * Returns the first customer type whose nama matches exactly, or null when there is none.
 */
suspend fun findCustomerType(db: Connection, nama: String): CustomerTypeEntity? =
    db.query("SELECT id, nama FROM customer_type WHERE nama = ?", nama) { CustomerTypeEntity(it.getString(1), it.getString(2)) }
        .firstOrNull()

/** Satu baris transaksi: harga per satuan yang dipilih, konversi ke satuan dasar. */
data class TransaksiItem(
    val kode: String,
    val nama: String,
    val qty: Double,
    val satuan: String,
    val konversi: Double,
    val harga: Double
) {
    // The subtotal is in the chosen unit: 2 KARUNG at 400000 gives 800000. konversi affects only
    // stock, never money.
    val subtotal get() = qty * harga
}

/**
 * One header row as listed by cariTransaksi; ppn is the stored tax amount, 0.0 when none was
 * charged.
 */
data class TransaksiRow(val tanggal: String, val faktur: String, val pihak: String, val total: Double, val ppn: Double)

/** PPN 11% dari total sebelum pajak. */
fun ppnDari(total: Double): Double = total * 11 / 100

/**
 * Takes the 'yyyy-MM-dd' prefix of the current timestamp, the same form that cariTransaksi
 * compares against substr(tanggal, 1, 10).
 */
fun today(): String = DateTimeUtils.getCurrentDateTimeString().take(10)

/** 1250000.0 -> "1.250.000" */
fun formatRupiah(value: Double): String = String.format(Locale.forLanguageTag("id-ID"), "%,.0f", value)

/** 3.0 -> "3", 1.5 -> "1.5" */
fun formatQty(value: Double): String = if (value % 1 == 0.0) value.toLong().toString() else value.toString()

/**
 * Columns are read by position, so the SELECT order must match the BarangModel constructor order.
 */
fun loadBarang(db: Connection): List<BarangModel> =
    db.query("SELECT kode, nama, satuan, hpp, harga, stok, updatedAt FROM barang ORDER BY kode") {
        BarangModel(it.getString(1), it.getString(2), it.getString(3), it.getDouble(4), it.getDouble(5), it.getDouble(6), it.getString(7))
    }

/** Satuan sebuah barang dengan konversinya; satuan dasar berkonversi 1. */
fun loadSatuan(db: Connection, kode: String): List<Pair<String, Double>> =
    db.query("SELECT satuan, konversi FROM barang_satuan WHERE parentId = ? ORDER BY konversi", kode) {
        it.getString(1) to it.getDouble(2)
    }

/**
 * The inner join drops any detail line whose kode has no matching row in barang.
 */
fun loadDetail(db: Connection, faktur: String): List<TransaksiItem> =
    db.query(
        "SELECT d.kode, b.nama, d.qty, d.satuan, d.konversi, d.harga FROM transaksi_detail d " +
            "JOIN barang b ON b.kode = d.kode WHERE d.faktur = ?", faktur
    ) { TransaksiItem(it.getString(1), it.getString(2), it.getDouble(3), it.getString(4), it.getDouble(5), it.getDouble(6)) }

/**
 * dari and sampai are inclusive day strings. cari is wrapped in %, so an empty string matches
 * every invoice of that jenis in range. For example, 'JUAL' from '2025-05-01' to '2025-05-31' with
 * cari 'Meja' lists the sales whose faktur or pihak contains 'Meja'.
 */
fun cariTransaksi(db: Connection, jenis: String, dari: String, sampai: String, cari: String): List<TransaksiRow> =
    db.query(
        "SELECT tanggal, faktur, pihak, total, ppn FROM transaksi WHERE jenis = ? AND substr(tanggal, 1, 10) BETWEEN ? AND ? " +
            "AND (faktur LIKE ? OR pihak LIKE ?) ORDER BY tanggal",
        jenis, dari, sampai, "%$cari%", "%$cari%"
    ) { TransaksiRow(it.getString(1), it.getString(2), it.getString(3), it.getDouble(4), it.getDouble(5)) }

/**
 * Menyimpan transaksi dengan detailnya dan menggeser stok (qty x konversi) dalam satu transaksi JDBC:
 * BELI dan RETUR_JUAL menambah stok, JUAL dan RETUR_BELI menguranginya. extra berjalan di transaksi yang sama.
 */
fun simpanTransaksi(
    db: Connection,
    jenis: String,
    pihak: String,
    items: List<TransaksiItem>,
    pakaiPpn: Boolean,
    ref: String? = null,
    extra: () -> Unit = {}
): String {
    // The invoice number is the type followed by System.currentTimeMillis(), so its prefix always
    // shows the jenis.
    val faktur = "$jenis-${System.currentTimeMillis()}"
    val total = items.sumOf { it.subtotal }
    // Only BELI and RETUR_JUAL add stock; any other jenis subtracts it. For example, a BELI line
    // of 2 KARUNG with konversi 25 adds 50, and the same line as JUAL removes 50.
    val arah = if (jenis == "BELI" || jenis == "RETUR_JUAL") 1 else -1
    db.inTransaction {
        // The positional VALUES rely on this column order in transaksi: faktur, jenis, tanggal,
        // pihak, total, ppn, ref. ref stays null unless the caller passes one, as returns do with
        // their source invoice.
        db.exec(
            "INSERT INTO transaksi VALUES (?, ?, ?, ?, ?, ?, ?)",
            faktur, jenis, DateTimeUtils.getCurrentDateTimeString(), pihak, total, if (pakaiPpn) ppnDari(total) else 0.0, ref
        )
        items.forEach {
            db.exec("INSERT INTO transaksi_detail VALUES (?, ?, ?, ?, ?, ?)", faktur, it.kode, it.qty, it.satuan, it.konversi, it.harga)
            // Stock is kept in base units, so the change is qty times konversi, signed by arah.
            db.exec("UPDATE barang SET stok = stok + ? WHERE kode = ?", arah * it.qty * it.konversi, it.kode)
        }
        // extra runs after every line is written and inside the same inTransaction block, so its
        // writes belong to the same unit as the invoice.
        extra()
    }
    return faktur
}
