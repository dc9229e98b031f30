/*
 * Shows a full-screen map from the view model's map state, with a Build button pinned to the
 * bottom that calls the model's build action, and a centered spinner while the model's building
 * flag is true.
 */
package xyz.calvevan.app.ui.mocks

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import xyz.calvevan.components.basic.CalvevanStandardButton
import xyz.calvevan.map.view.MapView

@Composable
fun MockTilePlacer(
    back: () -> Unit,
) {
    // The view model is scoped to the nearest view model store owner, so it and its map state
    // survive recomposition.
    val model = hiltViewModel<MockTilePlacerViewModel>()
    val building by model.building.collectAsState()
    Box(Modifier
        .fillMaxSize()) {
        MapView(modifier = Modifier
            .fillMaxSize(),
            mapState = model.mapState)
        // Drawn after the map, so the spinner sits above it in the Box.
        if (building) {
            CircularProgressIndicator(Modifier.align(Alignment.Center))
        }
        // Placed last so it draws above the map; the navigation-bar padding keeps it clear of the
        // system bar.
        CalvevanStandardButton(modifier = Modifier
            .align(Alignment.BottomCenter)
            .navigationBarsPadding(),
            onClick = model::build,
            text = "Build")
    }
}
