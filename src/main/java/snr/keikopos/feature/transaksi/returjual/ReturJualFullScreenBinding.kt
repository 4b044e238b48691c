/*
 * A Voyager screen that shows ReturJualScreen inside scaling and gradient containers, with a back
 * action that pops the current navigator.
 */
package snr.keikopos.feature.transaksi.returjual

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import snr.keikopos.global.CommonGradientBackground
import snr.keikopos.global.ResponsiveScaleBox

class ReturJualFullScreenBinding : Screen {
    @Composable
    override fun Content() {
        // currentOrThrow throws when no navigator is provided, so this screen must be shown inside
        // a Voyager Navigator.
        val navigator = LocalNavigator.currentOrThrow

        ResponsiveScaleBox {
            CommonGradientBackground {
                // Keying remember on navigator keeps one onBack instance across recompositions and
                // rebuilds it only when the navigator changes.
                val onBack: () -> Unit = remember(navigator) { { navigator.pop() } }
                ReturJualScreen(onBack = onBack)
            }
        }
    }
}
