/*
 * UI tests for the input and output PPN reports. Each test seeds five headers, opens a report,
 * filters it to May 2025 with an optional search text, and checks which invoices and totals
 * appear. Purchases with no PPN, outside the range, or of the other jenis must stay hidden.
 */
package snr.keikopos.feature.laporan.ppn

import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createComposeRule
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.Navigator
import org.junit.Rule
import org.junit.Test
import snr.keikopos.tulisTransaksi

class PpnReportTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * The fixture rows use INSERT OR IGNORE, so running them again for another test leaves a
     * single copy of each.
     */
    private fun report(screen: Screen, cari: String = "") {
        tulisTransaksi("PPN-B1", "BELI", "2025-05-10", "Sumber Jaya", 1250000.0, 137500.0)
        tulisTransaksi("PPN-B2", "BELI", "2025-05-11", "Toko Lain", 200000.0, 22000.0)
        tulisTransaksi("PPN-B3", "BELI", "2025-05-12", "Tanpa PPN", 300000.0, 0.0)
        tulisTransaksi("PPN-B4", "BELI", "2025-06-01", "Luar Periode", 400000.0, 44000.0)
        tulisTransaksi("PPN-J1", "JUAL", "2025-05-15", "Meja 5", 500000.0, 55000.0)
        rule.setContent { MaterialTheme { Navigator(screen) } }
        rule.onNodeWithText("Filter").performClick()
        rule.onNodeWithText("Dari").performTextReplacement("2025-05-01")
        rule.onNodeWithText("Sampai").performTextReplacement("2025-05-31")
        rule.onNodeWithText("Cari faktur / pihak").performTextInput(cari)
        rule.onNodeWithText("Terapkan").performClick()
    }

    private fun shows(vararg texts: String) = texts.forEach { rule.onNodeWithText(it).assertExists() }
    private fun hides(vararg texts: String) = texts.forEach { rule.onNodeWithText(it).assertDoesNotExist() }

    @Test
    fun masukanListsPurchasesWithPpnInRange() {
        report(PpnMasukanScreenBinding())
        // Only B1 and B2 count: 1250000 + 200000 shows as 1.450.000 and 137500 + 22000 as 159.500,
        // with id-ID grouping.
        shows("PPN-B1", "PPN-B2", "1.450.000", "159.500")
        hides("PPN-B3", "PPN-B4", "PPN-J1")
    }

    @Test
    fun masukanSearchNarrowsRows() {
        report(PpnMasukanScreenBinding(), "Sumber")
        // 'Sumber' matches only PPN-B1's pihak, leaving one invoice.
        shows("PPN-B1", "1 faktur")
        hides("PPN-B2")
    }

    @Test
    fun keluaranListsSales() {
        report(PpnKeluaranScreenBinding())
        shows("PPN-J1", "1 faktur")
        hides("PPN-B1")
    }
}
