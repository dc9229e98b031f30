/*
 * Turns a mutable list of pathways into lazy-list rows, each a full-width text button inside an
 * elevated surface showing the pathway's headline. MatchingPathwaysItems is a function taking a
 * LazyListScope, so it can stand in for a list content lambda. A click clears focus, then asks the
 * view model for that pathway's dependency in a coroutine.
 */
package xyz.calvevan.ui.home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.dimensionResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import xyz.calvevan.R
import xyz.calvevan.repo.model.Pathway2

private class MatchingPathwaysItems(val matchingPathways: MutableState<List<Pathway2>>,
                                    private val focusManager: FocusManager,
                                    private val scope: CoroutineScope,
                                    private val viewModel: HomeViewModel) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // The row count is the list's size when invoke runs, and each row reads the current list
        // again by its index.
        lazyListScope.items(
            count = matchingPathways.value.size,
            itemContent = { i ->
                val pathway = matchingPathways.value[i]

                CalvevanElevationBox {
                    Column {
                        // Focus is cleared at once on click, while the view model request runs
                        // later in the given scope and is cancelled along with it.
                        TextButton(onClick = {
                            focusManager.clearFocus()
                            scope.launch {
                                viewModel.requestDependency(pathway.id)
                            }
                        }, modifier = Modifier.fillMaxWidth()) {
                            Text(pathway.headline)
                        }
                    }
                }
            },
        )
    }
}

/**
 * A surface at the standard elevation, so each search result row stands above the list behind it.
 */
@Composable
private fun CalvevanElevationBox(content: @Composable () -> Unit) {
    Surface(elevation = dimensionResource(R.dimen.elevation_standard), content = content)
}
