/*
 * Given to ReturScreen as rowSatuanChange and used by the editor drawn in place of a return row
 * being edited.
 */
package snr.keikopos.feature.transaksi.returbeli

/**
 * Same forwarding as ReturBeliInputSatuanChange; both call the same onSatuanChange.
 */
internal class ReturBeliRowSatuanChange(
    private val viewModel: ReturBeliViewModel
) : (String) -> Unit {
    override fun invoke(satuan: String) {
        viewModel.onSatuanChange(satuan)
    }
}
