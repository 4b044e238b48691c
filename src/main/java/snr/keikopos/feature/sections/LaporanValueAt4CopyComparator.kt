/*
 * Orders List rows in descending order of the number at index 4.
 */
package snr.keikopos.feature.sections

import java.util.Comparator

class LaporanValueAt4CopyComparator<T> : Comparator<T> {
    /**
     * Separators are stripped first, so "12.345" ranks as 12345, and an empty cell counts as 0.
     */
    override fun compare(a: T, b: T): Int = compareValues(
        ((b as List<*>)[4] as String).replace(".", "").replace(",", "").toLongOrNull() ?: 0L,
        ((a as List<*>)[4] as String).replace(".", "").replace(",", "").toLongOrNull() ?: 0L
    )
}
