/*
 * Given to ReturScreen as rowSatuanChange and used by the editor drawn in place of a return row
 * being edited.
 */
package snr.keikopos.feature.transaksi.returjual

/**
 * Same forwarding as ReturJualInputSatuanChange; both call the same onSatuanChange.
 */
internal class ReturJualRowSatuanChange(
    private val viewModel: ReturJualViewModel
) : (String) -> Unit {
    override fun invoke(satuan: String) {
        viewModel.onSatuanChange(satuan)
    }
}
