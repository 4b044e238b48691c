/*
 * Shows the shared PpnReportScreen as a Voyager screen, fixed to PpnReportType.KELUARAN and
 * wrapped in ResponsiveScaleBox and CommonGradientBackground.
 */
package snr.keikopos.feature.laporan.ppn

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import snr.keikopos.global.CommonGradientBackground
import snr.keikopos.global.ResponsiveScaleBox

class PpnKeluaranScreenBinding : Screen {
    @Composable
    override fun Content() {
        // currentOrThrow throws when this screen is composed outside a Voyager Navigator.
        val navigator = LocalNavigator.currentOrThrow
        ResponsiveScaleBox {
            CommonGradientBackground {
                // The back callback pops this screen off the navigator stack.
                PpnReportScreen(PpnReportType.KELUARAN, { navigator.pop() })
            }
        }
    }
}
