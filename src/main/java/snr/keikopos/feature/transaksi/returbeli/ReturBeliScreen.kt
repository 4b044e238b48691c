/*
 * Binds the shared retur flow to purchases: BELI invoices are listed, and returns are saved as
 * RETUR_BELI.
 */
package snr.keikopos.feature.transaksi.returbeli

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import snr.keikopos.feature.transaksi.shared.ReturScreen
import snr.keikopos.feature.transaksi.shared.ReturViewModel

class ReturBeliViewModel : ReturViewModel("BELI", "RETUR_BELI")

@Composable
fun ReturBeliScreen(onBack: () -> Unit) {
    /**
     * remember keeps one view model, and its state, while the screen stays composed.
     */
    val viewModel = remember { ReturBeliViewModel() }
    ReturScreen(
        "Retur Beli", viewModel, onBack, ReturBeliInputSatuanChange(viewModel), ReturBeliRowSatuanChange(viewModel),
        ComposableSingletonsReturBeliModals.dateRangeIcon,
        ComposableSingletonsReturBeliModals.dateRangeIcon2,
        ComposableSingletonsReturBeliModals.searchIcon
    )
}
