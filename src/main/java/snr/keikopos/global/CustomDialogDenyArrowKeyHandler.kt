/*
 * Moves focus to the deny requester when the left arrow is pressed and consumes only that key
 * press.
 */
package snr.keikopos.global

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

internal class CustomDialogDenyArrowKeyHandler(private val focusRequesterDeny: FocusRequester) : Function1<KeyEvent, Boolean> {

    override fun invoke(keyEvent: KeyEvent): Boolean {
        // A KeyUp or any other key, right arrow included, returns false unconsumed.
        if (keyEvent.type == KeyEventType.KeyDown && keyEvent.key == Key.DirectionLeft) {
            focusRequesterDeny.requestFocus()
            return true
        }
        return false
    }
}
