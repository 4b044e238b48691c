/*
 * Holds the purchase screen's state and rules. Items are picked from barangList, priced per chosen
 * satuan and added to the cart. A price that differs from hpp pauses for the price dialog, and the
 * changes it accepts wait in the pending lists. simpan writes the BELI transaction together with
 * those pending updates, reloads barangList and resets state. It keeps the saved cart as
 * labelItems for labels and cetakLabel.
 */
package snr.keikopos.feature.transaksi.pembelian

import androidx.compose.runtime.*
import javax.print.*
import snr.keikopos.db.DatabaseHelper
import snr.keikopos.db.entities.BarangHargaCustomerEntity
import snr.keikopos.db.exec
import snr.keikopos.feature.transaksi.shared.*
import snr.keikopos.global.ToastLevel
import snr.keikopos.models.BarangModel
import snr.keikopos.models.BarangMultiPriceModel

/** inputHPP adalah harga beli per satuan yang dipilih; konversi satuan itu ke satuan dasar. */
data class PembelianState(
    val supplier: String = "",
    val kode: String = "",
    val satuanList: List<Pair<String, Double>> = emptyList(),
    val satuan: String = "",
    val konversi: Double = 1.0,
    val qty: Double = 1.0,
    val inputHPP: Double = 0.0,
    val cart: List<TransaksiItem> = emptyList(),
    val editingIndex: Int? = null,
    val ppn: Boolean = false,
    val pendingBarangUpdates: List<BarangModel> = emptyList(),
    val pendingBarangMultiPriceUpdates: List<BarangMultiPriceModel> = emptyList(),
    val pendingBarangHargaCustomerUpdates: List<BarangHargaCustomerEntity> = emptyList(),
    val messageResult: String = "",
    val toastLevel: ToastLevel = ToastLevel.Info,
    val showUpdateHargaDialog: Boolean = false,
    val updateHargaBarang: BarangModel? = null,
    val isUpdateHargaLoading: Boolean = false,
    val labelItems: List<TransaksiItem> = emptyList()
)

class PembelianViewModel {
    /**
     * Compose state: each change assigns a whole new PembelianState, and that assignment is what
     * triggers recomposition.
     */
    var state by mutableStateOf(PembelianState())
    private val db get() = DatabaseHelper.database
    /**
     * Loaded once at construction and again after every successful simpan.
     */
    var barangList by mutableStateOf(loadBarang(db))

    /** Barang terpilih, dengan perubahan harga yang sudah menunggu di payload. */
    fun barang(kode: String = state.kode): BarangModel? =
        state.pendingBarangUpdates.lastOrNull { it.kode == kode } ?: barangList.firstOrNull { it.kode == kode }

    fun pilihBarang(kode: String) {
        val barang = barang(kode) ?: return
        // An unknown kode is ignored. Choosing a barang resets to its base satuan with konversi 1
        // and prefills the price with hpp.
        state = state.copy(kode = kode, satuanList = loadSatuan(db, kode), satuan = barang.satuan, konversi = 1.0, inputHPP = barang.hpp)
    }

    fun pilihSatuan(satuan: String) {
        val konversi = state.satuanList.firstOrNull { it.first == satuan }?.second ?: return
        // The price scales with the conversion: hpp 5000 with a satuan of konversi 12 gives
        // inputHPP 60000. Unknown satuan names are ignored.
        state = state.copy(satuan = satuan, konversi = konversi, inputHPP = (barang()?.hpp ?: 0.0) * konversi)
    }

    fun resetInput() {
        // Clears only the input row; supplier, cart, ppn and pending price changes survive.
        state = state.copy(kode = "", satuanList = emptyList(), satuan = "", konversi = 1.0, qty = 1.0, inputHPP = 0.0, editingIndex = null)
    }

    fun editItem(index: Int) {
        // Throws when index is outside the cart.
        val item = state.cart[index]
        state = state.copy(kode = item.kode, satuanList = loadSatuan(db, item.kode), satuan = item.satuan, konversi = item.konversi,
            qty = item.qty, inputHPP = item.harga, editingIndex = index)
    }

    internal fun inputItem(barang: BarangModel) =
        TransaksiItem(barang.kode, barang.nama, state.qty, state.satuan, state.konversi, state.inputHPP)

