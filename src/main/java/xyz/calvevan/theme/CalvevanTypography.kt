/*
 * Produces a complete set of Compose text styles whose sizes all grow or shrink with a single
 * scale factor, and makes that set reachable from composables through a composition local. Data
 * flows from calvevanTypography, which builds a CalvevanTypography for a given scale and font
 * family, to a provider of LocalCalvevanTypography placed above the UI, and then to the
 * MaterialTheme.calvevanTypography getter that reads it back. The getter works only once the
 * provider is in place, so the build-and-provide step must run first. No state is kept here beyond
 * the value that is provided.
 */
package xyz.calvevan.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Plain holder of Compose text styles; as a data class it gives value equality and copy() to
 * override single styles.
 *
 * The full set of text styles for the theme, from display sizes down to small body text. It is
 * usually built by calvevanTypography and supplied through LocalCalvevanTypography.
 */
data class CalvevanTypography(
  val h0: TextStyle,
  val h0b: TextStyle,
  val h0Abi: TextStyle,
  val h1: TextStyle,
  val h2: TextStyle,
  val h3: TextStyle,
  val h3a: TextStyle,
  val h3b: TextStyle,
  val h4: TextStyle,
  val h5: TextStyle,
  val p1: TextStyle,
  val p1a: TextStyle,
  val p2: TextStyle,
  val p3: TextStyle,
  val p4: TextStyle,
  val signInWithGoogle: TextStyle,
  val onboardingHeader: TextStyle,
  val caption: TextStyle,
  val display: TextStyle,
  val hugeTitle: TextStyle,
  val hugeHeadline: TextStyle,
  val h6: TextStyle,
  val h7: TextStyle,
  val title: TextStyle,
  val headline: TextStyle,
  val body: TextStyle,
  val bodyMedium: TextStyle,
  val bodySmall: TextStyle,
  val error: TextStyle,
  val eyebrow: TextStyle,
  val statusBanners: TextStyle,
)

/**
 * Reading this without a provider throws, so a CalvevanTypography must be provided above any
 * composable that reads it. Because it is static, providing a new value recomposes the whole
 * provided subtree instead of tracking individual readers.
 */
val LocalCalvevanTypography = staticCompositionLocalOf<CalvevanTypography> { error("Not set yet") }

/**
 * Declared as an extension on the MaterialTheme object so that call sites read
 * MaterialTheme.calvevanTypography next to the stock theme accessors. It never touches
 * MaterialTheme's own typography, though: it returns only what LocalCalvevanTypography holds, so
 * changes to the Material typography do not appear here.
 */
val MaterialTheme.calvevanTypography: CalvevanTypography
    @Composable get() = LocalCalvevanTypography.current

/**
 * Multiplies every fontSize, letterSpacing and lineHeight by scale, while weight and style stay
 * fixed. For scale 1.2, h1 becomes 34.8sp text with 0.6sp letter spacing and a 40.8sp line height;
 * at 1.0 the literal values apply unchanged. Because sp times Float stays in sp, the scaled sizes
 * still follow the user's system font scale on top of this factor. Arguments are named and given
 * out of constructor order, which Kotlin allows, but all 31 properties must be supplied or the
 * call fails to compile. The error style sets neither fontFamily nor fontStyle, so the fontFamily
 * argument never reaches it and those fields stay unspecified. Several entries carry identical
 * values, such as body and signInWithGoogle, or caption and statusBanners. They are separate
 * literals, so editing one does not change the other, and eyebrow differs from display only by its
 * 50sp instead of 52sp size.
 */
