/*
 * Shows a scrolling profile screen that lists the progress of every pathway, sorted by title,
 * under a header with a back action. The pathway list comes from the tilesByPathway flow of
 * PathwayProgressViewModel and is collected as state. A derived, sorted copy feeds one row per
 * pathway, and tapping a row passes that pathway's id to mapWithShelf. Until the flow emits, only
 * the header is shown.
 */
package xyz.calvevan.app.ui.profile

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import xyz.calvevan.components.basic.HeaderWithBackIcon
import xyz.calvevan.components.basic.PathwayProgress
import xyz.calvevan.components.profile.PathwayProgress
import xyz.calvevan.theme.R
import java.util.UUID

@Composable
fun ProfileAllPathwayProgress(back: () -> Unit, mapWithShelf: (UUID) -> Unit) {
    val viewModel: PathwayProgressViewModel = hiltViewModel()
    // The initial value of null marks the list as not loaded yet, which keeps that case apart from
    // an empty list.
    val tilesWrapper = viewModel.tilesByPathway.collectAsState(null)
    val pathTileProgress by remember  {
        // Because derivedStateOf reads tilesWrapper.value, the sort runs again only when the
        // collected list changes, not on every recomposition.
        derivedStateOf {
            // Sort alphabetically by pathway title
            tilesWrapper.value?.sortedBy { it.pathTitle }
        }
    }
    LazyColumn(
        Modifier
            .fillMaxSize()
            .systemBarsPadding()
            .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_24))
    ) {
        item {
            HeaderWithBackIcon(
                Modifier.Companion.fillMaxWidth(),
                stringResource(id = xyz.calvevan.app.R.string.profile_all_pathway_progress_title),
                back = back
            )
        }
        // Show the sorted list once it has loaded; nothing while it is null
        pathTileProgress?.let {
            // Passing a null key makes the rows keyed by their position in the sorted list.
            items(it, key = null) { pathProgress ->
                val color = MaterialTheme.colorScheme.surface
                val textColor = MaterialTheme.colorScheme.onSurface
                // The click lambda is remembered with mapWithShelf and pathProgress as keys, so
                // each row keeps the same lambda until one of them changes.
                val clickFunction = remember(mapWithShelf, pathProgress) {
                    { mapWithShelf(pathProgress.pathId) }
                }
                PathwayProgress(
                    pathProgress,
                    color = color,
                    contentColor = textColor,
                    onClick = clickFunction
                )
            }
        }
        item { }
    }
}
