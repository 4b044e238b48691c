/*
 * Holds three prebuilt composable lambdas for the Biaya Operasional screen: a help action placed
 * in a top bar row, plus date-range and search icons that have null content descriptions.
 */
package snr.keikopos.feature.transaksi.biaya_operasional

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

public object ComposableSingletonsBiayaOperasionalScreenKt {
  // Top app bar actions
  internal val helpButtonInTopBar: @Composable RowScope.() -> Unit = {
    HelpButton("Biaya Operasional")
  }

  /**
   * This date range icon keeps Icon's default size, and its null description makes accessibility
   * services treat it as decorative.
   */
  internal val dateRangeIcon: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Default.DateRange,
      contentDescription = null,
    )
  }

  /**
   * The search icon is pinned to 18 dp, smaller than Icon's 24 dp default.
   */
  internal val sizedSearchIcon: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Default.Search,
      contentDescription = null,
      modifier = Modifier.size(18.dp),
    )
  }
}
