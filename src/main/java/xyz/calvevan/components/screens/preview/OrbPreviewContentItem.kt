/*
 * Picks a preview for one row of a lazy list from the runtime type of the item at the given index.
 * The list and orb color are set once at construction. invoke is then called per row with that
 * row's index. Markdown and video pages get previews keyed by content id and version.
 */
package xyz.calvevan.components.screens.preview

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import xyz.calvevan.data.entity.content.ContentItemEntity
import xyz.calvevan.data.entity.content.MarkdownPageEntity
import xyz.calvevan.data.entity.content.VideoPageEntity
import xyz.calvevan.theme.R

internal class OrbPreviewContentItem(
    private val items: List<ContentItemEntity>,
    private val orbColor: Color,
) {
    @Composable
    fun invoke(scope: LazyItemScope, i: Int) {
        // items[i] throws if i is outside the list, so callers must pass indices from 0 to
        // items.size - 1. Each branch then uses the smart-cast subtype.
        when (val content = items[i]) {
            is MarkdownPageEntity -> {
                MarkDownPreview(
                    contentId = content.contentItemId,
                    contentVersion = content.contentItemVersion,
                    modifier =
                        Modifier.padding(
                            horizontal = dimensionResource(R.dimen.padding_medium_small),
                        ),
                )
            }

            is VideoPageEntity -> {
                VideoPreview(
                    contentId = content.contentItemId,
                    contentVersion = content.contentItemVersion,
                    orbColor = orbColor,
                    modifier =
                        Modifier.padding(
                            horizontal = dimensionResource(R.dimen.padding_medium_small),
                        ),
                )
            }

            else -> {
                // Any other entity type still renders, showing only its raw id as text.
                Text(text = content.contentItemId.toString())
            }
        }
    }
}
