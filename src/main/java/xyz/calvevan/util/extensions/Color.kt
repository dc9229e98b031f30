/*
 * Colour adjustment helpers for Compose colours. They work either per RGB channel, or by
 * round-tripping through HSB or HSL with the converters and rebuilding the colour with its
 * original alpha. Hue comes back as a fraction and is scaled by 360 for Color.hsl. Most HSB and
 * HSL adjustments scale the current component relatively and clamp it to 0..1.
 */
package xyz.calvevan.util.extensions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import xyz.calvevan.util.color.RgbHsbConverter
import xyz.calvevan.util.color.RgbHslConverter

/**
 * Moves each channel a fraction of its remaining room toward 1. For example, 0.5 with amount 0.2
 * becomes 0.6.
 */
fun Color.rgbBrighten(amount: Float): Color {

    // fraction toward 1f
    return Color(
        brightenRgbComponent(red, amount),
        brightenRgbComponent(green, amount),
        brightenRgbComponent(blue, amount),
        alpha
    )
}

/**
 * Shrinks each channel by a fraction of itself. For example, 0.5 with amount 0.2 becomes 0.4.
 */
fun Color.rgbDarken(amount: Float): Color {

    // fraction toward 0f
    return Color(
        darkenRgbComponent(red, amount),
        darkenRgbComponent(green, amount),
        darkenRgbComponent(blue, amount),
        alpha
    )
}

/**
 * Multiplies the HSB value by (1 + amount) and caps it at 1. A value of 0.5 with amount 0.2
 * becomes 0.6, while a value of 0 stays 0, so black is unchanged.
 */
fun Color.brighten(amount: Float): Color {
    val hsb = RgbHsbConverter.toHsb(red, green, blue)
    val originalValue = hsb[2]
    val newValue = originalValue + amount * originalValue
    hsb[2] = newValue.coerceAtMost(1f)
    val (newRed, newGreen, newBlue) = RgbHsbConverter.toRgb(hsb[0], hsb[1], hsb[2])
    return Color(
        red = newRed, green = newGreen, blue = newBlue,
        alpha = alpha
    )
}

/**
 * Reduces the HSB value by amount times itself. An amount of 1 or more gives value 0.
 */
fun Color.darken(amount: Float): Color {
    val hsb = RgbHsbConverter.toHsb(red, green, blue)
    hsb[2] = (hsb[2] - amount * hsb[2]).coerceAtLeast(0f)
    val (newRed, newGreen, newBlue) = RgbHsbConverter.toRgb(hsb[0], hsb[1], hsb[2])
    return Color(
        red = newRed, green = newGreen, blue = newBlue,
        alpha = alpha
    )
}

/**
 * This scaling is relative to the current lightness, so a lightness of 0 never rises. For example,
 * 0.4 with amount 0.5 becomes 0.6.
 */
fun Color.addLightness(amount: Float): Color {
    val hsl = RgbHslConverter.toHsl(red, green, blue)
    val originalValue = hsl[2]
    val newValue = originalValue + amount * originalValue
    hsl[2] = newValue.coerceAtMost(1f)
    return Color.hsl(
        hue = hsl[0] * 360,
        saturation = hsl[1],
        lightness = hsl[2],
        alpha = alpha
    )
}

/**
 * Add [amount] *proportional* to the remaining effective room left
 */
fun Color.addRemainingLightness(amount: Float): Color {
    // For example, lightness 0.6 with amount 0.5 becomes 0.6 + 0.4 × 0.5 = 0.8, which reaches 1
    // only when amount is 1.
    val hsl = RgbHslConverter.toHsl(red, green, blue)
    val originalValue = hsl[2]
    val newValue = originalValue + (1f - originalValue) * amount
    hsl[2] = newValue.coerceAtMost(1f)
    return Color.hsl(
        hue = hsl[0] * 360,
        saturation = hsl[1],
        lightness = hsl[2],
        alpha = alpha
    )
}

fun Color.removeLightness(amount: Float): Color {
    val hsl = RgbHslConverter.toHsl(red, green, blue)
    hsl[2] = (hsl[2] - amount * hsl[2]).coerceAtLeast(0f)
    return Color.hsl(
        hue = hsl[0] * 360,
        saturation = hsl[1],
        lightness = hsl[2],
        alpha = alpha
    )
}

/**
 * Converts degrees to a turn fraction and wraps once. For example, hue 0.8 shifted by 180 becomes
 * 1.3, which wraps to 0.3.
 */
fun Color.hue(angle: Float): Color {
    val hsl = RgbHslConverter.toHsl(red, green, blue)
    var hue = hsl[0]
    hue = (hue + angle / 360f)
    hsl[0] = hue
    if (hsl[0] < 0f) {
        hsl[0] += 1f
    } else if (hsl[0] > 1f) {
        hsl[0] -= 1f
    } else hsl[0] = hue
    return Color.hsl(hue = hsl[0] * 360, saturation = hsl[1], lightness = hsl[2], alpha)
}

/**
 * Relative scaling, capped at 1. A grey with saturation 0 stays grey.
 */
fun Color.saturate(amount: Float): Color {
    val hsl = RgbHslConverter.toHsl(red, green, blue)
    val originalValue = hsl[1]
    val newValue = originalValue + amount * originalValue
    hsl[1] = newValue.coerceAtMost(1f)
    return Color.hsl(hue = hsl[0] * 360, saturation = hsl[1], lightness = hsl[2], alpha)
}

fun Color.desaturate(amount: Float): Color {
    val hsl = RgbHslConverter.toHsl(red, green, blue)
    hsl[1] = (hsl[1] - amount * hsl[1]).coerceAtLeast(0f)
    return Color.hsl(hue = hsl[0] * 360, saturation = hsl[1], lightness = hsl[2], alpha)
}


/**
 * Picks bright for colours whose luminance is below 0.5, and dark otherwise.
 */
fun Color.contrastColor(
    dark: Color = Color.Black,
    bright: Color = Color.White
): Color {
    return if (this.luminance() < .5f) bright else dark
}

/**
 * A null hex, or any throw from the Android parser such as an unknown format, yields fallback.
 */
fun Color.Companion.parse(hex: String?, fallback: Color = Color.Black): Color {
    hex ?: return fallback
    return try {
        Color(android.graphics.Color.parseColor(hex))
    } catch (e: Throwable) {
        fallback
    }
}

/**
 * Rotates the hue half a turn, then raises the lightness by half of itself if the result is dark,
 * or halves it if the result is light.
 */
fun Color.complimentary(): Color {
    val flipped = hue(180f)
    return if (flipped.luminance() < .5f) {
        flipped.addLightness(0.5f)
    } else {
        flipped.removeLightness(0.5f)
    }
}

/**
 * Only hex keys the remembered value, so a new fallback alone does not trigger a reparse.
 */
@Composable
fun rememberColor(hex: String?, fallback: Color) =
    remember(hex) { Color.parse(hex, fallback) }

private fun darkenRgbComponent(color: Float, fraction: Float): Float {
    // This is linear in RGBA space
    val result = (color) - (fraction * (color))

    return result.coerceAtLeast(0f)
}

private fun brightenRgbComponent(color: Float, fraction: Float): Float {
    // This is linear in RGBA space
    val result = (color) + (1f - (color)) * fraction
    // It CAN exceed 1, so we enforce if necessary

    return result.coerceAtMost(1f)
}
