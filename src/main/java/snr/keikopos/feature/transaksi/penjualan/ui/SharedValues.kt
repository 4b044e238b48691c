package snr.keikopos.feature.transaksi.penjualan.ui

import androidx.compose.runtime.getValue
import snr.keikopos.global.AppState

/**
 * Delegated, so each read fetches the current AppState value.
 */
val isWideScreen: Boolean by AppState.isWideScreenState

/**
 * Screen fractions: narrow screens get full-size dialogs.
 */
val dialogWidth = if (isWideScreen) 0.6f else 1f
val dialogHeight = if (isWideScreen) 0.8f else 1f
val smalldialogWidth = if (isWideScreen) 0.3f else 1f
