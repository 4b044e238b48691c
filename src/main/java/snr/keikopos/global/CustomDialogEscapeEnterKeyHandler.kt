/*
 * Gives a dialog keyboard shortcuts. Escape dismisses through the cancel or deny callback, and
 * Enter either confirms or moves focus on when the dialog holds input. Flags and callbacks are
 * fixed when the handler is built, and any other key is left unconsumed.
 */
package snr.keikopos.global

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

internal class CustomDialogEscapeEnterKeyHandler(
    private val showCancel: Boolean,
    private val onCancel: () -> Unit,
    private val showDeny: Boolean,
    private val onDeny: () -> Unit,
    private val hasInput: Boolean,
    private val focusManager: FocusManager,
    private val onConfirm: () -> Unit
) : Function1<KeyEvent, Boolean> {

    override fun invoke(keyEvent: KeyEvent): Boolean {
        if (keyEvent.type == KeyEventType.KeyDown) {
            when (keyEvent.key) {
                Key.Escape -> {
                    // Cancel comes before deny. If showCancel is false and showDeny is true,
                    // onDeny runs. If both are false, no callback runs, yet the key is still
                    // consumed.
                    if (showCancel) onCancel() else if (showDeny) {
                        onDeny()
                    }
                    return true
                }

                Key.Enter, Key.NumPadEnter -> {
                    // With input present, Enter moves focus to the next field instead of
                    // confirming. Without input, it calls onConfirm at once.
                    if (hasInput) {
                        focusManager.moveFocus(FocusDirection.Next)
                    } else {
                        onConfirm()
                    }
                    return true
                }

                else -> return false
            }
        }
        return false
    }
}
