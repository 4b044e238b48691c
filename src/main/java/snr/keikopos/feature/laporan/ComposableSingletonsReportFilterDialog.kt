package snr.keikopos.feature.laporan

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Ikon tetap yang dipakai dialog filter laporan.
 */
object `ComposableSingletons$ReportFilterDialogKt` {
    /**
     * Null contentDescription marks these icons as decorative, so accessibility services announce
     * nothing for them.
     */
    internal val `lambda$2066282183`: @Composable () -> Unit = {
        Icon(Icons.Default.DateRange, contentDescription = null)
    }

    internal val `lambda$124331047`: @Composable () -> Unit = {
        Icon(Icons.Default.DateRange, contentDescription = null)
    }

    /**
     * Each val in this object holds one lambda instance, shared by every caller rather than
     * created anew.
     */
    internal val `lambda$1342190929`: @Composable () -> Unit = {
        Icon(Icons.Default.Search, contentDescription = null)
    }

    internal val `lambda$1684613808`: @Composable () -> Unit = {
        Icon(Icons.Default.Search, contentDescription = null)
    }

    internal val `lambda$2027036687`: @Composable () -> Unit = {
        Icon(Icons.Default.Search, contentDescription = null)
    }
}
