/*
 * Keeps composable lambdas drawing filled date-range and search icons, without content
 * descriptions, as object fields so callers reuse one instance per field instead of rebuilding it.
 */
package snr.keikopos.feature.transaksi.returbeli

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object ComposableSingletonsReturBeliModals {
    internal val dateRangeIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Filled.DateRange, contentDescription = null)
    }

    internal val searchIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Filled.Search, contentDescription = null)
    }

    /**
     * Same date-range icon as dateRangeIcon, held as a distinct lambda instance.
     */
    internal val dateRangeIcon2: @Composable () -> Unit = {
        Icon(imageVector = Icons.Filled.DateRange, contentDescription = null)
    }

    /**
     * Same search icon as searchIcon, also its own separate instance.
     */
    internal val searchIcon2: @Composable () -> Unit = {
        Icon(imageVector = Icons.Filled.Search, contentDescription = null)
    }
}
