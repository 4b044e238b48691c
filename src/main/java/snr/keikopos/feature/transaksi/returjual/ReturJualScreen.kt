/*
 * Binds the shared retur flow to sales: JUAL invoices are listed, and returns are saved as
 * RETUR_JUAL.
 */
package snr.keikopos.feature.transaksi.returjual

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import snr.keikopos.feature.transaksi.shared.ReturScreen
import snr.keikopos.feature.transaksi.shared.ReturViewModel

class ReturJualViewModel : ReturViewModel("JUAL", "RETUR_JUAL")

@Composable
fun ReturJualScreen(onBack: () -> Unit) {
    /**
     * remember keeps one view model, and its state, while the screen stays composed.
     */
    val viewModel = remember { ReturJualViewModel() }
    ReturScreen(
        "Retur Jual", viewModel, onBack, ReturJualInputSatuanChange(viewModel), ReturJualRowSatuanChange(viewModel),
        ComposableSingletonsReturJualModalsKt.dateRangeIcon,
        ComposableSingletonsReturJualModalsKt.dateRangeIcon2,
        ComposableSingletonsReturJualModalsKt.searchIcon
    )
}
