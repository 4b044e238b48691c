package snr.keikopos.feature.transaksi.resto

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

// Full-screen wrapper for the resto order screen; without an onBack callback it pops the navigator.
class RestoOrderFullScreenBinding(
    @Transient private val onBack: (() -> Unit)? = null
) : Screen {
    @Composable
    override fun Content() {
        // Throws without an enclosing navigator, even when onBack is supplied.
        val nav = LocalNavigator.currentOrThrow
        // onBack is @Transient, so after deserialization it is null and pop runs instead.
        RestoOrderScreen({ if (onBack != null) onBack.invoke() else nav.pop() })
    }
}
