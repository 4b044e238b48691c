/*
 * App-wide UI state and wrappers. ResponsiveScaleBox measures the window and publishes whether it
 * is wide into AppState for other composables to read. CommonGradientBackground paints a light
 * vertical gradient behind its content.
 */
package snr.keikopos.global

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.*
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object AppState {
    val isWideScreenState: MutableState<Boolean> = mutableStateOf(false)
}

/** Warna baris pesan sebuah layar. */
enum class ToastLevel(val color: Color) {
    Info(Color(0xFF1565C0)),
    Danger(Color(0xFFC62828))
}

/** Mengisi jendela dan mencatat apakah layar lebar. */
@Composable
fun ResponsiveScaleBox(content: @Composable () -> Unit) {
    BoxWithConstraints(Modifier.fillMaxSize()) {
        // 840 dp is the breakpoint; a window exactly 840 dp wide already counts as wide.
        val wide = maxWidth >= 840.dp
        // The write happens in SideEffect, so the shared state changes only after a successful
        // composition, not during one.
        SideEffect { AppState.isWideScreenState.value = wide }
        content()
    }
}

@Composable
fun CommonGradientBackground(content: @Composable () -> Unit) {
    Box(
        Modifier.fillMaxSize().background(Brush.verticalGradient(listOf(Color(0xFFE3F2FD), Color(0xFFFFFFFF))))
    ) { content() }
}
