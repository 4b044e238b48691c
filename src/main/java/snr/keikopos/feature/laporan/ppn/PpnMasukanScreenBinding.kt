/*
 * Shows the same PpnReportScreen as its KELUARAN sibling, but with PpnReportType.MASUKAN, inside
 * the same scaling and gradient wrappers.
 */
package snr.keikopos.feature.laporan.ppn

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import snr.keikopos.global.CommonGradientBackground
import snr.keikopos.global.ResponsiveScaleBox

class PpnMasukanScreenBinding : Screen {
    @Composable
    override fun Content() {
        // The navigator is read here so the lambda below can capture it.
        val navigator = LocalNavigator.currentOrThrow
        ResponsiveScaleBox {
            CommonGradientBackground {
                // Back pops to whichever screen pushed this one.
                PpnReportScreen(PpnReportType.MASUKAN, { navigator.pop() })
            }
        }
    }
}
