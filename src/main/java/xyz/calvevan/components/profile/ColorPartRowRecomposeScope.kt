/*
 * Holds the arguments of one color part row as fields and, when invoked with a composer and a
 * changed mask, passes them in the same order to colorPartRowRecompose, so the row can be composed
 * again from the same captured inputs.
 */
package xyz.calvevan.components.profile

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import xyz.calvevan.data.entity.account.AvatarPartEntity
import xyz.calvevan.dto2.profile.AvatarProfilePartDto

// Forwards the captured color row arguments together with the composer to the recompose function.
class ColorPartRowRecomposeScope(
    val usableColors: List<AvatarPartEntity>,
    val usableColorsPaidTest: Map<*, *>,
    val selectedColor: AvatarProfilePartDto?,
    val backgroundColor: Color,
    val imageBackgroundColor: Color,
    val contentColor: Color,
    val accentColor: Color,
    val startIndex: Int,
    val availableCount: Int,
    val onTap: (AvatarPartEntity?) -> Unit,
    val changedFlags: Int,
    val defaultFlags: Int,
) : (Composer, Int) -> Unit {
    /**
     * changedFlags and defaultFlags stay fixed from construction, while changed is supplied fresh
     * on each invocation; composer and changed are appended after the captured fields.
     */
    override fun invoke(composer: Composer, changed: Int) {
        colorPartRowRecompose(
            usableColors,
            usableColorsPaidTest,
            selectedColor,
            backgroundColor,
            imageBackgroundColor,
            contentColor,
            accentColor,
            startIndex,
            availableCount,
            onTap,
            changedFlags,
            defaultFlags,
            composer,
            changed,
        )
    }
}
