/*
 * Shows a scrolling list of recent activity days. The composable gets its view model from Hilt and
 * collects that model's flow of day entities as state. It lists each entity's string form, newest
 * first, below a header whose back icon calls onBack.
 */
package xyz.calvevan.app.ui.settings

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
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
fun ActivityLog(onBack: () -> Unit) {
    val viewModel = hiltViewModel<ActivityLogViewModel>()

    // Starts as an empty list, so until the flow first emits, only the header is shown.
    val activities = viewModel.activities.collectAsState(initial = listOf())

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding()
            .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_16))
    ) {

        item {
            HeaderWithBackIcon(title = "Activity Log", back = onBack)
        }

        // Sorting by date ascending and then reversing gives newest first, so dates 1st, 3rd, 2nd
        // become 3rd, 2nd, 1st; this runs again on each recomposition.
        items(activities.value.sortedBy { it.localDate }.reversed()) {
            Text(
                text = it.toString(),
                modifier = Modifier.padding(
                    bottom = dimensionResource(id = R.dimen.padding_vertical_16)
                ), style = MaterialTheme.calvevanTypography.p3

            )
        }
    }
}
