/*
 * A read-only text field with a popup list for choosing one value. items are the labels shown, and
 * optionValues are the values passed to onValueChange, matched by index, so both lists must be the
 * same length and in the same order. Keyboard use goes through DropdownKeyHandler and the popup
 * rows through DropdownItemContent; both share the expanded state with the trailing icon.
 */
package snr.keikopos.global

import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties

/**
 * Pilihan dropdown untuk satuan dan barang: items adalah label, optionValues nilai yang disimpan.
 */
@Composable
fun CommonDropdown(
    label: String,
    value: String,
    items: List<String>,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    optionValues: List<String> = items,
    onItemSelected: (() -> Unit)? = null,
    onEnterPressed: (() -> Unit)? = null
) {
    val expanded = remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    // Matching ignores case and surrounding spaces, and an unknown value is shown as is. For
    // example, value ' b002' with optionValues ['B002'] and items ['B002 - Gula'] shows 'B002 -
    // Gula'. A value missing from optionValues gives index -1, getOrNull returns null, and the raw
    // value is shown.
    val shown = items.getOrNull(optionValues.indexOfFirst { it.trim().equals(value.trim(), true) }) ?: value
    Box {
        OutlinedTextField(
            shown, {}, modifier.width(260.dp).onPreviewKeyEvent(
                DropdownKeyHandler(optionValues, items, onValueChange, onItemSelected, onEnterPressed, focusManager, value, expanded)
            ),
            readOnly = true, singleLine = true, label = { Text(label) },
            trailingIcon = { IconButton({ expanded.value = true }) { Icon(Icons.Default.ArrowDropDown, "Pilih $label") } }
        )
        // The popup sits 64 dp below the field's top and is not focusable, so key events keep
        // reaching the text field's handler.
        if (expanded.value) Popup(
            offset = IntOffset(0, with(LocalDensity.current) { 64.dp.roundToPx() }),
            onDismissRequest = { expanded.value = false },
            properties = PopupProperties(focusable = false)
        ) {
            val itemContent = DropdownItemContent(items, optionValues, value, onValueChange, onItemSelected, expanded)
            Surface(shadowElevation = 4.dp) {
                LazyColumn(Modifier.width(260.dp).heightIn(max = 280.dp)) {
                    // The key lambda joins index and label, so 0 and 'PCS' give '0:PCS', which
                    // stays unique even when labels repeat.
                    items(items.size, DropdownItemKey({ i, s -> "$i:$s" }, items), DropdownContentType(items)) {
                        with(itemContent) { Item(it) }
                    }
                }
            }
        }
    }
}
