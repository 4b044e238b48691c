package snr.keikopos.feature.transaksi.returjual

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Each icon lambda is created once here, so callers reuse one instance across recompositions.
 */
internal object ComposableSingletonsReturJualModalsKt {
    internal var lambda269615601: @Composable () -> Unit = @Composable {
        // A null contentDescription marks the icon decorative, so accessibility services skip it.
        Icon(imageVector = Icons.Default.DateRange, contentDescription = null)
    }

    internal var lambdaNeg1655176942: @Composable () -> Unit = @Composable {
        Icon(imageVector = Icons.Default.DateRange, contentDescription = null)
    }

    internal var lambda812013686: @Composable () -> Unit = @Composable {
        Icon(imageVector = Icons.Default.Search, contentDescription = null)
    }

    internal var lambdaNeg261062223: @Composable () -> Unit = @Composable {
        Icon(imageVector = Icons.Default.Search, contentDescription = null)
    }
}
