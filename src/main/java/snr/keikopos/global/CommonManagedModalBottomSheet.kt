/*
 * Wraps ModalBottomSheet so content can close it from its own buttons. The close lambda passed to
 * content launches CommonManagedModalBottomSheetLambda, with the sheet state and onDismiss, in a
 * scope tied to this composable.
 */
package snr.keikopos.global

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.*
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.launch

/** Bottom sheet yang ditutup dengan menyembunyikannya dulu, lalu onDismiss. content menerima close. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CommonManagedModalBottomSheet(onDismiss: () -> Unit, content: @Composable ColumnScope.(close: () -> Unit) -> Unit) {
    // skipPartiallyExpanded opens the sheet fully, with no half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    ModalBottomSheet(onDismiss, sheetState = sheetState) {
        content { scope.launch(block = CommonManagedModalBottomSheetLambda(sheetState, onDismiss)) }
    }
}
