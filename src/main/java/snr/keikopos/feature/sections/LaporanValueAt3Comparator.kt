/*
 * Orders List rows in descending order of the number at index 3.
 */
package snr.keikopos.feature.sections

import java.util.Comparator

class LaporanValueAt3Comparator<T> : Comparator<T> {
    /**
     * "2,500" becomes 2500 and "abc" becomes 0, so non-numeric cells sink to the bottom among
     * positive values.
     */
    override fun compare(a: T, b: T): Int = compareValues(
        ((b as List<*>)[3] as String).replace(".", "").replace(",", "").toLongOrNull() ?: 0L,
        ((a as List<*>)[3] as String).replace(".", "").replace(",", "").toLongOrNull() ?: 0L
    )
}
