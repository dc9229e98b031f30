/*
 * Bundles the Material Colors with a fixed set of immutable constructor slots, and exposes
 * semantic role names as getters that read a slot on every access. Because screens use the roles,
 * remapping a role to another slot retints every use at once without touching the palettes.
 * Several roles share a slot and so always show the same colour.
 */
package xyz.calvevan.ui.theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

/**
 * The app's colours beside the Material ones. The palettes in Theme.kt fill the slots below; the
 * screens read the roles further down, each of which names the slot it shows.
 */
class CalvevanColors(
    val material: Colors,
    val iconPrimary: Color,
    val iconSecondary: Color,
    val props2: Color,
    val itemColor: Color,
    val inputPrimaryColor: Color,
    val inputSecondaryColor: Color,
    val bottomSheetBackground: Color,
    val bottomSheetCurrentlySelected: Color,
    val answered: Color,
    val bookmarkable: Color,
    val incorrect: Color,
    val borderSecondary: Color,
    val buttonTabColor: Color,
    val placeholderBg: Color,
    val starUnselected: Color,
    val starSelected: Color,
    val tagSecondary: Color,
    val textPrimary: Color,
    val textSecondary: Color,
    val unanswered: Color,
    val backgroundSplash: Color,
    val settingsIndicatorBg: Color,
    val correctColor: Color,
    val green: Color,
    val backIcon: Color,
    val rowSecondary: Color,
    val rectBg: Color,
    val card: Color,
    val background: Color,
    val themeSelector: Color,
    val props1: Color,
) {
    /**
     * primary, onBackground and onOnboardSurface read straight from the Material colours, so they
     * follow whatever Colors instance was passed in.
     */
    val primary get() = material.primary
    val onBackground get() = material.onBackground
    val shelfSurface get() = bottomSheetBackground
    val onShelfSurface get() = bottomSheetCurrentlySelected
    val onShelfSurfaceSurface get() = inputPrimaryColor
    val shelfSurfaceVariant get() = inputSecondaryColor
    val shelfSurfaceVariant2 get() = buttonTabColor
    val onboardSurface get() = backgroundSplash
    val onOnboardSurface get() = material.onBackground
    val contentViewColor get() = itemColor
    val onContentViewColor get() = green
    val alternativeSurface get() = settingsIndicatorBg
    val onAlternativeSurface get() = starUnselected
    val mapIconButtonColor get() = iconPrimary
    val positiveText get() = rowSecondary
    val negativeText get() = backIcon
    /**
     * progressBar and streakFreeze both read correctColor, so they can never differ. The same
     * holds for challengeActiveColor and statusSubmittedSurface, which both read card, and for
     * positiveText and statusCompletedSurface, which both read rowSecondary.
     */
    val progressBar get() = correctColor
    val streakFreeze get() = correctColor
    val masteryGradientStart get() = tagSecondary
    val masteryGradientEnd get() = textPrimary
    val highlightSurface get() = placeholderBg
    val onHighlightSurface get() = props2
    val challengeActiveColor get() = card
    val statusInProgressSurface get() = props1
    val statusSubmittedSurface get() = card
    val statusCompletedSurface get() = rowSecondary
    val statusErrorSurface get() = themeSelector
}