    /** Tambah atau Ubah: harga pokok yang berbeda dari hpp barang membuka dialog update harga. */
    fun submitInput() {
        val barang = barang() ?: return
        // When editing, the cart line is replaced right away, before the price check, so skipping
        // the dialog keeps the new values.
        state.editingIndex?.let { i -> state = state.copy(cart = state.cart.toMutableList().also { it[i] = inputItem(barang) }) }
        // The comparison is per base unit: 60000 at konversi 12 is 5000, equal to hpp 5000, so no
        // dialog opens.
        if (state.inputHPP / state.konversi != barang.hpp) {
            state = state.copy(showUpdateHargaDialog = true, updateHargaBarang = barang)
        } else {
            lanjutkanInput()
        }
    }

    fun lewatiUpdateHarga() {
        state = state.copy(showUpdateHargaDialog = false, updateHargaBarang = null)
        lanjutkanInput()
    }

    /** Baris yang diubah sudah ada di keranjang, jadi isian cukup dikosongkan; selain itu isian masuk keranjang. */
    private fun lanjutkanInput() = if (state.editingIndex != null) resetInput() else addItemToCart(this)

    /** Menyimpan transaksi BELI beserta perubahan harga yang menunggu, dalam satu transaksi JDBC. */
    fun simpan(): Boolean {
        // The snapshot s is what gets saved. If saving throws, s is also what gets restored with
        // the error message, which leaves the cart in place for another try.
        val s = state
        return try {
            simpanTransaksi(db, "BELI", s.supplier, s.cart, s.ppn) {
                s.pendingBarangUpdates.forEach {
                    db.exec("UPDATE barang SET hpp = ?, harga = ?, updatedAt = ? WHERE kode = ?", it.hpp, it.harga, it.updatedAt, it.kode)
                }
                s.pendingBarangMultiPriceUpdates.forEach {
                    // INSERT OR REPLACE overwrites any SQLite row with the same key, so repeated
                    // edits of one tier or customer price leave a single row.
                    db.exec("INSERT OR REPLACE INTO barang_multi_price VALUES (?, ?, ?, ?)", it.id, it.parentId, it.minQty, it.harga)
                }
                s.pendingBarangHargaCustomerUpdates.forEach {
                    db.exec("INSERT OR REPLACE INTO barang_harga_customer VALUES (?, ?, ?, ?, ?, ?, ?)",
                        it.id, it.parentId, it.customerTypeId, it.harga, it.timestamp, it.versi, it.isDelete)
                }
            }
            barangList = loadBarang(db)
            // A fresh state clears supplier, cart and pending lists, while labelItems keeps the
            // saved cart for label printing.
            state = PembelianState(messageResult = "Pembelian tersimpan", labelItems = s.cart)
            true
        } catch (e: Exception) {
            state = s.copy(messageResult = "Gagal menyimpan: ${e.message}", toastLevel = ToastLevel.Danger)
            false
        }
    }

    /** Satu label (kode, nama, harga jual) untuk tiap satuan dasar yang dibeli. */
    fun labels(): List<String> = state.labelItems.flatMap { item ->
        val harga = barang(item.kode)?.harga ?: 0.0
        // toInt truncates, so qty 1.5 of konversi 1 gives one label. A barang that is no longer
        // found prints with price 0.
        List((item.qty * item.konversi).toInt()) { "${item.kode}\n${item.nama}\n${formatRupiah(harga)}" }
    }

    /** Mencetak label ke print service bawaan, satu halaman per label. */
    fun cetakLabel() {
        val service = PrintServiceLookup.lookupDefaultPrintService()
        state = if (service == null) {
            state.copy(messageResult = "Tidak ada printer", toastLevel = ToastLevel.Danger)
        } else try {
            val labels = labels()
            // Labels are joined with form feeds so each one starts a new page. An empty list still
            // sends a single newline.
            val text = labels.joinToString("\u000C") + "\n"
            // AUTOSENSE leaves it to the print service to detect the format of the UTF-8 bytes.
            service.createPrintJob().print(SimpleDoc(text.toByteArray(), DocFlavor.BYTE_ARRAY.AUTOSENSE, null), null)
            state.copy(messageResult = "${labels.size} label dikirim ke ${service.name}", toastLevel = ToastLevel.Info)
        } catch (e: PrintException) {
            state.copy(messageResult = "Gagal mencetak: ${e.message}", toastLevel = ToastLevel.Danger)
        }
    }
}

/** Memasukkan isian ke keranjang lalu mengosongkan isian. */
internal fun addItemToCart(viewModel: PembelianViewModel) = with(viewModel) {
    // If the selected kode is no longer found, nothing is added, but the input is still cleared.
    barang()?.let { state = state.copy(cart = state.cart + inputItem(it)) }
    resetInput()
}
