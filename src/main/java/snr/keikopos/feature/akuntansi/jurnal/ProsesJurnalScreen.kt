/*
 * Rebuilds the jurnal table for a date range from saved transactions and shows the result.
 * prosesJurnal reads each transaction type's rows through cariTransaksi. Inside one JDBC
 * transaction it then deletes that period's jurnal lines and writes one debit or credit line per
 * rule. ProsesJurnalScreen calls it and then bumps versi, so its remembered query rereads the
 * table.
 */
package snr.keikopos.feature.akuntansi.jurnal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import java.sql.Connection
import snr.keikopos.db.*
import snr.keikopos.feature.transaksi.shared.*
import snr.keikopos.global.ToastLevel

/**
 * Value selectors for the rules: DPP is the transaction total, and bruto adds the transaction's
 * PPN to it.
 */
private val dpp = { t: TransaksiRow -> t.total }
private val ppn = { t: TransaksiRow -> t.ppn }
private val bruto = { t: TransaksiRow -> t.total + t.ppn }

/** Akun tiap jenis transaksi: (akun, sisi debit, nilai). */
private val aturanJurnal = mapOf(
    "BELI" to listOf(Triple("Persediaan", true, dpp), Triple("PPN Masukan", true, ppn), Triple("Kas", false, bruto)),
    "JUAL" to listOf(Triple("Kas", true, bruto), Triple("Penjualan", false, dpp), Triple("PPN Keluaran", false, ppn)),
    "RETUR_JUAL" to listOf(Triple("Retur Penjualan", true, bruto), Triple("Kas", false, bruto)),
    "RETUR_BELI" to listOf(Triple("Kas", true, bruto), Triple("Persediaan", false, bruto))
)

/** Mengganti jurnal periode itu dengan jurnal tiap transaksinya; hasilnya jumlah transaksi. */
fun prosesJurnal(db: Connection, dari: String, sampai: String): Int {
    // Transactions are read before the JDBC transaction opens, in map order BELI, JUAL,
    // RETUR_JUAL, RETUR_BELI, and each is paired with its type's rules.
    val transaksi = aturanJurnal.flatMap { (jenis, aturan) -> cariTransaksi(db, jenis, dari, sampai, "").map { it to aturan } }
    db.inTransaction {
        // The range compares the first 10 characters of tanggal as text, so dari and sampai must
        // be yyyy-MM-dd for BETWEEN to match whole days.
        db.exec("DELETE FROM jurnal WHERE substr(tanggal, 1, 10) BETWEEN ? AND ?", dari, sampai)
        transaksi.forEach { (t, aturan) ->
            aturan.forEach { (akun, debit, nilai) ->
                val v = nilai(t)
                // Zero amounts are skipped. For example, a BELI with total 100000 and ppn 11000
                // writes Persediaan debit 100000, PPN Masukan debit 11000 and Kas credit 111000;
                // one with ppn 0 writes no PPN line. Values are positional, so the jurnal columns
                // must be tanggal, bukti, akun, debit, kredit.
                if (v != 0.0) db.exec("INSERT INTO jurnal VALUES (?, ?, ?, ?, ?)", t.tanggal, t.faktur, akun,
                    if (debit) v else 0.0, if (debit) 0.0 else v)
            }
        }
    }
    // Counts transactions, not jurnal lines written.
    return transaksi.size
}

@Composable
fun ProsesJurnalScreen(onClose: () -> Unit) {
    val db = DatabaseHelper.database
    // The first eight characters of a yyyy-MM-dd date, plus 01, give the first day of the month.
    var dari by remember { mutableStateOf(today().take(8) + "01") }
    var sampai by remember { mutableStateOf(today()) }
    var message by remember { mutableStateOf("" to ToastLevel.Info) }
    var versi by remember { mutableIntStateOf(0) }
    // Keyed on versi as well, so incrementing it after processing forces a fresh read even when
    // the dates are unchanged.
    val rows = remember(dari, sampai, versi) {
        db.query("SELECT tanggal, bukti, akun, debit, kredit FROM jurnal WHERE substr(tanggal, 1, 10) BETWEEN ? AND ? ORDER BY tanggal, bukti",
            dari, sampai) { listOf(it.getString(1), it.getString(2), it.getString(3)) to (it.getDouble(4) to it.getDouble(5)) }
    }
    CommonScreen("Proses Jurnal", onClose, message.first, message.second) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            InputField("Dari", dari, { dari = it })
            InputField("Sampai", sampai, { sampai = it })
            Button({
                message = try {
                    "${prosesJurnal(db, dari, sampai)} transaksi diproses" to ToastLevel.Info
                } catch (e: Exception) {
                    "Gagal memproses jurnal: ${e.message}" to ToastLevel.Danger
                }
                versi++
            }) { Text("Proses") }
        }
        TableRow(listOf("Tanggal", "Bukti", "Akun", "Debit", "Kredit"))
        rows.forEach { (teks, nilai) -> TableRow(teks + formatRupiah(nilai.first) + formatRupiah(nilai.second)) }
        TableRow(listOf("Total", "", "", formatRupiah(rows.sumOf { it.second.first }), formatRupiah(rows.sumOf { it.second.second })))
    }
}
