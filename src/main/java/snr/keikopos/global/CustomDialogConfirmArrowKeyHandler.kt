/*
 * Moves focus to the confirm requester when the left arrow is pressed and consumes only that key
 * press.
 */
package snr.keikopos.global

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

internal class CustomDialogConfirmArrowKeyHandler(private val focusRequesterConfirm: FocusRequester) : Function1<KeyEvent, Boolean> {

    override fun invoke(keyEvent: KeyEvent): Boolean {
        // Both checks must pass. A right arrow, another key, or a KeyUp returns false and is left
        // for other handlers.
        if (keyEvent.type == KeyEventType.KeyDown && keyEvent.key == Key.DirectionLeft) {
            focusRequesterConfirm.requestFocus()
            return true
        }
        return false
    }
}
