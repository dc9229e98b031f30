/*
 * Defines the app's text styles from two bundled font families and a size factor. Each FontFamily
 * maps pairs of weight and italic style to font resources, so Compose picks a file by the weight
 * and style that a TextStyle asks for. materialTypography builds the Material slots with fixed
 * sizes multiplied by scale. calvevanTypography calls it with the same scale and family and then
 * adds its own bold and normal variants, so both sets grow together. With scale 1.5, h1 becomes
 * 63.sp and chipText 15.sp, but the button's letterSpacing stays 0.25.sp because it is not
 * multiplied.
 */
package xyz.calvevan.ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import xyz.calvevan.R

// The app's two type families, Nunito and OpenDyslexic, bundled in res/font.
val Nunito: FontFamily = FontFamily(
    Font(R.font.nunito_regular),
    Font(R.font.nunito_italic, weight = FontWeight.Normal, style = FontStyle.Italic),
    Font(R.font.nunito_light, weight = FontWeight.Light),
    Font(R.font.nunito_light_italic, weight = FontWeight.Light, style = FontStyle.Italic),
    Font(R.font.nunito_semi_bold, weight = FontWeight.SemiBold),
    Font(R.font.nunito_semi_bold_italic, weight = FontWeight.SemiBold, style = FontStyle.Italic),
    Font(R.font.nunito_bold, weight = FontWeight.Bold),
    Font(R.font.nunito_bold_italic, weight = FontWeight.Bold, style = FontStyle.Italic),
)

/**
 * Declares the same eight weight and style pairs as Nunito, so any style built by the functions
 * below still finds an exact entry when this family is passed in. The light entries point at the
 * regular files and the semi-bold entries at the bold files. As a result, h1 and h2, which ask for
 * Light, render at regular weight in this family, and a SemiBold request looks the same as Bold.
 */
val OpenDyslexic: FontFamily = FontFamily(
    // No light or semi-bold files exist; those weights reuse the regular and bold files.
    Font(R.font.opendyslexic_regular),
    Font(R.font.opendyslexic_italic, weight = FontWeight.Normal, style = FontStyle.Italic),
    Font(R.font.opendyslexic_regular, weight = FontWeight.Light),
    Font(R.font.opendyslexic_italic, weight = FontWeight.Light, style = FontStyle.Italic),
    Font(R.font.opendyslexic_bold, weight = FontWeight.SemiBold),
    Font(R.font.opendyslexic_bold_italic, weight = FontWeight.SemiBold, style = FontStyle.Italic),
    Font(R.font.opendyslexic_bold, weight = FontWeight.Bold),
    Font(R.font.opendyslexic_bold_italic, weight = FontWeight.Bold, style = FontStyle.Italic),
)

// `fontFamily` is applied to every slot — Nunito by default, OpenDyslexic for the dyslexia font
// setting.
fun materialTypography(scale: Float, fontFamily: FontFamily = Nunito) = Typography(
    defaultFontFamily = fontFamily,
    h1 = TextStyle(fontWeight = FontWeight.Light, fontSize = 42.sp * scale, fontFamily = fontFamily),
    h2 = TextStyle(fontWeight = FontWeight.Light, fontSize = 36.sp * scale, fontFamily = fontFamily),
    h3 = TextStyle(fontWeight = FontWeight.Normal, fontSize = 26.sp * scale, fontFamily = fontFamily),
    h4 = TextStyle(fontWeight = FontWeight.Bold, fontSize = 22.sp * scale, fontFamily = fontFamily),
    h5 = TextStyle(fontWeight = FontWeight.Normal, fontSize = 20.sp * scale, fontFamily = fontFamily),
    h6 = TextStyle(fontWeight = FontWeight.Bold, fontSize = 16.sp * scale, fontFamily = fontFamily),
    body1 = TextStyle(fontWeight = FontWeight.Normal, fontSize = 14.sp * scale, fontFamily = fontFamily),
    body2 = TextStyle(fontWeight = FontWeight.Normal, fontSize = 12.sp * scale, fontFamily = fontFamily),
    button = TextStyle(
        fontWeight = FontWeight.Bold,
        fontSize = 14.sp * scale,
        fontFamily = fontFamily,
        letterSpacing = 0.25.sp
    ),
    caption = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp * scale,
        fontStyle = FontStyle.Italic,
        fontFamily = fontFamily
    ),
)

// Every size scales linearly with `scale`.
fun calvevanTypography(scale: Float, fontFamily: FontFamily = Nunito) = CalvevanTypography(
    material = materialTypography(scale, fontFamily),
    sectionBody = TextStyle(fontWeight = FontWeight.Normal, fontSize = 19.sp * scale, fontFamily = fontFamily),
    h2Bold = TextStyle(fontWeight = FontWeight.Bold, fontSize = 36.sp * scale, fontFamily = fontFamily),
    h3Bold = TextStyle(fontWeight = FontWeight.Bold, fontSize = 26.sp * scale, fontFamily = fontFamily),
    h4Normal = TextStyle(fontWeight = FontWeight.Normal, fontSize = 22.sp * scale, fontFamily = fontFamily),
    h5Bold = TextStyle(fontWeight = FontWeight.Bold, fontSize = 20.sp * scale, fontFamily = fontFamily),
    h6Normal = TextStyle(fontWeight = FontWeight.Normal, fontSize = 16.sp * scale, fontFamily = fontFamily),
    body1Bold = TextStyle(fontWeight = FontWeight.Bold, fontSize = 14.sp * scale, fontFamily = fontFamily),
    chipText = TextStyle(fontWeight = FontWeight.Bold, fontSize = 10.sp * scale, fontFamily = fontFamily),
)
