/*
 * Holds four stored composable lambdas, each drawing one Material icon: two draw the date-range
 * icon and two the search icon. Because they are vals in an object, callers reuse the same lambda
 * instances rather than creating new ones.
 */
package snr.keikopos.feature.transaksi.returjual

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object ComposableSingletonsReturJualModalsKt {
    /**
     * A null contentDescription leaves the icon unlabeled for accessibility services, so any label
     * must come from the surrounding control.
     */
    internal val dateRangeIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.DateRange, contentDescription = null)
    }

    internal val dateRangeIcon2: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.DateRange, contentDescription = null)
    }

    internal val searchIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Search, contentDescription = null)
    }

    internal val searchIcon2: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Search, contentDescription = null)
    }
}
