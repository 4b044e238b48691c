/*
 * UI test for a restaurant order. It orders two Nasi Goreng and one Es Teh Manis for table T-Uji
 * with the toggle on. It then checks the saved JUAL header with PPN, its lines, the stock decrease
 * and the order list entry.
 */
package snr.keikopos.feature.transaksi.resto

import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createComposeRule
import cafe.adriel.voyager.navigator.Navigator
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import snr.keikopos.db
import snr.keikopos.db.query
import snr.keikopos.stok

class RestoOrderTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun orderForATableIsSavedAsSaleAndListed() {
        val nasi = stok("M001")
        val teh = stok("M002")
        rule.setContent { MaterialTheme { Navigator(RestoOrderFullScreenBinding()) } }
        rule.onNodeWithText("Nasi Goreng  25.000").performClick()
        rule.onNodeWithText("Es Teh Manis  6.000").performClick()
        // The first + raises the first chosen menu item, Nasi Goreng, to qty 2.
        rule.onAllNodesWithText("+")[0].performClick()
        rule.onNodeWithText("Meja").performTextInput("T-Uji")
        // The toggle turns on PPN: 2 × 25000 + 6000 = 56000, and 11% of that is 6160.
        rule.onNode(isToggleable()).performClick()
        rule.onNodeWithText("Simpan Order").performClick()

        val (faktur, nilai) = db.query("SELECT faktur, total, ppn FROM transaksi WHERE jenis = 'JUAL' AND pihak = 'T-Uji'") {
            it.getString(1) to listOf(it.getDouble(2), it.getDouble(3))
        }.single()
        assertEquals(listOf(56000.0, 6160.0), nilai)
        assertEquals(listOf("M001" to 2.0, "M002" to 1.0),
            db.query("SELECT kode, qty FROM transaksi_detail WHERE faktur = ? ORDER BY kode", faktur) { it.getString(1) to it.getDouble(2) })
        assertEquals(listOf(nasi - 2, teh - 1), listOf(stok("M001"), stok("M002")))
        rule.onNodeWithText("Cari order").performTextInput("T-Uji")
        // The list shows the total plus PPN: 56000 + 6160 = 62.160.
        rule.onNodeWithText("$faktur  Meja T-Uji  62.160", substring = true).assertExists()
    }
}
