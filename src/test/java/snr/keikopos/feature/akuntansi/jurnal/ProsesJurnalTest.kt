/*
 * UI test for journal processing. It seeds three headers, two in January 2025 and one in February,
 * runs the January range twice, and checks that only the two in range are journaled, once each,
 * with balanced entries.
 */
package snr.keikopos.feature.akuntansi.jurnal

import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createComposeRule
import cafe.adriel.voyager.navigator.Navigator
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import snr.keikopos.db
import snr.keikopos.db.query
import snr.keikopos.tulisTransaksi

class ProsesJurnalTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun prosesJournalsTheRangeOnceAndBalances() {
        // This BELI with PPN should debit Persediaan 100000 and PPN Masukan 11000 against a Kas
        // credit of 111000.
        tulisTransaksi("JR-BELI", "BELI", "2025-01-10", "Supplier", 100000.0, 11000.0)
        tulisTransaksi("JR-RETUR", "RETUR_JUAL", "2025-01-20", "Meja 1", 50000.0, 0.0)
        tulisTransaksi("JR-LUAR", "JUAL", "2025-02-01", "Meja 2", 70000.0, 7700.0)
        rule.setContent { MaterialTheme { Navigator(ProsesJurnalFullScreenBinding()) } }
        rule.onNodeWithText("Dari").performTextReplacement("2025-01-01")
        rule.onNodeWithText("Sampai").performTextReplacement("2025-01-31")
        // A second click on Proses must add no duplicate journal rows for the same range.
        repeat(2) { rule.onNodeWithText("Proses").performClick() }

        rule.onNodeWithText("2 transaksi diproses").assertExists()
        assertEquals(
            listOf(
                "JR-BELI Kas 0.0 111000.0", "JR-BELI PPN Masukan 11000.0 0.0", "JR-BELI Persediaan 100000.0 0.0",
                "JR-RETUR Kas 0.0 50000.0", "JR-RETUR Retur Penjualan 50000.0 0.0"
            ),
            db.query("SELECT bukti, akun, debit, kredit FROM jurnal WHERE bukti LIKE 'JR-%' ORDER BY bukti, akun") { r ->
                (1..4).joinToString(" ") { r.getString(it) }
            }
        )
        // Debits total 11000 + 100000 + 50000 and credits 111000 + 50000, both 161000, so
        // "161.000" appears twice.
        rule.onAllNodesWithText("161.000").assertCountEquals(2)
    }
}
