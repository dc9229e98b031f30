/*
 * Builds the scrolling preview screen for one orb and renders a markdown page or video content
 * item inside a rounded surface. OrbPreview gets a view model keyed by the orb id and collects its
 * flows. From them it lays out a header row once the orb is loaded, then how/why result rows, then
 * content rows, then a footer. MarkDownPreview and VideoPreview each load a content item by id and
 * version, and they draw nothing while its payload is null.
 */
package xyz.calvevan.components.screens.preview

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.hilt.navigation.compose.hiltViewModel
import xyz.calvevan.components.caches.rememberCachedVideoMetadata
import xyz.calvevan.components.caches.rememberContentData
import xyz.calvevan.components.markdown.SimpleNonScrollableMarkdownPage
import xyz.calvevan.components.media.video.SimpleVideoView
import xyz.calvevan.components.util.BackStackTreatment
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.content.data.MarkdownPageDataContentDto
import xyz.calvevan.dto2.content.data.VideoDataContentDto
import xyz.calvevan.theme.DefaultColorTokens
import xyz.calvevan.theme.R
import xyz.calvevan.util.extensions.parse
import java.util.UUID

@Composable fun OrbPreview(
  orbId: UUID,
  playerActive: Boolean = false,
  close: () -> Unit,
  howWhyResult: (UUID, BackStackTreatment) -> Unit,
) {
  // Keyed by the orb id string, so each orb gets its own view model. The factory callback runs
  // only when no view model exists yet for that key, so later changes to playerActive do not reach
  // an existing instance.
  val vm = hiltViewModel<OrbPreviewViewModel, OrbPreviewViewModel.OrbPreviewViewModelFactory>(
    key = orbId.toString(),
  ) { factory ->
    factory.create(orbId, playerActive)
  }

  val content by vm.content.collectAsState()
  // The State object is kept, not just its value, so the footer can be handed it.
  val orbState = vm.orb.collectAsState()
  val orb by orbState
  // Until the flow emits, the list is empty and no how/why rows are laid out.
  val howWhyResults by vm.howWhyResults.collectAsState(initial = listOf())
  // Shadows the parameter, so from here on the view model's value is used.
  val playerActive by vm.playerActive.collectAsState()
  // While the orb or its entity is null, the first argument is null and DefaultOrbColor is passed
  // as the second.
  val orbColor = Color.parse(orb?.entity?.fallbackColor, DefaultColorTokens.DefaultOrbColor)
  Box(Modifier.fillMaxSize().systemBarsPadding()) {
    LazyColumn(Modifier.fillMaxSize()) {
      // A delegated property cannot be smart-cast, so a local copy is null-checked instead.
      val orbVal = orb
      if (orbVal != null) {
        item {
          with(OrbPreviewItem(close, orbVal, orbColor)) { Content() }
        }
      }

      // Each row receives the whole list plus its index and picks its own entry.
      items(howWhyResults.size) { i ->
        OrbPreviewHowWhyItem(howWhyResults, howWhyResult, orbColor).invoke(this, i)
      }

      items(content.size) { i ->
        OrbPreviewContentItem(content, orbColor).invoke(this, i)
      }

      item {
        // Reads the orb state inside the item so the footer follows later updates
        OrbPreviewCuriousFooter(orbState).invoke(this)
      }
    }
  }
}

@Composable internal fun MarkDownPreview(
  modifier: Modifier = Modifier,
  contentId: UUID,
  contentVersion: Int,
) {
  // The cast lets a null payload through as null, so nothing is rendered until the content has
  // loaded. A payload of another type would throw.
  val content = rememberContentData<MarkdownPageDataContentDto>(
    contentItemId = contentId,
    contentItemVersion = contentVersion,
    contentItemType = ContentItemType.MARKDOWN_PAGE,
  ).value.payload as MarkdownPageDataContentDto?
  if (content != null) {
    // The bottom padding spaces stacked previews apart.
    Surface(
      modifier.padding(bottom = dimensionResource(id = R.dimen.padding_large)),
      shape = MaterialTheme.shapes.large,
      color = MaterialTheme.colorScheme.surface,
      contentColor = MaterialTheme.colorScheme.onSurface,
    ) {
      // The markdown is laid out without its own scrolling, so it can sit inside the LazyColumn
      // row. The title is supplied as its header.
      SimpleNonScrollableMarkdownPage(
        modifier = Modifier
          .fillMaxWidth()
          .padding(
            horizontal = dimensionResource(id = R.dimen.padding_medium_large),
          )
          .padding(bottom = dimensionResource(id = R.dimen.padding_medium)),
        markdown = content.markdownContent,
        header = { MarkDownPreviewTitle(content).Content() },
      )
    }
  }
}

@Composable internal fun VideoPreview(
  modifier: Modifier = Modifier,
  contentId: UUID,
  contentVersion: Int,
  orbColor: Color,
) {
  // The State is kept so its payload can be read again below.
  val content = rememberContentData<VideoDataContentDto>(
    contentItemId = contentId,
    contentItemVersion = contentVersion,
    contentItemType = ContentItemType.VIDEO,
  )
  val video = content.value.payload as VideoDataContentDto?
  if (video != null) {
    // Metadata is looked up by the video's media id, separately from the content item.
    val metadata = rememberCachedVideoMetadata(video.videoMediaId)

    Surface(
      modifier.padding(bottom = dimensionResource(id = R.dimen.padding_large)),
      shape = MaterialTheme.shapes.large,
      color = MaterialTheme.colorScheme.surface,
      contentColor = MaterialTheme.colorScheme.onSurface,
    ) {
      if (content.value.payload != null) {
        val meta = metadata.value.payload
        // Once metadata is present, the height follows the video's proportions, for example 1920
        // by 1080 gives a ratio of about 1.78. Before that, only the width is fixed.
        SimpleVideoView(
          modifier = Modifier
            .fillMaxWidth().then(
              if (meta != null) Modifier.aspectRatio(
                ratio = meta.width.toFloat() / meta.height,
              ) else Modifier,
            ),
          mediaId = video.videoMediaId,
          backgroundColor = orbColor,
          textColor = Color.White, onComplete = { _, _, _, _ -> },
          videoMetadata = metadata,
        )
      }
    }
  }
}
