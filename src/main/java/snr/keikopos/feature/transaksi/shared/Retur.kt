/*
 * Shares the return flow used by Retur Beli and Retur Jual. Pilih Faktur loads invoices of
 * jenisFaktur into a bottom sheet, and choosing one loads its lines. Clicking a line starts a
 * return item at qty 1, and the editor row sets qty and satuan before simpanItem adds or replaces
 * it in returItems. simpan saves the list as jenisRetur referencing the chosen faktur and then
 * resets the state.
 */
package snr.keikopos.feature.transaksi.shared

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import snr.keikopos.db.DatabaseHelper
import snr.keikopos.global.*

data class ReturState(
    val dari: String = today(),
    val sampai: String = today(),
    val cari: String = "",
    val showFakturSheet: Boolean = false,
    val fakturList: List<TransaksiRow> = emptyList(),
    val faktur: String = "",
    val pihak: String = "",
    val fakturItems: List<TransaksiItem> = emptyList(),
    val item: TransaksiItem? = null,
    val satuanList: List<Pair<String, Double>> = emptyList(),
    val returItems: List<TransaksiItem> = emptyList(),
    val editingIndex: Int? = null,
    val message: String = "",
    val toastLevel: ToastLevel = ToastLevel.Info
)

/** Retur atas faktur berjenis jenisFaktur, disimpan sebagai jenisRetur dengan ref faktur itu. */
open class ReturViewModel(private val jenisFaktur: String, private val jenisRetur: String) {
    // Each action assigns a new ReturState copy, which recomposes ReturScreen.
    var state by mutableStateOf(ReturState())
    private val db get() = DatabaseHelper.database

    /** Mengganti filter faktur dan memuat ulang daftarnya. */
    fun filter(s: ReturState) {
        // Takes the whole edited state, so new filter values and showFakturSheet are applied
        // together with the reloaded list.
        state = s.copy(fakturList = cariTransaksi(db, jenisFaktur, s.dari, s.sampai, s.cari))
    }

    fun pilihFaktur(row: TransaksiRow) {
        // Choosing a faktur empties returItems, so a return never mixes lines from two invoices.
        state = state.copy(faktur = row.faktur, pihak = row.pihak, fakturItems = loadDetail(db, row.faktur),
            returItems = emptyList(), item = null, editingIndex = null)
    }

    fun pilihItem(item: TransaksiItem, editingIndex: Int? = null) {
        // editingIndex null means a new item; otherwise simpanItem writes back to that position.
        // The satuan list is loaded for the item's kode.
        state = state.copy(item = item, satuanList = loadSatuan(db, item.kode), editingIndex = editingIndex)
    }

    /** Mengganti satuan item yang sedang diisi; harga ikut konversi satuan itu. */
    fun onSatuanChange(satuan: String) {
        val item = state.item ?: return
        val konversi = state.satuanList.firstOrNull { it.first == satuan }?.second ?: return
        // The price goes back to base units and then forward. For example, 60000 at konversi 12
        // switched to konversi 1 becomes 60000 / 12 * 1 = 5000.
        state = state.copy(item = item.copy(satuan = satuan, konversi = konversi, harga = item.harga / item.konversi * konversi))
    }

    fun onQtyChange(qty: Double) {
        // With no item being edited, item stays null.
        state = state.copy(item = state.item?.copy(qty = qty))
    }

    fun simpanItem() {
        val item = state.item ?: return
        val list = state.returItems.toMutableList()
        state.editingIndex?.let { list[it] = item } ?: list.add(item)
        state = state.copy(returItems = list, item = null, editingIndex = null)
    }

    fun simpan() {
        state = try {
            // PPN is always off for returns, and state.faktur is passed as the reference to the
            // original invoice.
            val faktur = simpanTransaksi(db, jenisRetur, state.pihak, state.returItems, false, state.faktur)
            // Success resets everything, including the filter dates, back to today().
            ReturState(message = "Retur $faktur tersimpan")
        } catch (e: Exception) {
            state.copy(message = "Gagal menyimpan retur: ${e.message}", toastLevel = ToastLevel.Danger)
        }
    }
}

