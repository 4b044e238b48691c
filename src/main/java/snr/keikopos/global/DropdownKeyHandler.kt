package snr.keikopos.global

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

/**
 * Handler para los eventos de teclado dentro del dropdown.
 */
class DropdownKeyHandler(
    private val optionValues: List<String>,
    private val options: List<String>,
    private val onValueChange: (String) -> Unit,
    private val onItemSelected: (() -> Unit)?,
    private val onEnterPressed: (() -> Unit)?,
    private val focusManager: FocusManager,
    private val value: String,
    private val expanded: MutableState<Boolean>
) : (KeyEvent) -> Boolean {
    /**
     * Implementación de la función (KeyEvent) -> Boolean
     */
    override fun invoke(keyEvent: KeyEvent): Boolean {
        // Solo procesamos cuando la tecla es presionada (KeyDown)
        if (keyEvent.type != KeyEventType.KeyDown) return false

        // Obtenemos el índice actual basado en el valor seleccionado
        val currentIdx = options.indices.indexOfFirst {
            // With no match currentIdx is -1, so Down selects the first option and Up selects the
            // last. The label stands in for a missing optionValues entry, as on selection below.
            (optionValues.getOrNull(it) ?: options[it]).trim().equals(value.trim(), ignoreCase = true)
        }

        return when (keyEvent.key) {
            // Flecha ABAJO: Selecciona el siguiente elemento
            Key.DirectionDown -> {
                if (options.isNotEmpty()) {
                    // Wraps around: with 3 options and currentIdx 2, nextIdx becomes 0.
                    val nextIdx = if (currentIdx < options.size - 1) currentIdx + 1 else 0
                    // Falls back to the display label when optionValues has no entry at this
                    // index.
                    onValueChange(optionValues.getOrNull(nextIdx) ?: options[nextIdx])
                    expanded.value = true
                }
                // Returns true even with no options, so the arrow key is consumed here.
                true
            }

            // Flecha ARRIBA: Selecciona el elemento anterior
            Key.DirectionUp -> {
                if (options.isNotEmpty()) {
                    val prevIdx = if (currentIdx > 0) currentIdx - 1 else options.size - 1
                    onValueChange(optionValues.getOrNull(prevIdx) ?: options[prevIdx])
                    expanded.value = true
                }
                true
            }

            // Enter: Si el menú está abierto, lo cierra y confirma selección.
            Key.Enter, Key.NumPadEnter -> {
                // The menu closes before onItemSelected runs, so the callback sees it collapsed.
                if (expanded.value) {
                    expanded.value = false
                    onItemSelected?.invoke()
                } else {
                    // Si el menú está cerrado, disparamos la lógica adicional
                    // o simplemente avanzar el foco.
                    onEnterPressed?.invoke() ?: focusManager.moveFocus(FocusDirection.Next)
                }
                true
            }

            // Escape: Cierra el menú
            Key.Escape -> {
                // Consumed even if the menu is already closed.
                expanded.value = false
                true
            }
            else -> false
        }
    }
}
