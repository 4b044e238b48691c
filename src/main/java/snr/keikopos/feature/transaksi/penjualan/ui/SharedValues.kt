package snr.keikopos.feature.transaksi.penjualan.ui

import androidx.compose.runtime.getValue
import snr.keikopos.global.AppState

/**
 * Delegated, so each read fetches the current AppState value.
 */
val isWideScreen: Boolean by AppState.isWideScreenState

/**
 * Screen fractions, read anew on each use: narrow screens get full-size dialogs.
 */
val dialogWidth get() = if (isWideScreen) 0.6f else 1f
val dialogHeight get() = if (isWideScreen) 0.8f else 1f
val smalldialogWidth get() = if (isWideScreen) 0.3f else 1f
