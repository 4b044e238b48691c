/*
 * Starts the desktop app: main opens one window whose Navigator begins at MenuScreen, a column of
 * buttons where each button pushes a freshly built feature screen onto the navigation stack.
 */
package snr.keikopos

import androidx.compose.foundation.layout.*
import androidx.compose.material3.*
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.*
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.*
import snr.keikopos.feature.akuntansi.jurnal.ProsesJurnalFullScreenBinding
import snr.keikopos.feature.laporan.ppn.PpnKeluaranScreenBinding
import snr.keikopos.feature.laporan.ppn.PpnMasukanScreenBinding
import snr.keikopos.feature.transaksi.pembelian.PembelianFullScreenBinding
import snr.keikopos.feature.transaksi.resto.RestoOrderFullScreenBinding
import snr.keikopos.feature.transaksi.returbeli.ReturBeliFullScreenBinding
import snr.keikopos.feature.transaksi.returjual.ReturJualFullScreenBinding
import snr.keikopos.global.CommonGradientBackground
import snr.keikopos.global.ResponsiveScaleBox

object MenuScreen : Screen {
    /**
     * Each entry pairs a button label with a factory lambda, so every click builds a new screen
     * instance rather than reusing one made at startup. List order is button order.
     */
    private val menu: List<Pair<String, () -> Screen>> = listOf(
        "Pembelian" to { PembelianFullScreenBinding() },
        "Retur Beli" to { ReturBeliFullScreenBinding() },
        "Retur Jual" to { ReturJualFullScreenBinding() },
        "Resto Order" to { RestoOrderFullScreenBinding() },
        "Proses Jurnal" to { ProsesJurnalFullScreenBinding() },
        "PPN Masukan" to { PpnMasukanScreenBinding() },
        "PPN Keluaran" to { PpnKeluaranScreenBinding() }
    )

    @Composable
    override fun Content() {
        // currentOrThrow throws when no Navigator is in scope; main supplies one around
        // MenuScreen.
        val navigator = LocalNavigator.currentOrThrow
        ResponsiveScaleBox {
            CommonGradientBackground {
                Column(
                    Modifier.fillMaxSize(),
                    Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
                    Alignment.CenterHorizontally
                ) {
                    Text("KeikoPOS", style = MaterialTheme.typography.headlineMedium)
                    // Pushing keeps MenuScreen below the new screen, so a screen that pops, as
                    // ReturBeliFullScreenBinding does, comes back here.
                    menu.forEach { (title, screen) ->
                        Button({ navigator.push(screen()) }, Modifier.width(240.dp)) { Text(title) }
                    }
                }
            }
        }
    }
}

/**
 * Closing the window calls exitApplication, which ends the app. The window opens at 1280 by 860
 * dp.
 */
fun main() = application {
    Window(::exitApplication, rememberWindowState(size = DpSize(1280.dp, 860.dp)), title = "KeikoPOS") {
        // MaterialTheme wraps the Navigator, so every pushed screen inherits its typography and
        // colors.
        MaterialTheme { Navigator(MenuScreen) }
    }
}
