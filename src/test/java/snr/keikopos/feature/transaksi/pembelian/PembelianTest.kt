/*
 * Tests of the purchase screen and its view model. The UI test buys two KARUNG of B002, then
 * checks the stock, the saved header, the item's new cost and selling price, a quantity tier, a
 * customer-type price and the label count. The view-model test calls executeUpdateBarang directly.
 * It checks which tier and customer prices are staged, how a second call for the same item
 * replaces earlier ones, and that editing a cart line keeps one line.
 */
package snr.keikopos.feature.transaksi.pembelian

import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createComposeRule
import cafe.adriel.voyager.navigator.Navigator
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import snr.keikopos.db
import snr.keikopos.db.query
import snr.keikopos.models.BarangMultiPriceModel
import snr.keikopos.stok

class PembelianTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun purchaseWithNewPriceSavesStockPricesAndOffersLabels() {
        val stokAwal = stok("B002")
        rule.setContent { MaterialTheme { Navigator(PembelianFullScreenBinding()) } }
        rule.onNodeWithText("Supplier").performTextInput("CV Uji Beli")
        rule.onNodeWithContentDescription("Pilih Barang").performClick()
        rule.onNodeWithText("B002 - Gula Pasir 1kg").performClick()
        rule.onNodeWithContentDescription("Pilih Satuan").performClick()
        rule.onNodeWithText("KARUNG").performClick()
        rule.onNodeWithText("Qty").performTextReplacement("2")
        rule.onNodeWithText("Harga beli").performTextReplacement("375000")
        rule.onNodeWithText("Tambah").performClick()
        rule.onNodeWithText("Harga jual utama").performTextReplacement("18000")
        rule.onNodeWithText("Harga min 25").performTextReplacement("17000")
        rule.onNodeWithText("Harga Grosir").performTextReplacement("17500")
        rule.onNodeWithText("Simpan").performClick()
        rule.onNodeWithText("Simpan Pembelian").performClick()

        // 2 KARUNG at konversi 25 add 50 base units, and the total is 2 × 375000 = 750000.
        assertEquals(stokAwal + 50, stok("B002"), 0.0)
        assertEquals(
            listOf(750000.0 to "CV Uji Beli"),
            db.query("SELECT total, pihak FROM transaksi WHERE jenis = 'BELI' AND pihak = ?", "CV Uji Beli") { it.getDouble(1) to it.getString(2) }
        )
        // hpp is per base unit, 375000 / 25 = 15000, while harga is the main selling price typed
        // in.
        assertEquals(listOf(15000.0, 18000.0), db.query("SELECT hpp, harga FROM barang WHERE kode = 'B002'") { listOf(it.getDouble(1), it.getDouble(2)) }.single())
        assertEquals(17000.0, db.query("SELECT harga FROM barang_multi_price WHERE parentId = 'B002'") { it.getDouble(1) }.single(), 0.0)
        assertEquals(17500.0, db.query("SELECT harga FROM barang_harga_customer WHERE parentId = 'B002' AND customerTypeId = 'Grosir'") { it.getDouble(1) }.single(), 0.0)

        rule.onNodeWithText("CETAK").performClick()
        // The label count equals the 50 base units received.
        rule.onNodeWithText("B002  Gula Pasir 1kg: 50 label").assertExists()
    }

    @Test
    fun executeUpdateBarangStagesOnlyValidPricesAndReplacesPerType() = runBlocking {
        val viewModel = PembelianViewModel()
        viewModel.pilihBarang("B001")
        viewModel.state = viewModel.state.copy(inputHPP = 16000.0)
        // T1 has a null harga, so only T2 is expected among the staged tiers.
        val tiers = listOf(BarangMultiPriceModel("T1", "B001", 12.0, null), BarangMultiPriceModel("T2", "B001", 24.0, 17000.0))
        // Member's price of 0.0 should not be staged, leaving only Grosir.
        viewModel.executeUpdateBarang(viewModel.barang()!!, 21000.0, tiers, mapOf("Grosir" to 19000.0, "Member" to 0.0), false)
        assertEquals(listOf("T2"), viewModel.state.pendingBarangMultiPriceUpdates.map { it.id })
        val grosir = viewModel.state.pendingBarangHargaCustomerUpdates.single()
        assertEquals("Grosir", grosir.customerTypeId)
        assertEquals(1, viewModel.state.cart.size)

        viewModel.editItem(0)
        viewModel.state = viewModel.state.copy(inputHPP = 17000.0)
        viewModel.submitInput()
        viewModel.executeUpdateBarang(viewModel.barang()!!, 22000.0, emptyList(), mapOf("Grosir" to 20000.0), true)
        // The second call for the same item keeps the earlier Grosir update's id but takes the new
        // price of 20000.
        assertEquals(listOf(grosir.id to 20000.0), viewModel.state.pendingBarangHargaCustomerUpdates.map { it.id to it.harga })
        assertEquals(listOf(17000.0), viewModel.state.cart.map { it.harga })
        // After this round the form's kode is cleared.
        assertEquals("", viewModel.state.kode)

        viewModel.pilihBarang("B002")
        viewModel.executeUpdateBarang(viewModel.barang()!!, 18000.0, emptyList(), mapOf("Grosir" to 17000.0), false)
        // Updates for another item are added beside B001's instead of replacing them.
        assertEquals(listOf("B001", "B002"), viewModel.state.pendingBarangHargaCustomerUpdates.map { it.parentId })
    }
}
