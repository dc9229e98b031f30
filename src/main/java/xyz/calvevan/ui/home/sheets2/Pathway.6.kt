package xyz.calvevan.ui.home.sheets2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import xyz.calvevan.repo.model.Pathway2
import xyz.calvevan.ui.NavActions
import xyz.calvevan.ui.home.HomeViewModel

// Lays out the pathway's tiles in a lazy list using the pathway's colours
// and keeps track of the expanded tile.
@Composable
private fun TileList(modifier: Modifier, pathway: Pathway2, navActions: NavActions) {
    val homeModel = hiltViewModel<HomeViewModel>()
    // Keyed on the id so the tile flow is created once per pathway; without remember, every
    // recomposition would start a new flow and collectAsState would resubscribe.
    val tiles by remember(pathway.id) {
        homeModel.observePathwayTiles(pathway.id)
    }.collectAsState(initial = emptyList())

    // Keyed on the pathway, so switching to another pathway clears the expanded tile; null means
    // no tile is expanded.
    val expandedItemIndex = remember(pathway) { mutableStateOf<Int?>(null) }
    val dividerColor = remember { Color.Gray.copy(alpha = .5f) }
    val colors = remember(pathway) { pathway.pathwayColors }

    // Tile content picks up onVariantColorOne by default, matching the variantColorOne background
    // below.
    CompositionLocalProvider(LocalContentColor provides colors.onVariantColorOne) {
        LazyColumn(
            modifier = modifier
                .background(colors.variantColorOne)
                .navigationBarsPadding(),
            content = pathwayTileItems(
                tiles,
                expandedItemIndex,
                colors,
                dividerColor,
                pathway,
                navActions,
            ),
        )
    }
}
