/*
 * Shows a review hint for one tile: ReviewHint loads the tile, a path containing it and that
 * path's offline section through a Hilt-provided view model, then renders the section's markdown
 * under a two-title header. Loading runs in a fixed order because the section lookup needs the id
 * of the path resolved first. ReviewHintJustText is a lighter variant that shows only a centered
 * line of text.
 */
package xyz.calvevan.ui.learn.sheets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import java.util.UUID
import xyz.calvevan.R
import xyz.calvevan.repo.model.OfflineSection
import xyz.calvevan.repo.model.Pathway2
import xyz.calvevan.repo.model.Tile2
import xyz.calvevan.ui.content.CalvevanMarkdownPage
import xyz.calvevan.util.parse

@Composable
fun ReviewHint(
  modifier: Modifier = Modifier,
  connection: NestedScrollConnection? = null,
  sectionId: UUID,
  tileId: UUID,
  currentPathId: UUID?
) {

  val viewModel = hiltViewModel<ReviewHintViewModel>()

  // Each of these starts as null and is filled in by the effect below, so the first compositions
  // draw nothing.
  val tile = remember { mutableStateOf<Tile2?>(null) }
  val path = remember { mutableStateOf<Pathway2?>(null) }
  val section = remember { mutableStateOf<OfflineSection?>(null) }

  // Recomputed only when the loaded path changes; it stays null when there is no path or the path
  // has no baseColor.
  val pathColor = remember(path.value){ path.value?.baseColor?.let{ Color.parse(it) } }

  // Keyed on sectionId alone, so a change to only tileId or currentPathId does not rerun this
  // loading.
  LaunchedEffect(sectionId){
    tile.value = viewModel.getTile(tileId)

    // Fall back to a random path containing the tile when no path is given or it can't be loaded
    path.value = if(currentPathId == null){
      viewModel.getRandomPathForTile(tileId)
    }else{
      viewModel.getPath(currentPathId) ?: viewModel.getRandomPathForTile(tileId)
    }

    // The section is loaded for whichever path was resolved above, including the fallback path.
    path.value?.let { resolvedPath ->
      section.value = viewModel.getOfflineSection(sectionId, resolvedPath.id)
    }
  }

  // Both the tile and the section must be loaded; if no path could be resolved, the section stays
  // null and nothing is shown.
  tile.value?.let { currentTile ->
    section.value?.let { currentSection ->
      CalvevanMarkdownPage(
        modifier,
        currentSection.textContent, connection,
        0, true, {
          // The tile title uses the path colour, or the theme's primary colour when pathColor is
          // null.
          Text(
            currentTile.title,
            modifier = Modifier
              .padding(horizontal = dimensionResource(id = R.dimen.large_padding))
              .padding(top = dimensionResource(id = R.dimen.standard_padding))
              .fillMaxWidth(),
            style = MaterialTheme.typography.h4,
            color = pathColor ?: MaterialTheme.colors.primary,
            textAlign = TextAlign.Center
          )
          Text(
            currentSection.title,
            modifier = Modifier
              .fillMaxWidth()
              .padding(
                bottom = dimensionResource(id = R.dimen.medium_padding),
                top = dimensionResource(id = R.dimen.standard_padding)
              ),
            style = MaterialTheme.typography.h3,
            textAlign = TextAlign.Center
          )
        },
        {}
      )
    }
  }
}

@Composable
fun ReviewHintJustText(
  modifier: Modifier = Modifier, text: String
){
  // Fixed spacers above and below keep the text's vertical spacing fixed regardless of the
  // modifier passed in.
  Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
    Spacer(Modifier.height(dimensionResource(id = R.dimen.standard_padding)))
    Text(
      text,
      style = MaterialTheme.typography.h6,
      textAlign = TextAlign.Center
    )
    Spacer(Modifier.height(dimensionResource(id = R.dimen.medium_padding)))
  }
}
