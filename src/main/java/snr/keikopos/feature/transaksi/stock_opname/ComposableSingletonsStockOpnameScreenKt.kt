/*
 * Keeps the stock opname screen's shared composable lambdas in one object, so each is built once
 * when the object is first used and is the same instance on every later read. Each field is a
 * small slot content: a help action for the top bar, or a date or search icon.
 */
package snr.keikopos.feature.transaksi.stock_opname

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

// Shared composable content of the stock opname screen: the top bar help action and the date and search icons.
object ComposableSingletonsStockOpnameScreenKt {

    /**
     * The RowScope receiver lets this fill a row-scoped slot such as a top bar's actions. It
     * passes the fixed text "Stock Opname" to HelpButton.
     */
    internal val helpButtonInTopBar: (@Composable RowScope.() -> Unit) = {
        HelpButton("Stock Opname")
    }

    internal val dateRangeIcon: (@Composable () -> Unit) = {
        Icon(Icons.Filled.DateRange, null)
    }

    /**
     * This icon is set to 18.dp, while searchIcon keeps the Icon default size.
     */
    internal val sizedSearchIcon: (@Composable () -> Unit) = {
        Icon(Icons.Filled.Search, null, Modifier.size(18.dp))
    }

    /**
     * Same body as dateRangeIcon.
     */
    internal val dateRangeIcon2: (@Composable () -> Unit) = {
        Icon(Icons.Filled.DateRange, null)
    }

    internal val searchIcon: (@Composable () -> Unit) = {
        Icon(Icons.Filled.Search, null)
    }
}
