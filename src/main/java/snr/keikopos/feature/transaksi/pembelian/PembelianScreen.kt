/*
 * Draws the purchase entry screen over PembelianViewModel: supplier, an item picker with satuan,
 * qty and purchase price, a cart, a PPN switch and a save button. Every edit replaces
 * viewModel.state with a copy, and s is read fresh on each recomposition. A price that differs
 * from the item's hpp opens UpdateHargaDialog. A successful save offers a snackbar prompt that
 * leads to a dialog printing barcode labels for the saved cart.
 */
package snr.keikopos.feature.transaksi.pembelian

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import snr.keikopos.db.DatabaseHelper
import snr.keikopos.db.query
import snr.keikopos.feature.transaksi.shared.*
import snr.keikopos.global.CommonDropdown
import snr.keikopos.global.CustomDialog
import snr.keikopos.models.BarangModel
import snr.keikopos.models.BarangMultiPriceModel

@Composable
fun PembelianScreen(onBack: () -> Unit) {
    val viewModel = remember { PembelianViewModel() }
    val s = viewModel.state
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    val showBarcodeDialog = remember { mutableStateOf(false) }
    CommonScreen("Pembelian", onBack, s.messageResult, s.toastLevel, snackbarHostState) {
        InputField("Supplier", s.supplier, { viewModel.state = viewModel.state.copy(supplier = it) })
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            val barang = viewModel.barangList
            // Options show kode and nama, but the value passed to pilihBarang is the kode.
            CommonDropdown("Barang", s.kode, barang.map { "${it.kode} - ${it.nama}" }, viewModel::pilihBarang,
                optionValues = barang.map { it.kode })
            CommonDropdown("Satuan", s.satuan, s.satuanList.map { it.first }, viewModel::pilihSatuan)
            NumberField("Qty", s.qty, { viewModel.state = viewModel.state.copy(qty = it) })
            NumberField("Harga beli", s.inputHPP, { viewModel.state = viewModel.state.copy(inputHPP = it) })
            // Disabled until a barang is chosen. The label reads Ubah while a cart line is being
            // edited.
            Button(viewModel::submitInput, enabled = s.kode.isNotEmpty()) { Text(if (s.editingIndex == null) "Tambah" else "Ubah") }
        }
        s.cart.forEachIndexed { i, item ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("${item.kode}  ${item.nama}  ${formatQty(item.qty)} ${item.satuan} @ ${formatRupiah(item.harga)} = ${formatRupiah(item.subtotal)}")
                // Ubah only loads the line back into the input row; the cart line is replaced when
                // the input row's Ubah button runs submitInput.
                TextButton({ viewModel.editItem(i) }) { Text("Ubah") }
            }
        }
        val total = s.cart.sumOf { it.subtotal }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Checkbox(s.ppn, { viewModel.state = viewModel.state.copy(ppn = it) })
            Text("PPN 11%")
        }
        // The shown total adds ppnDari(total) only when the PPN box is ticked; the cart subtotals
        // themselves carry no tax.
        Text("Total: ${formatRupiah(if (s.ppn) total + ppnDari(total) else total)}")
        Button(
            { if (viewModel.simpan()) scope.launch { showBarcodePromptSnackbar(snackbarHostState, showBarcodeDialog) } },
            enabled = s.cart.isNotEmpty()
        ) { Text("Simpan Pembelian") }
    }
    s.updateHargaBarang?.takeIf { s.showUpdateHargaDialog }?.let { UpdateHargaDialog(viewModel, it) }
    if (showBarcodeDialog.value) CustomDialog(
        "Cetak Label Barcode", { viewModel.cetakLabel(); showBarcodeDialog.value = false },
        { showBarcodeDialog.value = false }, confirmText = "Cetak"
    ) {
        // Label counts match labels(): qty times konversi, truncated. For example, 2 of a satuan
        // with konversi 12 gives 24 labels.
        s.labelItems.forEach { Text("${it.kode}  ${it.nama}: ${(it.qty * it.konversi).toInt()} label") }
    }
}

/** Harga beli berubah: harga jual utama, harga bertingkat dan harga per tipe customer bisa diubah. */
@Composable
private fun UpdateHargaDialog(viewModel: PembelianViewModel, barang: BarangModel) {
    val db = DatabaseHelper.database
    val scope = rememberCoroutineScope()
    // All defaults are read once when the dialog opens; later database changes do not refresh
    // them.
    var hargaUtama by remember { mutableStateOf(barang.harga) }
    var tiers by remember {
        mutableStateOf(db.query("SELECT id, parentId, minQty, harga FROM barang_multi_price WHERE parentId = ? ORDER BY minQty", barang.kode) {
            BarangMultiPriceModel(it.getString(1), it.getString(2), it.getDouble(3), it.getDouble(4))
        })
    }
    var hargaCustomer by remember {
        // The LEFT JOIN lists every customer type, matched by name. IFNULL gives 0 to types that
        // have no price yet for this barang, so each type still gets a field.
        mutableStateOf(db.query(
            "SELECT t.nama, IFNULL(h.harga, 0) FROM customer_type t LEFT JOIN barang_harga_customer h " +
                "ON h.customerTypeId = t.nama AND h.parentId = ? ORDER BY t.nama", barang.kode
        ) { it.getString(1) to it.getDouble(2) }.toMap())
    }
    val s = viewModel.state
    CustomDialog(
        "Harga beli ${barang.nama} berubah",
        {
            // The loading flag switches the confirm label to Menyimpan... before
            // executeUpdateBarang runs in the coroutine. Its last argument says whether the change
            // came from editing a cart line.
            viewModel.state = s.copy(isUpdateHargaLoading = true)
            scope.launch { viewModel.executeUpdateBarang(barang, hargaUtama, tiers, hargaCustomer, s.editingIndex != null) }
        },
        confirmText = if (s.isUpdateHargaLoading) "Menyimpan..." else "Simpan",
        showDeny = true, denyText = "Lewati", onDeny = viewModel::lewatiUpdateHarga, showCancel = false, hasInput = true
    ) {
        // Both figures are per base unit. inputHPP is per chosen satuan, so it is divided by
        // konversi: 60000 / 12 = 5000, comparable with hpp.
        Text("HPP per ${barang.satuan}: ${formatRupiah(barang.hpp)} menjadi ${formatRupiah(s.inputHPP / s.konversi)}")
        NumberField("Harga jual utama", hargaUtama, { hargaUtama = it })
        // Each edit builds a new list, so the state value changes and recomposes. A price of 0 or
        // less is stored as null.
        tiers.forEachIndexed { i, tier ->
            NumberField("Harga min ${tier.minQty.toLong()}", tier.harga ?: 0.0, { v ->
                tiers = tiers.toMutableList().also { it[i] = tier.copy(harga = v.takeIf { v > 0 }) }
            })
        }
        // Map plus replaces the existing entry in place, so the field order stays stable.
        hargaCustomer.forEach { (nama, harga) -> NumberField("Harga $nama", harga, { hargaCustomer = hargaCustomer + (nama to it) }) }
    }
}
