/*
 * Holds ready-made composable lambdas that each draw one filled Material icon with no content
 * description, kept as object fields so every use gets the same lambda instance rather than a new
 * one.
 */
package snr.keikopos.feature.transaksi.resto

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object ComposableSingletonsRestoOrderScreen {
    internal val dateRangeIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Filled.DateRange, contentDescription = null)
    }

    internal val searchIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Filled.Search, contentDescription = null)
    }

    /**
     * Draws the same search icon as searchIcon, but as a separate lambda instance of its own.
     */
    internal val searchIcon2: @Composable () -> Unit = {
        Icon(imageVector = Icons.Filled.Search, contentDescription = null)
    }
}
