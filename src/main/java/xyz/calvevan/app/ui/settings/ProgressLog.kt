/*
 * Shows a scrollable screen of progress-sync log entries under a header with a back action. Each
 * entry shows its timestamp, its message and a divider. The entries come from a view model whose
 * database flow is collected as Compose state, so the list redraws whenever the stored logs
 * change.
 */
package xyz.calvevan.app.ui.settings

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.hilt.navigation.compose.hiltViewModel
import xyz.calvevan.components.basic.HeaderWithBackIcon
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanTypography

@Composable
fun ProgressLog(
    onBack: () -> Unit
) {
    // Resolved through Hilt for the current ViewModelStoreOwner, so recompositions reuse the same
    // instance.
    val model: ProgressLogViewModel = hiltViewModel()
    // Starts as an empty list, so only the header shows until the flow first emits.
    val logs = model.logs.collectAsState(initial = emptyList())

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding()
            .padding(horizontal = dimensionResource(id = R.dimen.padding_horizontal_16))
    ) {
        // The header is the first lazy item, so it scrolls away together with the entries.
        item {
            HeaderWithBackIcon(title = "Progress Sync Log", back = onBack)
        }

        items(logs.value) {
            Text(text = it.timestamp.toString(), style = MaterialTheme.calvevanTypography.h4)
            Text(text = it.message, style = MaterialTheme.calvevanTypography.p3)
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth(0.8f)
                    .padding(vertical = dimensionResource(id = R.dimen.padding_vertical_16)),
                thickness = dimensionResource(id = R.dimen.border_thick)
            )
        }
    }
}
