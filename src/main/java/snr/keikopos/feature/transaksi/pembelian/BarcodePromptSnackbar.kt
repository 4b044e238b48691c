/*
 * Asks, after a successful transaction, whether to print barcode labels, and opens the barcode
 * dialog only if the user taps the action.
 */
package snr.keikopos.feature.transaksi.pembelian

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.MutableState

internal suspend fun showBarcodePromptSnackbar(
    snackbarHostState: SnackbarHostState,
    showBarcodeDialog: MutableState<Boolean>
) {
    // showSnackbar suspends the caller until the snackbar ends, so a timeout or swipe returns
    // Dismissed and leaves the flag false.
    val result = snackbarHostState.showSnackbar(
        message = "Transaksi berhasil! Cetak barcode label?",
        actionLabel = "CETAK",
        duration = SnackbarDuration.Long
    )
    if (result == SnackbarResult.ActionPerformed) {
        showBarcodeDialog.value = true
    }
}
