package snr.keikopos.feature.transaksi.pembayaran_hutang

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
 * Shared composable lambdas used by the Pembayaran Hutang screen.
 */
public object ComposableSingletonsPembayaranHutangScreenKt {

  /** Top app bar action: help button. */
  internal val helpButtonInTopBar: @Composable RowScope.() -> Unit = {
    HelpButton("Pembayaran Hutang")
  }

  /** Date range icon. */
  internal val dateRangeIcon: @Composable () -> Unit = {
    Icon(Icons.Default.DateRange, null)
  }

  /** Small search icon. */
  internal val sizedSearchIcon: @Composable () -> Unit = {
    Icon(Icons.Default.Search, null, Modifier.size(18.dp))
  }

  /** Date range icon. */
  internal val dateRangeIcon2: @Composable () -> Unit = {
    Icon(Icons.Default.DateRange, null)
  }

  /** Search icon. */
  internal val searchIcon: @Composable () -> Unit = {
    Icon(Icons.Default.Search, null)
  }
}
