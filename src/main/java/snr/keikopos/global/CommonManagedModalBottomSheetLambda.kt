/*
 * Packs a sheet state and a dismiss callback into a suspend function object that takes a
 * CoroutineScope, so it can be passed as a suspend block.
 */
package snr.keikopos.global

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

// Hides the sheet, then reports the dismissal.
@OptIn(ExperimentalMaterial3Api::class)
internal class CommonManagedModalBottomSheetLambda(
    val sheetState: SheetState,
    val onDismiss: Function0<Unit>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // hide suspends until the sheet is hidden. If hide throws, onDismiss is skipped.
        sheetState.hide()
        onDismiss()
    }
}
