/*
 * Plain data holders for items and their quantity-based price tiers.
 */
package snr.keikopos.models

/** hpp adalah harga pokok satu satuan dasar. */
data class BarangModel(
    val kode: String,
    val nama: String,
    val satuan: String,
    val hpp: Double,
    val harga: Double,
    val stok: Double,
    val updatedAt: String
)

/**
 * A tier whose harga is null is not staged by executeUpdateBarang, as PembelianTest checks.
 */
data class BarangMultiPriceModel(val id: String, val parentId: String, val minQty: Double, val harga: Double?)
