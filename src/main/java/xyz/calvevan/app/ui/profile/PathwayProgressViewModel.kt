/*
 * Turns the repository's enrolled-tile progress rows into one progress entry per pathway. On each
 * emission, rows are grouped by pathway id, pathway-level fields are taken from the first row of
 * each group, and the rows become tiles. Because groupBy keeps first-appearance order, pathways
 * come out in the order the repository first emits them.
 */
package xyz.calvevan.app.ui.profile

import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.calvevan.components.profile.PathwayProgress
import xyz.calvevan.components.profile.PathwayProgressTile
import xyz.calvevan.data.repo.ContentRepo
import xyz.calvevan.util.extensions.parse

@HiltViewModel
class PathwayProgressViewModel @Inject constructor(
    contentRepo: ContentRepo
) : ViewModel() {
    val tilesByPathway: Flow<List<PathwayProgress>> =
        contentRepo.observeEnrolledTileProgressOrderedByPathwayProgressChange().map {
            it
                .groupBy { it.pathId }
                .filter { it.value.isNotEmpty() }
                .map {
                    // Pathway fields come from the group's first row; if rows in one group
                    // disagree, the values in later rows are ignored.
                    PathwayProgress(
                        pathId = it.key,
                        pathVersion = it.value[0].pathVersion,
                        pathProgress = it.value[0].pathProgress,
                        pathTitle = it.value[0].pathTitle,
                        enrolled = it.value[0].enrolled,
                        suspended = it.value[0].pathSuspended,
                        color = Color.parse(it.value[0].colour),
                        tiles = it.value.map {
                            PathwayProgressTile(
                                tileId = it.tileId,
                                sortOrder = it.sortOrder,
                                progress = it.progress
                            )
                        }.sortedBy { it.sortOrder }
                    )
                }
        }

    init {
        // Waits two seconds on the IO dispatcher; nothing follows the delay.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                delay(2_000)
            }
        }
    }
}
