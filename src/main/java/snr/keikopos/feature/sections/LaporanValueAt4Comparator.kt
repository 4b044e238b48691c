/*
 * Orders List rows in descending order of the number at index 4.
 */
package snr.keikopos.feature.sections

import java.util.Comparator

class LaporanValueAt4Comparator<T> : Comparator<T> {
    /**
     * Swapping a and b gives descending order, and "1.000" parses as 1000 once separators are
     * stripped.
     */
    override fun compare(a: T, b: T): Int = compareValues(
        ((b as List<*>)[4] as String).replace(".", "").replace(",", "").toLongOrNull() ?: 0L,
        ((a as List<*>)[4] as String).replace(".", "").replace(",", "").toLongOrNull() ?: 0L
    )
}
