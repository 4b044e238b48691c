/*
 * Tests the keyboard handling of the shared CustomDialog and CommonDropdown composables, and the
 * ordering rules of the report comparators. Each UI test sets its content once through the Compose
 * rule. It then sends key presses to nodes found by their visible text and checks focus, bounds,
 * the bound value or the callback log. Callbacks append to the list in call order, so each
 * assertion checks the exact sequence of calls.
 */
package snr.keikopos.global

import androidx.compose.material3.*
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createComposeRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import snr.keikopos.feature.sections.*

@OptIn(ExperimentalTestApi::class)
class SharedPartsTest {
    @get:Rule
    val rule = createComposeRule()

    // JUnit makes a new test instance for every test, so this log starts empty each time.
    private val calls = mutableListOf<String>()
    // onNodeWithText needs exactly one matching node, so the text must be unique on screen when
    // the key is sent.
    private fun key(node: String, key: Key) = rule.onNodeWithText(node).performKeyInput { pressKey(key) }

    // Each dialog callback records a fixed tag, so a test can tell confirm, cancel and deny apart
    // only by what ends up in the log.
    private fun dialog(showDeny: Boolean, showCancel: Boolean, hasInput: Boolean = false) = rule.setContent {
        MaterialTheme {
            CustomDialog(
                "Dialog", { calls += "confirm" }, { calls += "cancel" }, showDeny = showDeny, onDeny = { calls += "deny" },
                showCancel = showCancel, hasInput = hasInput
            ) {
                // The fields have an empty value and a no-op change handler, so only focus can
                // move and their text never changes.
                if (hasInput) listOf("Satu", "Dua").forEach { OutlinedTextField("", {}, label = { Text(it) }, singleLine = true) }
            }
        }
    }

    @Test
    fun dialogArrowsMoveBetweenButtonsEscapeCancelsEnterConfirms() {
        dialog(showDeny = true, showCancel = true)
        // The confirm button "Ya" holds focus first. Each arrow key moves one button along Ya,
        // Tidak, Batal.
        rule.onNodeWithText("Ya").assertIsFocused()
        key("Ya", Key.DirectionRight)
        rule.onNodeWithText("Tidak").assertIsFocused()
        key("Tidak", Key.DirectionRight)
        rule.onNodeWithText("Batal").assertIsFocused()
        key("Batal", Key.DirectionLeft)
        rule.onNodeWithText("Tidak").assertIsFocused()
        key("Tidak", Key.DirectionLeft)
        // Enter confirms and Escape then cancels, so the log must read confirm followed by cancel.
        key("Ya", Key.Enter)
        key("Ya", Key.Escape)
        assertEquals(listOf("confirm", "cancel"), calls)
    }

    @Test
    fun dialogWithoutCancelEscapeDenies() {
        // With no cancel button, Escape must call deny instead.
        dialog(showDeny = true, showCancel = false)
        key("Ya", Key.DirectionRight)
        rule.onNodeWithText("Tidak").assertIsFocused()
        key("Tidak", Key.Escape)
        assertEquals(listOf("deny"), calls)
    }

    @Test
    fun dialogWithInputEnterMovesToNextField() {
        dialog(showDeny = false, showCancel = true, hasInput = true)
        rule.onNodeWithText("Satu").requestFocus()
        // Enter in a single-line field moves focus to the next field and fires no callback, so the
        // log stays empty.
        key("Satu", Key.Enter)
        rule.onNodeWithText("Dua").assertIsFocused()
        assertEquals(emptyList<String>(), calls)
    }

    @Test
    fun dialogWidthFollowsScreenWidthAfterStart() {
        // The flag is set before the content is built. Setting it to false later must widen the
        // dialog while it is still on screen.
        AppState.isWideScreenState.value = true
        dialog(showDeny = false, showCancel = true)
        val wide = rule.onNodeWithText("Batal").getBoundsInRoot().right
        AppState.isWideScreenState.value = false
        assertTrue(rule.onNodeWithText("Batal").getBoundsInRoot().right > wide)
    }

    @Test
    fun dropdownWithoutOptionValuesAdvancesByLabel() {
        val value = mutableStateOf("")
        rule.setContent {
            MaterialTheme { CommonDropdown("Satuan", value.value, listOf("PCS", "DUS"), { value.value = it }, optionValues = emptyList()) }
        }
        val field = rule.onNodeWithText("Satuan")
        field.requestFocus()
        // With no option values, stepping follows the labels: "" becomes PCS, then DUS.
        field.performKeyInput { pressKey(Key.DirectionDown) }
        field.performKeyInput { pressKey(Key.DirectionDown) }
        assertEquals("DUS", value.value)
    }

    @Test
    fun dropdownKeysWrapSelectAndClose() {
        val value = mutableStateOf("")
        rule.setContent {
            MaterialTheme {
                CommonDropdown("Satuan", value.value, listOf("PCS", "DUS", "KARUNG"), { value.value = it },
                    onItemSelected = { calls += "selected:${value.value}" })
            }
        }
        val field = rule.onNodeWithText("Satuan")
        field.requestFocus()
        // Up from an empty value wraps to the last item, KARUNG. Down from there wraps back to
        // PCS, and the next Down gives DUS with the menu open.
        field.performKeyInput { pressKey(Key.DirectionUp) }
        assertEquals("KARUNG", value.value)
        field.performKeyInput { pressKey(Key.DirectionDown) }
        assertEquals("PCS", value.value)
        field.performKeyInput { pressKey(Key.DirectionDown) }
        rule.onNodeWithText("KARUNG").assertExists()
        field.performKeyInput { pressKey(Key.Escape) }
        rule.onNodeWithText("KARUNG").assertDoesNotExist()
        // Down moves DUS to KARUNG and Enter closes the menu. The value is already updated when
        // onItemSelected runs, so the log gets selected:KARUNG.
        field.performKeyInput { pressKey(Key.DirectionDown); pressKey(Key.Enter) }
        rule.onNodeWithText("PCS").assertDoesNotExist()
        assertEquals(listOf("selected:KARUNG"), calls)
    }

    @Test
    fun reportSortersPutLargestFirstAndUnparseableLast() {
        // Each row repeats one string six times, so any column comparator sees the same value. The
        // number comparators parse dot and comma groupings, put 1.250.000 above 20,000 above 999,
        // and place "abc" last.
        val rows = listOf("abc", "999", "1.250.000", "20,000").map { v -> List(6) { v } }
        listOf(LaporanValueAt1Comparator<List<String>>(), LaporanValueAt3Comparator(), LaporanValueAt4Comparator(),
            LaporanValueAt4CopyComparator(), LaporanValueAt5Comparator()).forEach {
            assertEquals(listOf("1.250.000", "20,000", "999", "abc"), rows.sortedWith(it).map { r -> r[0] })
        }
        // This comparator keeps plain string order, highest first, so "abc" comes before the digit
        // strings.
        assertEquals(listOf("abc", "999", "20,000", "1.250.000"), rows.sortedWith(LaporanTextAt1Comparator()).map { it[0] })
    }
}
