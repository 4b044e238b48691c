/*
 * Builds a restaurant order by tapping menu items, saves it as a JUAL transaction with the table
 * as pihak, and lists one day's orders below. versi is bumped after each save, so the remembered
 * barang list and order list reload.
 */
package snr.keikopos.feature.transaksi.resto

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import snr.keikopos.db.DatabaseHelper
import snr.keikopos.feature.transaksi.shared.*
import snr.keikopos.global.ToastLevel

/** Pesanan restoran per meja, disimpan sebagai transaksi JUAL; di bawahnya daftar order satu tanggal. */
@Composable
fun RestoOrderScreen(onBack: () -> Unit) {
    val db = DatabaseHelper.database
    val icons = ComposableSingletonsRestoOrderScreen
    var versi by remember { mutableIntStateOf(0) }
    // Keyed on versi, so prices and names are reread after each save.
    val barang = remember(versi) { loadBarang(db) }
    var cariMenu by remember { mutableStateOf("") }
    var order by remember { mutableStateOf(listOf<TransaksiItem>()) }
    var meja by remember { mutableStateOf("") }
    var ppn by remember { mutableStateOf(false) }
    var message by remember { mutableStateOf("" to ToastLevel.Info) }
    var tanggal by remember { mutableStateOf(today()) }
    var cariOrder by remember { mutableStateOf("") }
    // The same date is used as both ends of the range, so only that day's orders are listed.
    val orders = remember(tanggal, cariOrder, versi) { cariTransaksi(db, "JUAL", tanggal, tanggal, cariOrder) }

    fun ubahQty(item: TransaksiItem, delta: Double) {
        // Lines are keyed by kode. A new kode is appended with qty equal to delta. An existing
        // line changes by delta and is dropped once qty reaches 0 or less, so pressing - at qty 1
        // removes it, and so does Hapus.
        order = if (order.none { it.kode == item.kode }) order + item.copy(qty = delta)
        else order.mapNotNull { if (it.kode == item.kode) it.copy(qty = it.qty + delta).takeIf { it.qty > 0 } else it }
    }

    CommonScreen("Resto Order", onBack, message.first, message.second) {
        InputField("Cari menu", cariMenu, { cariMenu = it }, icons.searchIcon)
        // Matching is case-insensitive on either nama or kode.
        barang.filter { it.nama.contains(cariMenu, true) || it.kode.contains(cariMenu, true) }.forEach { b ->
            Text(
                "${b.nama}  ${formatRupiah(b.harga)}",
                Modifier.clickable { ubahQty(TransaksiItem(b.kode, b.nama, 0.0, b.satuan, 1.0, b.harga), 1.0) }.padding(4.dp)
            )
        }
        Text("Pesanan")
        order.forEach { item ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                // qty is shown truncated to a whole number, since taps only ever change it by 1.
                Text("${item.nama} x ${item.qty.toLong()}  ${formatRupiah(item.subtotal)}")
                TextButton({ ubahQty(item, -1.0) }) { Text("-") }
                TextButton({ ubahQty(item, 1.0) }) { Text("+") }
                TextButton({ ubahQty(item, -item.qty) }) { Text("Hapus") }
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            InputField("Meja", meja, { meja = it })
            Checkbox(ppn, { ppn = it })
            Text("PPN 11%")
        }
        val total = order.sumOf { it.subtotal }
        Text("Total: ${formatRupiah(if (ppn) total + ppnDari(total) else total)}")
        Button({
            message = try {
                // order and meja are cleared only if simpanTransaksi returns; on an exception the
                // order stays for another try.
                val faktur = simpanTransaksi(db, "JUAL", meja, order, ppn)
                order = emptyList()
                meja = ""
                versi++
                "Order $faktur tersimpan" to ToastLevel.Info
            } catch (e: Exception) {
                "Gagal menyimpan order: ${e.message}" to ToastLevel.Danger
            }
        }, enabled = order.isNotEmpty()) { Text("Simpan Order") }
        HorizontalDivider()
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            InputField("Tanggal", tanggal, { tanggal = it }, icons.dateRangeIcon)
            InputField("Cari order", cariOrder, { cariOrder = it }, icons.searchIcon2)
        }
        // Each listed order shows its total plus its PPN.
        orders.forEach { Text("${it.tanggal}  ${it.faktur}  Meja ${it.pihak}  ${formatRupiah(it.total + it.ppn)}") }
    }
}
