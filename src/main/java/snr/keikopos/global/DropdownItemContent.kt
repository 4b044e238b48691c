package snr.keikopos.global

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Componente que define el diseño y la lógica de cada opción dentro del menú desplegable.
 */
class DropdownItemContent(
    private val items: List<String>,
    private val optionValues: List<String>,
    private val value: String,
    private val onValueChange: (String) -> Unit,
    private val onItemSelected: (() -> Unit)?,
    private val expanded: MutableState<Boolean>
) {
    /**
     * Shows the label from items, while selection compares and stores the value from optionValues
     * at the same index.
     */
    @Composable
    fun LazyItemScope.Item(index: Int) {
        // Throws if index is beyond items.
        val option = items[index]
        // With no optionValues entry at this index, the label is compared, as it is the value stored.
        val isSelected = (optionValues.getOrNull(index) ?: option).trim().equals(value.trim(), ignoreCase = true)

        Surface(
            modifier = Modifier.fillMaxWidth().clickable(
                onClick = remember(onValueChange, optionValues, index, option, onItemSelected) {
                    {
                        // Al hacer clic, seleccionamos el valor real y cerramos el menú
                        onValueChange(optionValues.getOrNull(index) ?: option)
                        // Closing happens before onItemSelected, matching Enter in
                        // DropdownKeyHandler.
                        expanded.value = false
                        onItemSelected?.invoke()
                    }
                }
            ),
            color = if (isSelected) MaterialTheme.colorScheme.primaryContainer else Color.Transparent
        ) {
            Text(
                text = option,
                modifier = Modifier.padding(12.dp),
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
