/*
 * Loads everything an orb preview screen needs, on the IO dispatcher, when the view model is
 * created: the orb and its cached data, its pathway, a theme colour, its child markdown pages and
 * videos, and audio tracks built from those pages. Results are published through state flows, and
 * the orb is published last. toggleAudioPlayer then feeds the prepared tracks to an audio binder
 * or pauses it, and records whether the player is active.
 */
package xyz.calvevan.components.screens.preview

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.calvevan.components.media.audio.AudioPlayerBinder
import xyz.calvevan.components.media.audio.TrackInfo
import xyz.calvevan.data.ContentDatabase
import xyz.calvevan.data.cache.LocalContentCache
import xyz.calvevan.data.content.OrbWithData
import xyz.calvevan.data.entity.content.ContentItemEntity
import xyz.calvevan.data.entity.content.HowWhyEntity
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.content.data.MarkdownPageDataContentDto
import xyz.calvevan.dto2.content.data.OrbDataContentDto
import xyz.calvevan.dto2.content.data.PathwayDataContentDto
import xyz.calvevan.theme.DefaultColorTokens
import xyz.calvevan.util.extensions.parse

class OrbPreviewViewModel @AssistedInject constructor(
  @Assisted orbId: UUID,
  contentDatabase: ContentDatabase,
  @Assisted audioEnabled: Boolean,
  localContentCache: LocalContentCache,
) : ViewModel() {

  // Filled once the orb's content has been loaded
  private lateinit var _audioTracks: List<TrackInfo>

  private val _playerActive = MutableStateFlow(false)

  val playerActive: StateFlow<Boolean> = _playerActive

  private val _content = MutableStateFlow<List<ContentItemEntity>>(emptyList())
  val content: StateFlow<List<ContentItemEntity>> = _content

  private val _orb = MutableStateFlow<OrbWithData?>(null)
  val orb: StateFlow<OrbWithData?> = _orb

  /**
   * Only entries with a non-null lastAnswered are emitted, so unanswered items never reach the
   * screen.
   */
  val howWhyResults: Flow<List<HowWhyEntity>> = contentDatabase.howWhyDao().observeAllForParent(orbId).map { it.filter { it.lastAnswered != null } }

  init {
    viewModelScope.launch {
      withContext(Dispatchers.IO) {
        val pathway = contentDatabase.pathwayDao().getPathForOrb(orbId)

        // Null if the orb row is missing or its data is not in the local cache.
        val orb = contentDatabase.orbDao().get(orbId)?.let {
          localContentCache.getDataDto<OrbDataContentDto>(
            id = it.contentItemId,
            version = it.contentItemVersion,
            type = ContentItemType.ORB,
          )?.let { dto ->
            OrbWithData(
              entity = it,
              data = dto as OrbDataContentDto,
            )
          }
        }

        val colorString = pathway?.baseColor
        // The pathway's base colour wins when both the pathway and its colour exist; otherwise the
        // orb's fallback colour is parsed, with DefaultOrbColor as the default value.
        val color = when {
          pathway != null && colorString != null -> Color.parse(colorString)
          else -> Color.parse(orb?.entity?.fallbackColor, DefaultColorTokens.DefaultOrbColor)
        }

        val pathwayDto = pathway?.let {
          localContentCache.getDataDto<PathwayDataContentDto>(it.contentItemId, it.contentItemVersion, it.type)
        }

        val relationships = contentDatabase.itemRelationshipDao().getChildren(
          contentId = orbId,
          types = setOf(ContentItemType.MARKDOWN_PAGE, ContentItemType.VIDEO),
        )

        // Each child is loaded through the DAO for its own type, and children whose rows are
        // missing are dropped.
        @Suppress("UNCHECKED_CAST")
        _content.value = relationships.mapNotNull {
          contentDatabase.getDaoForType(it.childType).get(it.childId) as ContentItemEntity?
        }

        // Reads the content list assigned just above, so these two steps must stay in this order.
        // A page gives a track only when its cached data has an audio media id, and missing titles
        // become empty strings.
        _audioTracks = content.value.filter { it.type == ContentItemType.MARKDOWN_PAGE }
          .mapNotNull { entity ->
            val markdownPageDto = localContentCache.getDataDto<MarkdownPageDataContentDto>(
              entity.contentItemId,
              entity.contentItemVersion,
              entity.type,
            ) as MarkdownPageDataContentDto?

            markdownPageDto?.audioMediaId?.let { audioId ->
              TrackInfo(
                markdownPageDto.title ?: "",
                pathwayDto?.title ?: "",
                pathwayDto?.featureImageSquare,
                audioId,
                color.toArgb(),
                true,
              )
            }
          }

        // Assigned after _audioTracks, so once orb is non-null the tracks are ready for
        // toggleAudioPlayer, which reads them when enabled is true.
        _orb.value = orb
      }
    }
  }

  fun toggleAudioPlayer(enabled: Boolean, control: AudioPlayerBinder?) {
    viewModelScope.launch {
      if (enabled) {
        control?.loadTracks(_audioTracks)
      } else {
        control?.pause()
      }
    }
    // Set at once, without waiting for the launched coroutine to load or pause.
    _playerActive.value = enabled
  }

  /**
   * Supplies the assisted orbId and audioEnabled arguments, while Dagger injects the remaining
   * constructor parameters.
   */
  @AssistedFactory
  interface OrbPreviewViewModelFactory {
    fun create(
      orbId: UUID,
      audioEnabled: Boolean,
    ): OrbPreviewViewModel
  }
}
