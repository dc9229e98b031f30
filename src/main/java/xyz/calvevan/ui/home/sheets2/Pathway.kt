package xyz.calvevan.ui.home.sheets2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.flow.flowOf
import xyz.calvevan.ui.NavActions
import xyz.calvevan.ui.home.BottomSheetValue
import xyz.calvevan.ui.home.HomeViewModel

@Composable
fun PathwayShelf(
    modifier: Modifier = Modifier,
    previewHeight: Dp,
    expandedState: State<Float>,
    navActions: NavActions
) {
    val model: HomeViewModel = hiltViewModel()
    val p = model.pathwayShelfSate

    val activePathPair = model.activePath.collectAsState()
    val hasPreTestPair = model.hasPreTest.collectAsState()
    // Keyed on the active path value, so a new path swaps to a new observePathway flow; with no
    // path, the empty flowOf() leaves activePath null.
    val activePath by remember(activePathPair.value) {
        activePathPair.value?.let {
            model.observePathway(it.id)
        } ?: flowOf()
    }.collectAsState(null)
    // Skips all content only while the sheet is both settled and heading CLOSED, so content stays
    // composed during any open or close animation. Comes after the collectAsState calls so those
    // run on every composition.
    if (p.targetValue == BottomSheetValue.CLOSED && p.currentValue == BottomSheetValue.CLOSED) return
    val ap = activePath ?: return
    // Keyed on ap.id so stats are re-observed only when the pathway identity changes, not on every
    // pathway emission.
    val pathwayStats by remember(ap.id) { model.observePathwayStats(ap.id) }.collectAsState(null)
    val colors = remember(ap) { ap.pathwayColors }
    // Nothing is drawn until the first stats emission arrives.
    val ps = pathwayStats ?: return
    Column(modifier = modifier) {
        HeaderPager(
            modifier
                .fillMaxWidth()
                .height(previewHeight), ap, colors, ps, hasPreTestPair.value, expandedState, navActions
        )
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = colors.onVariantColorOne.copy(alpha = 0.5f)
        )
        TileList(Modifier.fillMaxWidth().weight(1f), ap, navActions)
    }
}
