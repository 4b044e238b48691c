/*
 * Given to ReturScreen as inputSatuanChange and used by the editor for a new return item.
 */
package snr.keikopos.feature.transaksi.returbeli

/**
 * Usable wherever a (String) -> Unit is expected; forwards satuan to the view model unchanged.
 */
internal class ReturBeliInputSatuanChange(
    private val viewModel: ReturBeliViewModel
) : (String) -> Unit {
    override fun invoke(satuan: String) {
        viewModel.onSatuanChange(satuan)
    }
}
