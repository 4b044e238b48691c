/*
 * Row holders whose field order matches the positional barang_harga_customer insert in
 * PembelianViewModel.
 */
package snr.keikopos.db.entities

data class CustomerTypeEntity(val id: String, val nama: String)

/** customerTypeId memuat nama tipe customer. */
data class BarangHargaCustomerEntity(
    val id: String,
    val parentId: String,
    val customerTypeId: String,
    val harga: Double,
    val timestamp: Long,
    val versi: Int,
    val isDelete: Int
)
