/*
 * Handles keys for a dialog's confirm side. The right arrow moves focus to the next visible
 * button, and Enter confirms. The show flags are fixed when the handler is built, so this instance
 * never sees a later change in visibility.
 */
package snr.keikopos.global

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

internal class CustomDialogDenyCancelKeyHandler(
    private val showDeny: Boolean, 
    private val focusRequesterDeny: FocusRequester, 
    private val showCancel: Boolean, 
    private val focusRequesterCancel: FocusRequester, 
    private val onConfirm: Function0<Unit>
) : Function1<KeyEvent, Boolean> {

    override fun invoke(keyEvent: KeyEvent): Boolean {
        if (keyEvent.type == KeyEventType.KeyDown) {
            when (keyEvent.key) {
                // Deny comes before cancel. With showDeny false and showCancel true, cancel gets
                // focus. If both are false, focus stays put but the key is still consumed.
                Key.DirectionRight -> {
                    if (showDeny) {
                        focusRequesterDeny.requestFocus()
                    } else if (showCancel) {
                        focusRequesterCancel.requestFocus()
                    }
                    return true
                }

                // Enter and numpad Enter both call onConfirm.
                Key.Enter, Key.NumPadEnter -> {
                    onConfirm()
                    return true
                }

                else -> return false
            }
        }
        return false
    }
}
