package xyz.calvevan.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color

private val DarkColorScheme = darkColorScheme(
    primary = PrimaryOrange,
    onPrimary = Color.White,
    primaryContainer = Color(0xFF36304A),
    onPrimaryContainer = Color.White,
    secondary = SecondaryBlue,
    secondaryContainer = Color(0xFF181520),
    onSecondaryContainer = Color.White,
    tertiary = Pink80,
    tertiaryContainer = Color(0xFF373737),
    onTertiaryContainer = Color.White,
    background = Color(0xFF262626),
    onBackground = Color.White,
    surface = Color.Black,
    onSurface = Color.White,
)

/**
 * Same dark-toned values as DarkColorScheme: background 0xFF262626 with white text in both modes.
 */
private val LightColorScheme = lightColorScheme(
    primary = PrimaryOrange,
    onPrimary = Color.White,
    primaryContainer = Color(0xFF36304A),
    onPrimaryContainer = Color.White,
    secondary = SecondaryBlue,
    secondaryContainer = Color(0xFF181520),
    onSecondaryContainer = Color.White,
    tertiary = Pink80,
    tertiaryContainer = Color(0xFF373737),
    onTertiaryContainer = Color.White,
    background = Color(0xFF262626),
    onBackground = Color.White,
    surface = Color.Black,
    onSurface = Color.White,
)

/**
 * fontScale feeds both typographies, so Calvevan and Material text scale together; 1.0f keeps the
 * base sizes.
 */
@Composable
fun CalvevanSharedTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    fontScale: Float = 1.0f,
    content: @Composable () -> Unit,
) {
    // The light and dark Material schemes hold identical values, so switching darkTheme changes
    // only the Calvevan colors below, not the Material colors.
    val colorScheme = if (darkTheme) DarkColorScheme else LightColorScheme
    val calvevanColors = if (darkTheme) DarkCalvevanColorScheme else LightCalvevanColorScheme

    // Calvevan colors and typography are provided outside MaterialTheme so content can read both the
    // Local values and MaterialTheme.
    CompositionLocalProvider(
        LocalCalvevanColorScheme provides calvevanColors,
        LocalCalvevanTypography provides calvevanTypography(fontScale),
    ) {
        MaterialTheme(
            colorScheme = colorScheme,
            typography = materialTypography(fontScale),
            content = content,
        )
    }
}
