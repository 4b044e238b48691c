/*
 * Orders List rows in descending order by the String at index 1, because b is compared before a.
 */
package snr.keikopos.feature.sections

import java.util.Comparator

class LaporanTextAt1Comparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues(((b as List<*>)[1] as String), ((a as List<*>)[1] as String))
}
