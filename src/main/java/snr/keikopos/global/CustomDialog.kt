/*
 * A confirmation dialog with a confirm button, optional deny and cancel buttons, and caller
 * content such as input fields. Three FocusRequesters tie the buttons to per-button preview key
 * handlers, so keyboard focus can move only among the buttons that exist. A Card-level handler
 * gets the callbacks, flags and focus manager for Escape and Enter. On open, focus goes to the
 * first input when hasInput is true, otherwise to the confirm button.
 */
package snr.keikopos.global

import androidx.compose.foundation.layout.*
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.*
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import snr.keikopos.feature.transaksi.penjualan.ui.dialogWidth

/**
 * Dialog konfirmasi aplikasi. Enter, Escape dan panah diatur oleh kelas CustomDialog*KeyHandler.
 */
@Composable
fun CustomDialog(
    title: String,
    onConfirm: () -> Unit,
    onCancel: () -> Unit = {},
    confirmText: String = "Ya",
    showDeny: Boolean = false,
    denyText: String = "Tidak",
    onDeny: () -> Unit = {},
    showCancel: Boolean = true,
    cancelText: String = "Batal",
    hasInput: Boolean = false,
    widthFraction: Float = dialogWidth,
    content: @Composable ColumnScope.() -> Unit = {}
) {
    // The requesters are remembered so they survive recomposition; each is attached to its button
    // below and also handed to neighbouring buttons' handlers.
    val confirm = remember { FocusRequester() }
    val deny = remember { FocusRequester() }
    val cancel = remember { FocusRequester() }
    // Outside clicks or Back call onCancel when a cancel button exists, else onDeny when a deny
    // button exists, else nothing, so a confirm-only dialog is not dismissed this way. Turning off
    // the platform default width lets widthFraction set the width.
    Dialog(
        onDismissRequest = { if (showCancel) onCancel() else if (showDeny) onDeny() },
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        val focusManager = LocalFocusManager.current
        // Runs once when the dialog opens. With hasInput, focus moves to the next focusable, which
        // comes from content because it precedes the buttons. Otherwise the confirm button takes
        // focus.
        LaunchedEffect(Unit) { if (hasInput) focusManager.moveFocus(FocusDirection.Next) else confirm.requestFocus() }
        // onKeyEvent on the Card sees key events that the focused child did not consume.
        Card(
            Modifier.fillMaxWidth(widthFraction).onKeyEvent(
                CustomDialogEscapeEnterKeyHandler(showCancel, onCancel, showDeny, onDeny, hasInput, focusManager, onConfirm)
            )
        ) {
            Column(
                Modifier.padding(16.dp).verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Text(title, style = MaterialTheme.typography.titleLarge)
                content()
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End)) {
                    // Confirm's handler receives the deny and cancel requesters together with
                    // their show flags, because either button may be absent.
                    Button(
                        onConfirm,
                        Modifier.focusRequester(confirm)
                            .onPreviewKeyEvent(CustomDialogDenyCancelKeyHandler(showDeny, deny, showCancel, cancel, onConfirm))
                    ) { Text(confirmText) }
                    // Deny's handler depends on the layout: with cancel shown it gets both the
                    // cancel and confirm requesters, otherwise only confirm.
                    if (showDeny) OutlinedButton(
                        onDeny,
                        Modifier.focusRequester(deny).onPreviewKeyEvent(
                            if (showCancel) CustomDialogCancelArrowKeyHandler(cancel, confirm)
                            else CustomDialogConfirmArrowKeyHandler(confirm)
                        )
                    ) { Text(denyText) }
                    // Cancel's handler gets deny when deny is shown, otherwise confirm, matching
                    // whichever neighbour exists.
                    if (showCancel) TextButton(
                        onCancel,
                        Modifier.focusRequester(cancel).onPreviewKeyEvent(
                            if (showDeny) CustomDialogDenyArrowKeyHandler(deny) else CustomDialogConfirmArrowKeyHandler(confirm)
                        )
                    ) { Text(cancelText) }
                }
            }
        }
    }
}
