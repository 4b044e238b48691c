/*
 * Orders List rows in descending order of the number at index 5.
 */
package snr.keikopos.feature.sections

import java.util.Comparator

class LaporanValueAt5Comparator<T> : Comparator<T> {
    /**
     * "3.000,50" loses both separators and reads as 300050, and any unparsable cell falls back to
     * 0.
     */
    override fun compare(a: T, b: T): Int = compareValues(
        ((b as List<*>)[5] as String).replace(".", "").replace(",", "").toLongOrNull() ?: 0L,
        ((a as List<*>)[5] as String).replace(".", "").replace(",", "").toLongOrNull() ?: 0L
    )
}
