/*
 * Builds two Nunito font families from bundled font resources and a Material3 Typography whose
 * sizes, line heights and letter spacing are all multiplied by one scale factor.
 * materialTypography creates each TextStyle through a local helper, so every style it sets shares
 * the chosen family and scale.
 */
package xyz.calvevan.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Covers weights 300, 400, 600 and 700, each upright and italic; the resource passed without a
 * weight gets normal weight and style, and FontWeight.Bold equals W700.
 */
val Nunito = FontFamily(
    Font(R.font.nunito_regular),
    Font(R.font.nunito_italic, FontWeight.Normal, FontStyle.Italic),
    Font(R.font.nunito_light, FontWeight.W300),
    Font(R.font.nunito_light_italic, FontWeight.W300, FontStyle.Italic),
    Font(R.font.nunito_semi_bold, FontWeight.W600),
    Font(R.font.nunito_semi_bold_italic, FontWeight.W600, FontStyle.Italic),
    Font(R.font.nunito_bold, FontWeight.W700),
    Font(R.font.nunito_bold_italic, FontWeight.Bold, FontStyle.Italic),
)

/**
 * Has no light weights and adds black, so it suits heavier text than Nunito.
 */
val NunitoCalvevan = FontFamily(
    Font(R.font.nunito_regular),
    Font(R.font.nunito_extra_bold_italic, FontWeight.ExtraBold, FontStyle.Italic),
    Font(R.font.nunito_extra_bold, FontWeight.ExtraBold, FontStyle.Normal),
    Font(R.font.nunito_semi_bold, FontWeight.SemiBold, FontStyle.Normal),
    Font(R.font.nunito_semi_bold_italic, FontWeight.SemiBold, FontStyle.Italic),
    Font(R.font.nunito_black, FontWeight.Black, FontStyle.Normal),
    Font(R.font.nunito_black_italic, FontWeight.ExtraBold, FontStyle.Italic),
)

/** Material3 type scale. [scale] multiplies every size. */
fun materialTypography(scale: Float, fontFamily: FontFamily = Nunito): Typography {
    // Sizes are in sp before scaling: titleMedium at scale 1.25 becomes 20sp text, 30sp line
    // height and 0.25sp tracking.
    fun t(
        size: Float,
        weight: FontWeight,
        tracking: Float = 0f,
        lineHeight: Float,
    ) = TextStyle(
        fontFamily = fontFamily,
        fontWeight = weight,
        fontSize = (size * scale).sp,
        lineHeight = (lineHeight * scale).sp,
        letterSpacing = (tracking * scale).sp,
    )
    // displayLarge, displayMedium, labelMedium and labelSmall are not set here, so they keep
    // Material3 defaults and ignore both scale and fontFamily.
    return Typography(
        displaySmall = t(36f, FontWeight.Normal, lineHeight = 44f),
        headlineLarge = t(32f, FontWeight.Normal, lineHeight = 40f),
        headlineMedium = t(28f, FontWeight.Normal, lineHeight = 36f),
        headlineSmall = t(24f, FontWeight.Normal, lineHeight = 32f),
        titleLarge = t(22f, FontWeight.Bold, lineHeight = 28f),
        titleMedium = t(16f, FontWeight.Bold, 0.2f, 24f),
        titleSmall = t(14f, FontWeight.Bold, 0.1f, 20f),
        bodyLarge = t(16f, FontWeight.Normal, 0.5f, 24f),
        bodyMedium = t(14f, FontWeight.Normal, 0.2f, 20f),
        bodySmall = t(12f, FontWeight.Normal, 0.4f, 16f),
        labelLarge = t(14f, FontWeight.Bold, 0.25f, 16f),
    )
}