fun calvevanTypography(
    scale: Float,
    fontFamily: FontFamily = NunitoCalvevan
) = CalvevanTypography(
    display = TextStyle(fontWeight = FontWeight.Black, fontStyle = FontStyle.Normal, fontSize = 52.sp * scale, letterSpacing = 0.5.sp * scale, lineHeight = 57.sp * scale, fontFamily = fontFamily),

    hugeTitle = TextStyle(fontWeight = FontWeight.Black, fontStyle = FontStyle.Normal, fontSize = 50.sp * scale, letterSpacing = 0.1.sp * scale, lineHeight = 50.sp * scale, fontFamily = fontFamily),
    hugeHeadline = TextStyle(fontWeight = FontWeight.Black, fontStyle = FontStyle.Normal, fontSize = 40.sp * scale, letterSpacing = 0.1.sp * scale, lineHeight = 40.sp * scale, fontFamily = fontFamily),

    h1 = TextStyle(fontWeight = FontWeight.ExtraBold, fontStyle = FontStyle.Normal, fontSize = 29.sp * scale, letterSpacing = 0.5.sp * scale, lineHeight = 34.sp * scale, fontFamily = fontFamily),
    h2 = TextStyle(fontWeight = FontWeight.ExtraBold, fontStyle = FontStyle.Normal, fontSize = 25.sp * scale, letterSpacing = 0.4.sp * scale, lineHeight = 30.sp * scale, fontFamily = fontFamily),
    h3 = TextStyle(fontWeight = FontWeight.ExtraBold, fontStyle = FontStyle.Normal, fontSize = 21.sp * scale, letterSpacing = 0.3.sp * scale, lineHeight = 25.sp * scale, fontFamily = fontFamily),
    h4 = TextStyle(fontWeight = FontWeight.ExtraBold, fontStyle = FontStyle.Normal, fontSize = 19.sp * scale, letterSpacing = 0.27.sp * scale, lineHeight = 22.5.sp * scale, fontFamily = fontFamily),
    h5 = TextStyle(fontWeight = FontWeight.ExtraBold, fontStyle = FontStyle.Normal, fontSize = 17.sp * scale, letterSpacing = 0.25.sp * scale, lineHeight = 20.sp * scale, fontFamily = fontFamily),
    h6 = TextStyle(fontWeight = FontWeight.ExtraBold, fontStyle = FontStyle.Normal, fontSize = 15.sp * scale, letterSpacing = 0.2.sp * scale, lineHeight = 17.sp * scale, fontFamily = fontFamily),
    h7 = TextStyle(fontWeight = FontWeight.ExtraBold, fontStyle = FontStyle.Normal, fontSize = 13.sp * scale, letterSpacing = 0.1.sp * scale, lineHeight = 15.sp * scale, fontFamily = fontFamily),

    title = TextStyle(fontWeight = FontWeight.SemiBold, fontStyle = FontStyle.Normal, fontSize = 19.sp * scale, letterSpacing = 0.3.sp * scale, lineHeight = 22.sp * scale, fontFamily = fontFamily),
    headline = TextStyle(fontWeight = FontWeight.SemiBold, fontStyle = FontStyle.Normal, fontSize = 17.sp * scale, letterSpacing = 0.25.sp * scale, lineHeight = 20.sp * scale, fontFamily = fontFamily),

    body = TextStyle(fontWeight = FontWeight.SemiBold, fontStyle = FontStyle.Normal, fontSize = 15.sp * scale, letterSpacing = 0.2.sp * scale, lineHeight = 18.sp * scale, fontFamily = fontFamily),
    bodyMedium = TextStyle(fontWeight = FontWeight.SemiBold, fontStyle = FontStyle.Normal, fontSize = 13.sp * scale, letterSpacing = 0.1.sp * scale, lineHeight = 15.sp * scale, fontFamily = fontFamily),
    bodySmall = TextStyle(fontWeight = FontWeight.SemiBold, fontStyle = FontStyle.Normal, fontSize = 11.sp * scale, letterSpacing = 0.1.sp * scale, lineHeight = 13.sp * scale, fontFamily = fontFamily),

    error = TextStyle(fontWeight = FontWeight.Bold, fontSize = 15.sp * scale, letterSpacing = 0.4.sp * scale, lineHeight = 15.sp * scale),
    eyebrow = TextStyle(fontWeight = FontWeight.Black, fontStyle = FontStyle.Normal, fontSize = 50.sp * scale, letterSpacing = 0.5.sp * scale, lineHeight = 57.sp * scale, fontFamily = fontFamily),
    statusBanners = TextStyle(fontWeight = FontWeight.Normal, fontStyle = FontStyle.Italic, fontSize = 12.sp * scale, letterSpacing = 0.4.sp * scale, lineHeight = 16.sp * scale, fontFamily = fontFamily),

    h0 = TextStyle(fontWeight = FontWeight.ExtraBold, fontStyle = FontStyle.Normal, fontSize = 34.sp * scale, letterSpacing = 0.5.sp * scale, lineHeight = 40.sp * scale, fontFamily = fontFamily),
    h0b = TextStyle(fontWeight = FontWeight.Black, fontStyle = FontStyle.Normal, fontSize = 34.sp * scale, letterSpacing = 0.5.sp * scale, lineHeight = 40.sp * scale, fontFamily = fontFamily),
    h0Abi = TextStyle(fontWeight = FontWeight.Black, fontStyle = FontStyle.Italic, fontSize = 34.sp * scale, letterSpacing = 0.5.sp * scale, lineHeight = 40.sp * scale, fontFamily = fontFamily),
    h3a = TextStyle(fontWeight = FontWeight.SemiBold, fontStyle = FontStyle.Normal, fontSize = 21.sp * scale, letterSpacing = 0.3.sp * scale, lineHeight = 25.sp * scale, fontFamily = fontFamily),
    h3b = TextStyle(fontWeight = FontWeight.Black, fontStyle = FontStyle.Normal, fontSize = 21.sp * scale, letterSpacing = 0.3.sp * scale, lineHeight = 25.sp * scale, fontFamily = fontFamily),
    p1 = TextStyle(fontWeight = FontWeight.Normal, fontStyle = FontStyle.Normal, fontSize = 17.sp * scale, letterSpacing = 0.25.sp * scale, lineHeight = 22.sp * scale, fontFamily = fontFamily),
    p1a = TextStyle(fontWeight = FontWeight.SemiBold, fontStyle = FontStyle.Normal, fontSize = 17.sp * scale, letterSpacing = 0.25.sp * scale, lineHeight = 22.sp * scale, fontFamily = fontFamily),
    p2 = TextStyle(fontWeight = FontWeight.SemiBold, fontStyle = FontStyle.Normal, fontSize = 15.sp * scale, letterSpacing = 0.2.sp * scale, lineHeight = 19.sp * scale, fontFamily = fontFamily),
    p3 = TextStyle(fontWeight = FontWeight.SemiBold, fontStyle = FontStyle.Normal, fontSize = 13.sp * scale, letterSpacing = 0.1.sp * scale, lineHeight = 16.sp * scale, fontFamily = fontFamily),
    p4 = TextStyle(fontWeight = FontWeight.SemiBold, fontStyle = FontStyle.Normal, fontSize = 11.sp * scale, letterSpacing = 0.1.sp * scale, lineHeight = 13.sp * scale, fontFamily = fontFamily),
    signInWithGoogle = TextStyle(fontWeight = FontWeight.SemiBold, fontStyle = FontStyle.Normal, fontSize = 15.sp * scale, letterSpacing = 0.2.sp * scale, lineHeight = 18.sp * scale, fontFamily = fontFamily),
    onboardingHeader = TextStyle(fontWeight = FontWeight.Black, fontStyle = FontStyle.Normal, fontSize = 29.sp * scale, letterSpacing = 0.5.sp * scale, lineHeight = 34.sp * scale, fontFamily = fontFamily),
    caption = TextStyle(fontWeight = FontWeight.Normal, fontStyle = FontStyle.Italic, fontSize = 12.sp * scale, letterSpacing = 0.4.sp * scale, lineHeight = 16.sp * scale, fontFamily = fontFamily),
)
