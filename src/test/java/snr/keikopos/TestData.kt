/*
 * Test helpers over DatabaseHelper.database: read an item's stock, and insert a bare transaction
 * header dated at 10:00 on a given day.
 */
package snr.keikopos

import snr.keikopos.db.*

val db get() = DatabaseHelper.database

/**
 * single() fails unless exactly one barang row has this kode.
 */
fun stok(kode: String) = db.query("SELECT stok FROM barang WHERE kode = ?", kode) { it.getDouble(1) }.single()

/** Menulis transaksi dengan tanggal tertentu, tanpa detail; sekali saja bila dipanggil lagi. */
fun tulisTransaksi(faktur: String, jenis: String, tanggal: String, pihak: String, total: Double, ppn: Double) =
    db.exec("INSERT OR IGNORE INTO transaksi VALUES (?, ?, ?, ?, ?, ?, NULL)", faktur, jenis, "$tanggal 10:00:00", pihak, total, ppn)
