/*
 * Shows an info icon that opens a dialog listing the keyboard keys. Both the confirm and the
 * cancel actions only close it.
 */
package snr.keikopos.feature.help

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.*
import androidx.compose.runtime.*
import snr.keikopos.feature.transaksi.penjualan.ui.smalldialogWidth
import snr.keikopos.global.CustomDialog

/** Tombol bantuan di top bar: membuka daftar tombol keyboard yang berlaku di layar itu. */
@Composable
fun HelpButton(title: String) {
    // open is local to each HelpButton, so every screen's button keeps its own dialog state.
    var open by remember { mutableStateOf(false) }
    IconButton({ open = true }) { Icon(Icons.Default.Info, "Bantuan $title") }
    if (open) CustomDialog(
        "Bantuan: $title", { open = false }, { open = false }, "OK", cancelText = "Tutup", widthFraction = smalldialogWidth
    ) {
        Text(
            "Enter: pindah ke isian berikutnya / konfirmasi dialog\n" +
                "Esc: tutup dialog atau daftar pilihan\n" +
                "Panah atas/bawah: ganti pilihan dropdown\n" +
                "Panah kiri/kanan: pindah antar tombol dialog"
        )
    }
}
