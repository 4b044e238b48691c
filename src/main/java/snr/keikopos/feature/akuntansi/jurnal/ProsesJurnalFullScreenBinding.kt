/*
 * Hosts ProsesJurnalScreen as a pushable Voyager screen inside the shared scaling and gradient
 * wrappers, and closes it by popping the navigator.
 */
package snr.keikopos.feature.akuntansi.jurnal

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import snr.keikopos.global.CommonGradientBackground
import snr.keikopos.global.ResponsiveScaleBox

/**
 * Pembungkus layar supaya ProsesJurnalScreen bisa di-push lewat Navigator.
 */
class ProsesJurnalFullScreenBinding : Screen {
    @Composable
    override fun Content() {
        // currentOrThrow fails outside a Navigator, so this screen must be shown through one.
        val nav = LocalNavigator.currentOrThrow
        ResponsiveScaleBox {
            CommonGradientBackground {
                ProsesJurnalScreen({ nav.pop() })
            }
        }
    }
}
