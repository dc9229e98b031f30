/*
 * Provides colour adjustments on Compose Color, each returning a new Color with the original
 * alpha. The RGB variants work on each channel directly. The rest convert to HSB or HSL with the
 * imported converters, change one component, clamp it to 0..1 and convert back. Plain scaling is
 * relative to the component's current value, while the "remaining" variants and rgbBrighten move a
 * fraction of the gap toward 1.
 */
package xyz.calvevan.util

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import xyz.calvevan.util.color.RgbHsbConverter
import xyz.calvevan.util.color.RgbHslConverter

fun Color.rgbBrighten(amount: Float): Color {
  val red = brightenRgbComponent(red, amount)
  val green = brightenRgbComponent(green, amount)
  val blue = brightenRgbComponent(blue, amount)
  return Color(red, green, blue, alpha)
}

fun Color.rgbDarken(amount: Float): Color {
  val red = darkenRgbComponent(red, amount)
  val green = darkenRgbComponent(green, amount)
  val blue = darkenRgbComponent(blue, amount)
  return Color(red, green, blue, alpha)
}

@Suppress("unused")
fun Color.brighten(amount: Float): Color {
  val (red, green, blue) = RgbHsbConverter.toHsb(red, green, blue)
  // The destructured names hold hue, saturation and brightness, not RGB; only the third is
  // changed.
  val bright = (blue + amount * blue).coerceAtMost(1f)
  val brightRgb = RgbHsbConverter.toRgb(red, green, bright)
  return Color(brightRgb[0], brightRgb[1], brightRgb[2], alpha)
}

@Suppress("unused")
fun Color.darken(amount: Float): Color {
  val (red, green, blue) = RgbHsbConverter.toHsb(red, green, blue)
  // Brightness keeps (1 - amount) of its value, for example 0.8 with amount 0.35 gives 0.52.
  // Amounts above 1 clamp to 0.
  val dark = (blue - amount * blue).coerceAtLeast(0f)
  val darkRgb = RgbHsbConverter.toRgb(red, green, dark)
  return Color(darkRgb[0], darkRgb[1], darkRgb[2], alpha)
}

fun Color.addLightness(amount: Float): Color {
  val (hue, saturation, lightness) = RgbHslConverter.toHsl(red, green, blue)
  // Scales lightness by its own value, so pure black (lightness 0) never changes.
  val light = (lightness + amount * lightness).coerceAtMost(1f)
  // Color.hsl takes hue in degrees, so the fraction from the converter is multiplied back by 360.
  return Color.hsl(hue * 360f, saturation, light, alpha)
}

fun Color.addRemainingLightness(amount: Float): Color {
  val (hue, saturation, lightness) = RgbHslConverter.toHsl(red, green, blue)
  // Moves lightness toward 1 by a fraction of the gap, e.g. 0.6 with amount 0.5 gives 0.8.
  val light = (lightness + ((1f - lightness) * amount)).coerceAtMost(1f)
  return Color.hsl(hue * 360f, saturation, light, alpha)
}

fun Color.removeLightness(amount: Float): Color {
  val (hue, saturation, lightness) = RgbHslConverter.toHsl(red, green, blue)
  val light = (lightness - amount * lightness).coerceAtLeast(0f)
  return Color.hsl(hue * 360f, saturation, light, alpha)
}

fun Color.hue(angle: Float): Color {
  val (hue, saturation, lightness) = RgbHslConverter.toHsl(red, green, blue)
  // The converter yields hue as a 0..1 fraction, so the angle is scaled by 360 before adding, e.g.
  // 0.8 plus 180° gives 1.3, wrapped to 0.3.
  val hue2 = hue + (angle / 360f)
  // Wrap the hue fraction back into 0..1
  val hueAdjusted = when {
    // For example, a hue of 0.05 turned by -36 degrees gives -0.05, which wraps to 0.95.
    hue2 < 0 -> hue2 + 1
    hue2 > 1 -> hue2 - 1
    else -> hue2
  }
  return Color.hsl(hueAdjusted * 360f, saturation, lightness, alpha)
}

@Suppress("unused")
fun Color.saturate(amount: Float): Color {
  val (hue, saturation, lightness) = RgbHslConverter.toHsl(red, green, blue)
  val sat = (saturation + amount * saturation).coerceAtMost(1f)
  return Color.hsl(hue * 360f, sat, lightness, alpha)
}

@Suppress("unused")
fun Color.desaturate(amount: Float): Color {
  val (hue, saturation, lightness) = RgbHslConverter.toHsl(red, green, blue)
  // Saturation keeps (1 - amount) of its value, for example 0.8 with amount 0.5 gives 0.4.
  val sat = (saturation - amount * saturation).coerceAtLeast(0f)
  return Color.hsl(hue * 360f, sat, lightness, alpha)
}

fun Color.Companion.parse(hex: String, default: Color = Color.Black): Color {
  // Any string parseColor rejects falls back to the default instead of throwing.
  return runCatching { Color(android.graphics.Color.parseColor(hex)) }.getOrElse { default }
}

/**
 * Returns the bright colour for inputs with luminance below 0.5 and the dark one otherwise, so
 * text drawn on this colour stays readable.
 */
fun Color.contrastColor(
  dark: Color = Color.Black,
  bright: Color = Color.White
) = if (luminance() < .5f) bright else dark

private fun brightenRgbComponent(component: Float, amount: Float): Float {
  // Moves each channel toward 1 by a fraction of its remaining headroom, e.g. 0.4 with amount 0.5
  // gives 0.7.
  return (component + ((1f - component) * amount)).coerceAtMost(1f)
}

/**
 * Scales each channel down by the fraction, for example 0.8 with amount 0.25 gives 0.6. An amount
 * of 1 gives black.
 */
private fun darkenRgbComponent(component: Float, amount: Float): Float {
  return (component - amount * component).coerceAtLeast(0f)
}

fun Color.complimentary(): Color {
  val hueRotated = hue(180f)
  // Dark results are lightened and bright ones darkened so the rotated colour keeps contrast with
  // its source.
  return if (hueRotated.luminance() < .5f) {
    // For example, a rotated colour with lightness 0.4 and luminance under 0.5 rises to lightness
    // 0.6, while removeLightness(0.5) halves the lightness of a bright one.
    hueRotated.addLightness(.5f)
  } else {
    hueRotated.removeLightness(.5f)
  }
}
