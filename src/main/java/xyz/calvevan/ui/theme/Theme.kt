/*
 * Builds the app's Compose theme. It picks one of two fixed extended color palettes from the dark
 * flag, builds typography scaled by a font factor, and provides both through composition locals.
 * Their Material parts are also passed to MaterialTheme. Composables read the extended values
 * through the MaterialTheme extension properties, which see whatever the nearest enclosing
 * CalvevanTheme provided. The locals are static, so a changed palette or typography recomposes the
 * whole content subtree rather than only the places that read it.
 */
package xyz.calvevan.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Defaults to the light palette, so a composable read outside CalvevanTheme still gets colors but
 * always light ones, whatever the system setting.
 */
private val LocalColors = staticCompositionLocalOf { LightColorPalette }
/**
 * No default typography exists, so reading calvevanTypography outside CalvevanTheme throws instead of
 * silently falling back like colors and shapes do.
 */
private val LocalTypography = staticCompositionLocalOf<CalvevanTypography> { error("CompositionLocal CalvevanTypography not yet present") }
/**
 * Never provided by CalvevanTheme, so calvevanShapes always returns this default; changing shapes means
 * editing ExtendedShapes, not the theme call.
 */
private val LocalShapes = staticCompositionLocalOf { ExtendedShapes }

/**
 * Used when darkTheme is false, with the Material colors passed positionally as the first
 * argument. The other named colors are outside Material's scheme and reach callers only through
 * calvevanColors.
 */
private val LightColorPalette: CalvevanColors =
    CalvevanColors(
        lightColors(
            primary = red600,
            primaryVariant = purple700,
            secondary = teal200,
            background = grey900,
            surface = greyWhite900,
            onPrimary = Color.White,
            onBackground = grey100,
            onSurface = greyBlack500
        ),
        iconPrimary = grey800,
        iconSecondary = grey200.copy(alpha = 0.5f),
        props2 = Color.White,
        itemColor = Color.White,
        inputPrimaryColor = greyWhite900,
        inputSecondaryColor = greyWhite800,
        bottomSheetBackground = grey400,
        bottomSheetCurrentlySelected = greyWhite900,
        answered = Color.White,
        bookmarkable = grey400,
        incorrect = Color.White,
        borderSecondary = grey400,
        buttonTabColor = grey900,
        placeholderBg = purple300,
        starUnselected = Color.White,
        starSelected = grey150.copy(alpha = 0.1f),
        tagSecondary = orange600,
        textPrimary = orange300,
        textSecondary = grey800,
        unanswered = grey200,
        backgroundSplash = yellow700,
        settingsIndicatorBg = grey400,
        correctColor = blueIce,
        green = greyBlack500,
        backIcon = red700,
        rowSecondary = green700,
        rectBg = grey700,
        card = orange700,
        background = green700,
        themeSelector = red800,
        props1 = purple800
    )

/**
 * Has the same fields as the light palette, with material named explicitly. Entries such as
 * tagSecondary, placeholderBg and correctColor are identical in both palettes, so they stay
 * constant when the theme flips.
 */
private val DarkColorPalette =
    CalvevanColors(
        material = darkColors(
            primary = red600,
            primaryVariant = purple700,
            secondary = teal200,
            background = grey200,
            surface = greyWhite900,
            onPrimary = Color.White,
            onBackground = grey900,
            onSurface = greyBlack500
        ),
        iconPrimary = grey200,
        iconSecondary = grey200.copy(alpha = 0.5f),
        props2 = Color.White,
        itemColor = grey100,
        inputPrimaryColor = grey150,
        inputSecondaryColor = grey300,
        bottomSheetBackground = grey900,
        bottomSheetCurrentlySelected = grey300,
        answered = grey100,
        bookmarkable = grey900,
        incorrect = grey100,
        borderSecondary = grey900,
        buttonTabColor = grey600.copy(alpha = 0.6f),
        placeholderBg = purple300,
        starUnselected = Color.White,
        starSelected = grey150.copy(alpha = 0.8f),
        tagSecondary = orange600,
        textPrimary = orange300,
        textSecondary = grey100,
        unanswered = Color.White,
        backgroundSplash = yellow500,
        settingsIndicatorBg = Color.Black,
        correctColor = blueIce,
        green = grey900,
        backIcon = red700,
        rowSecondary = green700,
        rectBg = grey700,
        card = orange700,
        background = green700,
        themeSelector = red800,
        props1 = blueIce
    )

/**
 * RoundedCornerShape(50) is a percentage, so buttons and chips get fully rounded pill ends.
 * contentView takes topStart, topEnd, bottomEnd and bottomStart in that order, giving 10dp top
 * corners and 25dp bottom corners.
 */
private val ExtendedShapes = CalvevanShapes(
    shapes,
    contentView = RoundedCornerShape(10.dp, 10.dp, 25.dp, 25.dp),
    buttonShape = RoundedCornerShape(50),
    chipShape =  RoundedCornerShape(50),
)


/**
 * Provides the chosen palette and scaled typography to content. darkTheme defaults to the system
 * setting, read during composition, and fontSizeAdjust defaults to 1f, which keeps the base sizes.
 */
@Composable
fun CalvevanTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    fontSizeAdjust: Float = 1f,
    content: @Composable() () -> Unit
) {
    // Both palettes are prebuilt top-level values, so switching themes swaps a reference instead
    // of constructing new colors.
    val colors = if (darkTheme) {
        DarkColorPalette
    } else {
        LightColorPalette
    }

    // Rebuilt on every recomposition of CalvevanTheme; fontSizeAdjust scales the sizes, so 1f keeps
    // the base sizes and 1.2f enlarges them by a fifth.
    val typography = calvevanTypography(scale = fontSizeAdjust, fontFamily = Nunito)

    // The providers wrap MaterialTheme so that content sees both the extended locals and the
    // Material values. LocalShapes is deliberately absent here.
    CompositionLocalProvider(
        LocalColors provides colors,
        LocalTypography provides typography,
    ) {
        // Receives the same shapes value that ExtendedShapes wraps, so Material components and the
        // extended accessor agree on the base shapes.
        MaterialTheme(
            colors = colors.material,
            typography = typography.material,
            shapes = shapes,
            content = content
        )
    }
}

/**
 * Convenience accessor to extended colors
 */
val MaterialTheme.calvevanColors: CalvevanColors
    /**
     * Reading CompositionLocal.current is composable-only, so this works only during composition.
     * It returns the palette chosen by the nearest enclosing CalvevanTheme.
     */
    @Composable
    get() = LocalColors.current

/**
 * Convenience accessor to extended typography
 */
val MaterialTheme.calvevanTypography: CalvevanTypography
    /**
     * Reflects the fontSizeAdjust of the nearest CalvevanTheme, so a nested theme overrides the
     * scale of an outer one for its own content.
     */
    @Composable
    get() = LocalTypography.current

/**
 * Convenience accessor to extended shapes
 */
val MaterialTheme.calvevanShapes: CalvevanShapes
    /**
     * Returns the same ExtendedShapes instance everywhere, unaffected by darkTheme or
     * fontSizeAdjust.
     */
    @Composable
    get() = LocalShapes.current
