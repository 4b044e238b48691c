/*
 * Given to ReturScreen as inputSatuanChange and used by the editor for a new return item.
 */
package snr.keikopos.feature.transaksi.returjual

/**
 * Usable wherever a (String) -> Unit is expected; forwards satuan to the view model unchanged.
 */
internal class ReturJualInputSatuanChange(
    private val viewModel: ReturJualViewModel
) : (String) -> Unit {
    override fun invoke(satuan: String) {
        viewModel.onSatuanChange(satuan)
    }
}
