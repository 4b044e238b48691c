/*
 * Holds a report's period and search text, along with the dialog that edits them.
 */
package snr.keikopos.feature.laporan

import androidx.compose.runtime.*
import snr.keikopos.feature.transaksi.penjualan.ui.smalldialogWidth
import snr.keikopos.feature.transaksi.shared.InputField
import snr.keikopos.global.CustomDialog

/** Periode (yyyy-MM-dd) dan teks pencarian sebuah laporan. */
data class ReportFilter(val dari: String, val sampai: String, val cari: String = "")

@Composable
fun ReportFilterDialog(filter: ReportFilter, onApply: (ReportFilter) -> Unit, onDismiss: () -> Unit) {
    /**
     * Edits go to this local copy, so the caller's filter changes only when Terapkan calls
     * onApply. Dismissing the dialog discards them.
     */
    var f by remember { mutableStateOf(filter) }
    /**
     * The field icons come from ComposableSingletonsReportFilterDialog.
     */
    val icons = ComposableSingletonsReportFilterDialog
    CustomDialog(
        "Filter Laporan", { onApply(f) }, onDismiss, confirmText = "Terapkan", hasInput = true, widthFraction = smalldialogWidth
    ) {
        InputField("Dari", f.dari, { f = f.copy(dari = it) }, icons.dateRangeIcon)
        InputField("Sampai", f.sampai, { f = f.copy(sampai = it) }, icons.dateRangeIcon2)
        InputField("Cari faktur / pihak", f.cari, { f = f.copy(cari = it) }, icons.searchIcon)
    }
}
