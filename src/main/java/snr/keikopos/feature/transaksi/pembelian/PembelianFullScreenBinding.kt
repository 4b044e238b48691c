/*
 * Wraps the purchase screen as a Voyager screen. It draws the screen inside the scaling box and
 * gradient background, and its back action pops this screen off the navigator stack.
 */
package snr.keikopos.feature.transaksi.pembelian

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import snr.keikopos.global.CommonGradientBackground
import snr.keikopos.global.ResponsiveScaleBox

class PembelianFullScreenBinding : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        ResponsiveScaleBox {
            CommonGradientBackground {
                // Keying remember on navigator keeps one back lambda across recompositions and
                // only builds a new one when the navigator changes.
                PembelianScreen(onBack = remember(navigator) { { navigator.pop() } })
            }
        }
    }
}
