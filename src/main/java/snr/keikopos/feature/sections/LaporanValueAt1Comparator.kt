/*
 * Orders List rows in descending order of the number written at index 1.
 */
package snr.keikopos.feature.sections

import java.util.Comparator

class LaporanValueAt1Comparator<T> : Comparator<T> {
    /**
     * Dots and commas are removed before parsing, so "1.250" reads as 1250 and unparsable text
     * counts as 0.
     */
    override fun compare(a: T, b: T): Int = compareValues(
        ((b as List<*>)[1] as String).replace(".", "").replace(",", "").toLongOrNull() ?: 0L,
        ((a as List<*>)[1] as String).replace(".", "").replace(",", "").toLongOrNull() ?: 0L
    )
}
