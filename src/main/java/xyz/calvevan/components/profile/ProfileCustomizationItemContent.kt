/*
 * Renders one row of body parts for a lazy list item by reading the current state values and
 * handing them to RecordPartRow. Reading each State's value here makes this composable recompose
 * when the restricted parts, the selected body or the loaded background change. Choosing a part is
 * sent back to the view model as a BODY part.
 */
package xyz.calvevan.components.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import java.util.UUID
import xyz.calvevan.data.content.RecordWithProgressAndTitle
import xyz.calvevan.data.entity.account.AvatarPartEntity
import xyz.calvevan.data.entity.account.AvatarPartType
import xyz.calvevan.dto2.profile.AvatarProfilePartDto
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.util.resource.LoadResult

/**
 * Item content for the Body tab of the profile customization: one row of body parts
 * starting at record index `exactIndex * 3`.
 */
@Composable
internal fun LazyItemScope.ProfileCustomizationItemContent(
    exactIndex: Int,
    records: List<RecordWithProgressAndTitle>,
    restrictedBodyPartsByRecordId: State<Map<UUID, AvatarPartEntity>>,
    selectedBody: State<AvatarProfilePartDto>,
    selectedImageBackground: State<LoadResult<Color>>,
    viewModel: ProfileCustomizationViewModel,
) {
    val recordsById = restrictedBodyPartsByRecordId.value
    val selectedPart = selectedBody.value
    // Item 0 starts at record 0 and item 2 at record 6; RecordPartRow receives this start index.
    val index = exactIndex * 3

    val backgroundColor: Color = MaterialTheme.calvevanColorScheme.defaultAvatarBackground
    // Falls back to the default background while no image background is loaded
    val currentBackgroundColor: Color =
        selectedImageBackground.value.payload ?: MaterialTheme.calvevanColorScheme.defaultAvatarBackground

    // The handler is remembered per viewModel, so the same lambda is reused across recompositions;
    // a null entity passes null pack and part ids.
    RecordPartRow(
        records,
        recordsById,
        selectedPart,
        backgroundColor,
        currentBackgroundColor,
        index = index,
        usePart = remember(viewModel) {
            { entity: AvatarPartEntity? ->
                viewModel.usePart(entity?.packId, entity?.id, AvatarPartType.BODY)
            }
        },
    )
}
