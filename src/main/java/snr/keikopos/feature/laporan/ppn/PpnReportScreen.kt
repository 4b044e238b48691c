/*
 * Lists the transactions of one type that carry PPN for a filtered period, with DPP and PPN
 * totals. Clicking the header row sets a sort column, and the filter dialog replaces the period
 * and search text.
 */
package snr.keikopos.feature.laporan.ppn

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.*
import snr.keikopos.db.DatabaseHelper
import snr.keikopos.feature.laporan.ReportFilter
import snr.keikopos.feature.laporan.ReportFilterDialog
import snr.keikopos.feature.sections.*
import snr.keikopos.feature.transaksi.shared.*

enum class PpnReportType(val jenis: String, val title: String) {
    // jenis is the transaction type passed to cariTransaksi: MASUKAN reads BELI rows and KELUARAN
    // reads JUAL rows.
    MASUKAN("BELI", "PPN Masukan"),
    KELUARAN("JUAL", "PPN Keluaran")
}

/** Kolom yang bisa diurutkan lewat klik judulnya: faktur, DPP, PPN. */
private val sorters: Map<Int, Comparator<List<String>>> =
    mapOf(1 to LaporanTextAt1Comparator(), 3 to LaporanValueAt3Comparator(), 4 to LaporanValueAt4Comparator())

@Composable
fun PpnReportScreen(type: PpnReportType, onBack: () -> Unit) {
    var filter by remember { mutableStateOf(ReportFilter(today().take(8) + "01", today())) }
    var showFilter by remember { mutableStateOf(false) }
    var sortColumn by remember { mutableStateOf<Int?>(null) }
    // Reloaded only when the filter changes. Rows with ppn 0 or less are dropped, so invoices
    // without PPN never appear.
    val data = remember(filter) {
        cariTransaksi(DatabaseHelper.database, type.jenis, filter.dari, filter.sampai, filter.cari).filter { it.ppn > 0 }
    }
    val rows = data.map { listOf(it.tanggal, it.faktur, it.pihak, formatRupiah(it.total), formatRupiah(it.ppn)) }
        .let { rows -> sorters[sortColumn]?.let { rows.sortedWith(it) } ?: rows }
    CommonScreen(type.title, onBack, actions = { TextButton({ showFilter = true }) { Text("Filter") } }) {
        Text("Periode ${filter.dari} s/d ${filter.sampai}" + if (filter.cari.isEmpty()) "" else ", cari \"${filter.cari}\"")
        TableRow(listOf("Tanggal", "Faktur", "Pihak", "DPP", "PPN"), onCellClick = { sortColumn = it })
        rows.forEach { TableRow(it) }
        // Totals sum the raw values in data, so sorting never changes them.
        TableRow(listOf("Total", "${rows.size} faktur", "", formatRupiah(data.sumOf { it.total }), formatRupiah(data.sumOf { it.ppn })))
    }
    if (showFilter) ReportFilterDialog(filter, { filter = it; showFilter = false }, { showFilter = false })
}
