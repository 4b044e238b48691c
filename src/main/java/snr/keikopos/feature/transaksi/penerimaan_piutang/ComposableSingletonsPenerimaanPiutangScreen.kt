/*
 * Holds the composable lambdas for the Penerimaan Piutang screen as single shared instances, so
 * every use gets the same object instead of a fresh lambda. They are a top-bar help button, and
 * search and date-range icons that have no content description.
 */
package snr.keikopos.feature.transaksi.penerimaan_piutang

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import snr.keikopos.feature.help.HelpButton

/**
 * Shared composable lambdas used by the Penerimaan Piutang screen.
 */
internal object ComposableSingletonsPenerimaanPiutangScreen {

    @JvmField
    val helpButtonInTopBar: @Composable RowScope.() -> Unit = { HelpButton("Penerimaan Piutang") }

    @JvmField
    val dateRangeIcon: @Composable () -> Unit =
        { Icon(imageVector = Icons.Default.DateRange, contentDescription = null) }

    /**
     * Unlike searchIcon, this one fixes the icon at 18 dp instead of Icon's default size.
     */
    @JvmField
    val sizedSearchIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Search,
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )
    }

    @JvmField
    val dateRangeIcon2: @Composable () -> Unit =
        { Icon(imageVector = Icons.Default.DateRange, contentDescription = null) }

    @JvmField
    val searchIcon: @Composable () -> Unit =
        { Icon(imageVector = Icons.Default.Search, contentDescription = null) }
}
