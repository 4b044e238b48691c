package snr.keikopos.feature.transaksi.returjual

/**
 * Same forwarding as ReturJualInputSatuanChange1; both call the same onSatuanChange.
 */
internal class ReturJualInputSatuanChange2(
    private val viewModel: ReturJualViewModel
) : (String) -> Unit {
    override fun invoke(satuan: String) {
        viewModel.onSatuanChange(satuan)
    }
}
