/*
 * Composes one row of body parts in a lazy list, where the item index picks the start of a slice
 * of the shared parts list at three times the index. An available count is derived from whichever
 * experiment is active and the user's progress in it, and passed to StandardImagePartRow with both
 * experiment flags. Tapping a part sends its pack id and id to the view model as a BODY part, or
 * nulls when the tapped value is null.
 */
package xyz.calvevan.components.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import xyz.calvevan.data.entity.account.AvatarPartEntity
import xyz.calvevan.data.entity.account.AvatarPartType
import xyz.calvevan.dto2.profile.AvatarProfilePartDto
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.util.resource.LoadResult

/**
 * The State fields are read during composition, so the row is redrawn when they change; parts and
 * viewModel are fixed at construction.
 */
internal class ProfileCustomizationBodyItems(
    private val selectedBody: State<AvatarProfilePartDto?>,
    private val selectedImageBackground: State<LoadResult<Color>>,
    private val exp20Active: State<Boolean>,
    private val stampCount: State<Int>,
    private val exp29Active: State<Boolean>,
    private val exp29CollectedDays: State<Int>,
    private val parts: List<AvatarPartEntity>,
    private val viewModel: ProfileCustomizationViewModel,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        val selectedBody = selectedBody.value
        // For example, index 2 gives startIndex 6.
        val startIndex = index * 3
        val backgroundColor = MaterialTheme.calvevanColorScheme.defaultAvatarBackground
        // When the loaded background has no payload, both colors end up as the default avatar
        // background.
        val imageBackgroundColor = selectedImageBackground.value.payload
            ?: MaterialTheme.calvevanColorScheme.defaultAvatarBackground

        // The count depends on the active experiment and the user's progress in it
        val availableCount = if (exp20Active.value) {
            // exp20 wins when both experiments are active. Stamps 0 or 1 give 1, 2 or 3 give 2, 4
            // gives 3, 5 gives 4, 6 gives 5, and 7 or more give Int.MAX_VALUE; negative counts
            // also fall into the first case and give 1.
            val stamps = stampCount.value
            when {
                stamps <= 1 -> 1
                stamps <= 3 -> 2
                stamps <= 4 -> 3
                stamps <= 5 -> 4
                stamps <= 6 -> 5
                else -> Int.MAX_VALUE
            }
        } else if (exp29Active.value) {
            // Days 0 or 1 give 2, days 2 through 5 give 3, and 6 or more give Int.MAX_VALUE; for
            // example, 4 days gives 3.
            val days = exp29CollectedDays.value
            when {
                days < 2 -> 2
                days < 6 -> 3
                else -> Int.MAX_VALUE
            }
        } else {
            // Without either experiment, the count is the same value the experiment branches reach
            // at their highest progress.
            Int.MAX_VALUE
        }

        StandardImagePartRow(
            parts,
            selectedBody,
            backgroundColor,
            imageBackgroundColor,
            startIndex,
            availableCount = availableCount,
            exp20Active = exp20Active.value,
            exp29Active = exp29Active.value,
            onTap = {
                viewModel.usePart(it?.packId, it?.id, AvatarPartType.BODY)
            },
        )
    }
}
