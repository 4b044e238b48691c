/*
 * Stages a barang's new cost, main price, multi-price tiers and per-customer-type prices in
 * PembelianViewModel state instead of writing them, reading the database only to look up customer
 * types. The pending barang and multi-price lists are appended to, while customer-type prices are
 * merged by barang and type name. Success or failure is reported through messageResult and
 * toastLevel, and the finally step then either resets input or adds the item to the cart.
 */
package snr.keikopos.feature.transaksi.pembelian

import java.util.UUID
import snr.keikopos.db.DatabaseHelper
import snr.keikopos.db.entities.BarangHargaCustomerEntity
import snr.keikopos.db.entities.CustomerTypeEntity
import snr.keikopos.feature.transaksi.shared.findCustomerType
import snr.keikopos.global.ToastLevel
import snr.keikopos.models.BarangModel
import snr.keikopos.models.BarangMultiPriceModel
import snr.keikopos.util.DateTimeUtils

internal suspend fun PembelianViewModel.executeUpdateBarang(
    barang: BarangModel,
    hargaUtama: Double,
    multiPriceList: List<BarangMultiPriceModel>,
    hargaCustomerMap: Map<String, Double>,
    wasEditing: Boolean
) {
    try {
        // Cost is stored per unit, e.g. inputHPP 12000 with konversi 12 gives hpp 1000.
        val hargaBaru = state.inputHPP / state.konversi
        val updatedBarang = barang.copy(
            hpp = hargaBaru,
            harga = hargaUtama,
            updatedAt = DateTimeUtils.getCurrentDateTimeString()
        )
        
        // Prepare pending updates
        // Tiers with a null harga are dropped, not staged.
        val newMultiPriceUpdates = multiPriceList.filter { it.harga != null }
        // Works on a mutable copy, so state only changes when it is reassigned after every type is
        // handled.
        val currentHargaCustomerUpdates = state.pendingBarangHargaCustomerUpdates.toMutableList()
        val db = DatabaseHelper.database
        // Only positive prices are staged; a zero or negative value leaves any pending entry for
        // that type as it was.
        hargaCustomerMap.forEach { (typeName, harga) ->
            if (harga > 0) {
                // A type name with no matching customer type is skipped silently.
                val customerType: CustomerTypeEntity? = findCustomerType(db, typeName)
                if (customerType != null) {
                    val existingIndex = currentHargaCustomerUpdates.indexOfFirst {
                        // Entries are matched on the type name stored as customerTypeId, the same
                        // value written below.
                        it.parentId == barang.kode && it.customerTypeId == typeName
                    }
                    // A pending entry for the same barang and type name is replaced, keeping its
                    // id, so each barang has at most one entry per type.
                    if (existingIndex >= 0) {
                        val existing = currentHargaCustomerUpdates[existingIndex]
                        // Removing then adding moves the replaced entry to the end of the list.
                        currentHargaCustomerUpdates.removeAt(existingIndex)
                        currentHargaCustomerUpdates.add(
                            BarangHargaCustomerEntity(
                                id = existing.id,
                                parentId = barang.kode,
                                customerTypeId = typeName,
                                harga = harga,
                                timestamp = System.currentTimeMillis(),
                                versi = 0,
                                isDelete = 0
                            )
                        )
                    } else {
                        currentHargaCustomerUpdates.add(
                            BarangHargaCustomerEntity(
                                id = UUID.randomUUID().toString(),
                                parentId = barang.kode,
                                customerTypeId = typeName,
                                harga = harga,
                                timestamp = System.currentTimeMillis(),
                                versi = 0,
                                isDelete = 0
                            )
                        )
                    }
                }
            }
        }

        // Update state
        state = state.copy(
            pendingBarangUpdates = state.pendingBarangUpdates + updatedBarang,
            pendingBarangMultiPriceUpdates = state.pendingBarangMultiPriceUpdates + newMultiPriceUpdates,
            pendingBarangHargaCustomerUpdates = currentHargaCustomerUpdates,
            messageResult = "Perubahan harga disimpan ke payload transaksi",
            toastLevel = ToastLevel.Info,
            showUpdateHargaDialog = false,
            updateHargaBarang = null,
            isUpdateHargaLoading = false
        )
    } catch (e: Exception) {
        // Nothing is staged on failure, and updateHargaBarang keeps its value.
        state = state.copy(
            messageResult = "Error update harga: ${e.message}",
            toastLevel = ToastLevel.Danger,
            showUpdateHargaDialog = false,
            isUpdateHargaLoading = false
        )
    } finally {
        // Runs after both success and failure, so the cart or input is updated even when staging
        // failed.
        if (wasEditing) {
            resetInput()
        } else {
            addItemToCart(this)
        }
    }
}
