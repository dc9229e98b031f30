/*
 * Captures one image part row's inputs, including the start index, an index offset, the available
 * count and both experiment flags. It replays them into standardImagePartRowRecompose with the
 * composer and changed mask supplied on each invocation.
 */
package xyz.calvevan.components.profile

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import xyz.calvevan.data.entity.account.AvatarPartEntity
import xyz.calvevan.dto2.profile.AvatarProfilePartDto

// Forwards the captured part row arguments together with the composer to the recompose function.
class StandardImagePartRowRecomposeScope(
    val parts: List<AvatarPartEntity>,
    val selectedPart: AvatarProfilePartDto?,
    val backgroundColor: Color,
    val imageBackgroundColor: Color,
    val startIndex: Int,
    val indexOffset: Int,
    val availableCount: Int,
    val exp20Active: Boolean,
    val exp29Active: Boolean,
    val onTap: (AvatarPartEntity?) -> Unit,
    val changedFlags: Int,
    val defaultFlags: Int,
) : (Composer, Int) -> Unit {
    /**
     * Arguments follow the constructor's field order, with composer and changed appended.
     * changedFlags and defaultFlags stay fixed from construction, while changed varies per call.
     */
    override fun invoke(composer: Composer, changed: Int) {
        standardImagePartRowRecompose(
            parts,
            selectedPart,
            backgroundColor,
            imageBackgroundColor,
            startIndex,
            indexOffset,
            availableCount,
            exp20Active,
            exp29Active,
            onTap,
            changedFlags,
            defaultFlags,
            composer,
            changed,
        )
    }
}
