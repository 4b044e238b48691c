/*
 * Holds three composable lambdas for the Kas Keluar screen as vals of one object: a top-bar help
 * button, a date range icon and a smaller search icon. An object's vals are initialized once, so
 * every caller gets the same lambda instance.
 */
package snr.keikopos.feature.transaksi.kas_keluar

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsKasKeluarScreen {

    /**
     * The RowScope receiver lets this go into a row-based slot such as a top bar's actions. The
     * "Kas Keluar" literal is the only difference from the Kas Masuk version.
     */
    val helpButtonInTopBar: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = {
        snr.keikopos.feature.help.HelpButton(title = "Kas Keluar")
    }

    /**
     * With a null contentDescription, accessibility services announce nothing for this icon.
     */
    val dateRangeIcon: @Composable () -> Unit = {
        androidx.compose.material3.Icon(
            imageVector = Icons.Default.DateRange,
            contentDescription = null
        )
    }

    /**
     * Sized to 18 dp instead of Icon's default 24 dp; it is also unlabeled for accessibility.
     */
    val sizedSearchIcon: @Composable () -> Unit = {
        androidx.compose.material3.Icon(
            imageVector = Icons.Default.Search,
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )
    }
}