@Composable
fun ReturScreen(
    title: String,
    viewModel: ReturViewModel,
    onBack: () -> Unit,
    inputSatuanChange: (String) -> Unit,
    rowSatuanChange: (String) -> Unit,
    dariIcon: @Composable () -> Unit,
    sampaiIcon: @Composable () -> Unit,
    cariIcon: @Composable () -> Unit
) {
    val s = viewModel.state
    CommonScreen(title, onBack, s.message, s.toastLevel) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            // Opening goes through filter, so the invoice list is already loaded when the sheet
            // appears.
            Button({ viewModel.filter(s.copy(showFakturSheet = true)) }) { Text("Pilih Faktur") }
            Text(if (s.faktur.isEmpty()) "Belum ada faktur" else "${s.faktur} - ${s.pihak}")
        }
        s.fakturItems.forEach { item ->
            Row(Modifier.clickable { viewModel.pilihItem(item.copy(qty = 1.0)) }.padding(4.dp)) {
                Text("${item.kode}  ${item.nama}  ${formatQty(item.qty)} ${item.satuan} @ ${formatRupiah(item.harga)}")
            }
        }
        // While a row is being edited, the editor is drawn in place of that row instead of here.
        if (s.editingIndex == null) s.item?.let { ReturItemEditor(viewModel, it, s.satuanList, inputSatuanChange, "Tambah") }
        Text("Daftar Retur")
        s.returItems.forEachIndexed { i, item ->
            if (i == s.editingIndex) ReturItemEditor(viewModel, s.item!!, s.satuanList, rowSatuanChange, "OK")
            else Row(verticalAlignment = Alignment.CenterVertically) {
                Text("${item.nama}  ${formatQty(item.qty)} ${item.satuan}  ${formatRupiah(item.subtotal)}")
                TextButton({ viewModel.pilihItem(item, i) }) { Text("Ubah") }
            }
        }
        Text("Total: ${formatRupiah(s.returItems.sumOf { it.subtotal })}")
        Button(viewModel::simpan, enabled = s.returItems.isNotEmpty()) { Text("Simpan Retur") }
    }
    // Dismissing only clears the flag. close, supplied by the sheet, is called after a faktur is
    // picked.
    if (s.showFakturSheet) CommonManagedModalBottomSheet({ viewModel.state = viewModel.state.copy(showFakturSheet = false) }) { close ->
        Row(Modifier.padding(16.dp), Arrangement.spacedBy(8.dp)) {
            // Each keystroke calls filter, so the invoice list reloads as the dates or search text
            // change.
            InputField("Dari", s.dari, { viewModel.filter(s.copy(dari = it)) }, dariIcon)
            InputField("Sampai", s.sampai, { viewModel.filter(s.copy(sampai = it)) }, sampaiIcon)
            InputField("Cari faktur", s.cari, { viewModel.filter(s.copy(cari = it)) }, cariIcon)
        }
        LazyColumn {
            items(s.fakturList) { row ->
                Text(
                    "${row.tanggal}  ${row.faktur}  ${row.pihak}  ${formatRupiah(row.total)}",
                    Modifier.clickable { viewModel.pilihFaktur(row); close() }.padding(16.dp)
                )
            }
        }
    }
}

@Composable
private fun ReturItemEditor(
    viewModel: ReturViewModel,
    item: TransaksiItem,
    satuanList: List<Pair<String, Double>>,
    onSatuanChange: (String) -> Unit,
    simpanText: String
) = Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
    Text(item.nama)
    // Qty edits go straight to state.item; nothing reaches returItems until the button calls
    // simpanItem.
    NumberField("Qty", item.qty, viewModel::onQtyChange)
    CommonDropdown("Satuan", item.satuan, satuanList.map { it.first }, onSatuanChange)
    Text("@ ${formatRupiah(item.harga)}")
    Button(viewModel::simpanItem) { Text(simpanText) }
}
