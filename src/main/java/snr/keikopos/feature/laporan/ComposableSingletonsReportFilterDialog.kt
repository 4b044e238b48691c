/*
 * Holds date-range and search icon content as composable lambdas in a singleton object, so each
 * field gives the same lambda instance on every read and dialog slots can take it directly.
 */
package snr.keikopos.feature.laporan

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Ikon tetap yang dipakai dialog filter laporan.
 */
object ComposableSingletonsReportFilterDialog {
    /**
     * A null contentDescription makes screen readers skip the icon, which leaves any spoken label
     * to the surrounding control.
     */
    internal val dateRangeIcon: @Composable () -> Unit = {
        Icon(Icons.Default.DateRange, contentDescription = null)
    }

    internal val dateRangeIcon2: @Composable () -> Unit = {
        Icon(Icons.Default.DateRange, contentDescription = null)
    }

    internal val searchIcon: @Composable () -> Unit = {
        Icon(Icons.Default.Search, contentDescription = null)
    }

    internal val searchIcon2: @Composable () -> Unit = {
        Icon(Icons.Default.Search, contentDescription = null)
    }

    internal val searchIcon3: @Composable () -> Unit = {
        Icon(Icons.Default.Search, contentDescription = null)
    }
}
