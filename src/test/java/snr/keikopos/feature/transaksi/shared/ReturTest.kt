/*
 * UI tests for sales and purchase returns. Each saves a source transaction of 2 KARUNG through
 * simpanTransaksi, then opens the return screen and picks that invoice and its line. It adds 3
 * PCS, edits the line to 1 KARUNG, and saves. Stock must move by 25 base units in the return's
 * direction. One detail row with KARUNG, its konversi and the source price must be stored under a
 * header whose ref is the source invoice.
 */
package snr.keikopos.feature.transaksi.shared

import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createComposeRule
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.Navigator
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import snr.keikopos.db
import snr.keikopos.db.query
import snr.keikopos.feature.transaksi.returbeli.ReturBeliFullScreenBinding
import snr.keikopos.feature.transaksi.returjual.ReturJualFullScreenBinding
import snr.keikopos.stok

class ReturTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * A sales return puts stock back, so arah is 1.
     */
    @Test
    fun returJualPutsStockBack() = retur(ReturJualFullScreenBinding(), "JUAL", "RETUR_JUAL", 1)

    /**
     * A purchase return takes stock out, so arah is -1.
     */
    @Test
    fun returBeliTakesStockOut() = retur(ReturBeliFullScreenBinding(), "BELI", "RETUR_BELI", -1)

    /** Retur 3 PCS, lalu baris itu diubah menjadi 1 KARUNG (25 PCS). */
    private fun retur(screen: Screen, jenis: String, jenisRetur: String, arah: Int) {
        val item = TransaksiItem("B002", "Gula Pasir 1kg", 2.0, "KARUNG", 25.0, 400000.0)
        // pakaiPpn is false, so the source invoice carries no PPN.
        val faktur = simpanTransaksi(db, jenis, "Pihak $jenis", listOf(item), false)
        // Stock is read after the source transaction has moved it, so only the return's effect is
        // measured.
        val stokAwal = stok("B002")
        rule.setContent { MaterialTheme { Navigator(screen) } }
        rule.onNodeWithText("Pilih Faktur").performClick()
        rule.onNodeWithText(faktur, substring = true).performClick()
        rule.onNodeWithText("Gula Pasir 1kg", substring = true).performClick()
        rule.onNodeWithContentDescription("Pilih Satuan").performClick()
        rule.onNodeWithText("PCS").performClick()
        rule.onNodeWithText("Qty").performTextReplacement("3")
        rule.onNodeWithText("Tambah").performClick()
        rule.onNodeWithText("3 PCS", substring = true).assertExists()
        rule.onNodeWithText("Ubah").performClick()
        rule.onNodeWithContentDescription("Pilih Satuan").performClick()
        rule.onNodeWithText("KARUNG").performClick()
        rule.onNodeWithText("Qty").performTextReplacement("1")
        // Confirming the edit replaces the 3 PCS line instead of adding a second one, so only 1
        // KARUNG, that is 25 units, reaches stock.
        rule.onNodeWithText("OK").performClick()
        rule.onNodeWithText("Simpan Retur").performClick()

        // Expected stock is stokAwal + 25 for RETUR_JUAL and stokAwal - 25 for RETUR_BELI.
        assertEquals(stokAwal + arah * 25, stok("B002"), 0.0)
        assertEquals(
            listOf(listOf("1.0", "KARUNG", "25.0", "400000.0")),
            db.query("SELECT d.qty, d.satuan, d.konversi, d.harga FROM transaksi t JOIN transaksi_detail d ON d.faktur = t.faktur " +
                "WHERE t.jenis = ? AND t.ref = ?", jenisRetur, faktur) { r -> (1..4).map { r.getString(it) } }
        )
    }
}
