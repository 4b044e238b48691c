/*
 * Maps arrow key presses on a dialog to focus moves between two requesters, and reports whether
 * the key was used.
 */
package snr.keikopos.global

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

internal class CustomDialogCancelArrowKeyHandler(
    private val focusRequesterCancel: FocusRequester, 
    private val focusRequesterConfirm: FocusRequester
) : Function1<KeyEvent, Boolean> {

    override fun invoke(keyEvent: KeyEvent): Boolean {
        // Only KeyDown is handled. The matching KeyUp returns false and is not consumed.
        if (keyEvent.type == KeyEventType.KeyDown) {
            // Right moves focus to the cancel requester and left to the confirm requester.
            // Returning true consumes the event. Any other key returns false so other handlers can
            // see it.
            when (keyEvent.key) {
                Key.DirectionRight -> {
                    focusRequesterCancel.requestFocus()
                    return true
                }

                Key.DirectionLeft -> {
                    focusRequesterConfirm.requestFocus()
                    return true
                }

                else -> return false
            }
        }
        return false
    }
}
