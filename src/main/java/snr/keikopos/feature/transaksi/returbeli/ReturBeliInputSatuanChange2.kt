package snr.keikopos.feature.transaksi.returbeli

/**
 * Same forwarding as ReturBeliInputSatuanChange1; both call the same onSatuanChange.
 */
internal class ReturBeliInputSatuanChange2(
    private val viewModel: ReturBeliViewModel
) : (String) -> Unit {
    override fun invoke(satuan: String) {
        viewModel.onSatuanChange(satuan)
    }
}
