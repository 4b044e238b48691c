/*
 * Shared Compose building blocks for transaction screens. CommonScreen lays out a transparent
 * Scaffold with a back arrow, the caller's actions followed by a HelpButton keyed by the title, an
 * optional snackbar host and a scrolling column. InputField, NumberField and TableRow supply the
 * single-line fields and equal-width rows placed inside that column. NumberField wraps InputField
 * and converts between text and Double in both directions, so callers only deal with numbers.
 */
package snr.keikopos.feature.transaksi.shared

import androidx.compose.foundation.*
import androidx.compose.foundation.layout.*
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.*
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import snr.keikopos.feature.help.HelpButton
import snr.keikopos.global.ToastLevel

/** Kerangka layar: top bar dengan kembali, judul, aksi dan HelpButton; baris pesan berwarna toastLevel. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CommonScreen(
    title: String,
    onBack: () -> Unit,
    message: String = "",
    toastLevel: ToastLevel = ToastLevel.Info,
    snackbarHostState: SnackbarHostState? = null,
    actions: @Composable RowScope.() -> Unit = {},
    content: @Composable ColumnScope.() -> Unit
) {
    // Both the Scaffold and the top bar are transparent, so a background drawn behind the screen,
    // such as CommonGradientBackground, shows through.
    Scaffold(
        containerColor = Color.Transparent,
        topBar = {
            TopAppBar(
                { Text(title) },
                navigationIcon = { IconButton(onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Kembali") } },
                actions = { actions(); HelpButton(title) },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
            )
        },
        snackbarHost = { snackbarHostState?.let { SnackbarHost(it) } }
    ) { padding ->
        Column(
            Modifier.padding(padding).padding(horizontal = 16.dp).fillMaxSize().verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The message line only takes space when it has text; its colour comes from
            // toastLevel, which defaults to Info.
            if (message.isNotEmpty()) Text(message, color = toastLevel.color)
            content()
        }
    }
}

/**
 * The 200 dp width lives in the default modifier, so a caller that passes any modifier replaces
 * that width instead of adding to it.
 */
@Composable
fun InputField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    icon: (@Composable () -> Unit)? = null,
    modifier: Modifier = Modifier.width(200.dp)
) = OutlinedTextField(value, onValueChange, modifier, label = { Text(label) }, leadingIcon = icon, singleLine = true)

/** Isian angka: kosong dibaca 0, angka bulat tampil tanpa ",0". */
@Composable
fun NumberField(label: String, value: Double, onValueChange: (Double) -> Unit, modifier: Modifier = Modifier.width(180.dp)) =
    InputField(
        label, if (value == 0.0) "" else formatQty(value),
        { text -> text.toDoubleOrNull()?.let(onValueChange) ?: if (text.isEmpty()) onValueChange(0.0) else Unit },
        modifier = modifier
    )

/** Satu baris tabel laporan, kolom sama lebar. */
@Composable
fun TableRow(cells: List<String>, modifier: Modifier = Modifier, onCellClick: ((Int) -> Unit)? = null) =
    Row(modifier) {
        // Every cell gets weight 1f, so the columns share the row width equally. When onCellClick
        // is given, it receives the cell's index; for example, 2 for the third column.
        cells.forEachIndexed { i, cell ->
            Text(cell, Modifier.weight(1f).then(if (onCellClick != null) Modifier.clickable { onCellClick(i) } else Modifier))
        }
    }
