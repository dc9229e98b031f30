/*
 * Gathers shared Compose button styling in one object: paddings, shapes, a disabled alpha, and
 * composable factories that build ButtonColors or a BorderStroke from theme colours. Every factory
 * reads MaterialTheme, calvevanColorScheme, LocalContentColor or a dimension resource, so each one
 * must be called during composition. Each factory passes its colours straight through to
 * ButtonDefaults.buttonColors or outlinedButtonColors. Parameter defaults may refer to earlier
 * parameters, so in some factories overriding an enabled colour also changes the matching disabled
 * colour.
 */
package xyz.calvevan.components.basic

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanColorScheme

object CalvevanButtonDefaults {
    /**
     * PaddingValues takes start, top, end and bottom in that order. contentPadding and
     * contentPaddingSession hold identical values.
     */
    val contentPadding = PaddingValues(16.dp, 8.dp, 16.dp, 8.dp)
    val contentPaddingSmall = PaddingValues(12.dp, 4.dp, 12.dp, 4.dp)
    val contentPaddingSession = PaddingValues(16.dp, 8.dp, 16.dp, 8.dp)
    val contentPaddingTiny = PaddingValues(8.dp, 4.dp, 8.dp, 4.dp)
    val contentPaddingMedium = PaddingValues(16.dp, 12.dp, 16.dp, 12.dp)
    val contentPaddingLarge = PaddingValues(18.dp, 16.dp, 18.dp, 16.dp)

    /**
     * The 50 is a percent of the shorter side, so the ends are fully rounded. For example, a 40dp
     * tall button gets a 20dp corner radius.
     */
    val defaultButtonShape = RoundedCornerShape(50)
    val onSurfaceButtonShape = RoundedCornerShape(8.dp)

    /**
     * Only defaultSurfaceButtonColors reads this value. The other factories write their alphas
     * inline.
     */
    val defaultDisabledAlpha = 0.5f

    /**
     * The disabled defaults come from the theme's primary and onPrimary, not from the arguments.
     * Passing only containerColor therefore leaves the disabled container at theme primary with
     * alpha 0.5.
     */
    @Composable
    fun defaultButtonColors(
        containerColor: Color = MaterialTheme.colorScheme.primary,
        contentColor: Color = MaterialTheme.colorScheme.onPrimary,
        disabledContainerColor: Color = MaterialTheme.colorScheme.primary.copy(alpha = 0.5f),
        disabledContentColor: Color = MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.5f),
    ) = ButtonDefaults.buttonColors(
        containerColor = containerColor,
        contentColor = contentColor,
        disabledContainerColor = disabledContainerColor,
        disabledContentColor = disabledContentColor
    )

    /**
     * disabledContainerColor follows the given containerColor at alpha 0.2. disabledContentColor
     * is always white at 0.2 unless it is passed explicitly.
     */
    @Composable
    fun defaultSessionButtonColors(
        containerColor: Color = Color.White,
        contentColor: Color = Color(0xFF646464),
        disabledContainerColor: Color = containerColor.copy(alpha = 0.2f),
        disabledContentColor: Color = Color.White.copy(alpha = 0.2f),
    ) = ButtonDefaults.buttonColors(
        containerColor = containerColor,
        contentColor = contentColor,
        disabledContainerColor = disabledContainerColor,
        disabledContentColor = disabledContentColor
    )

    /**
     * Both disabled defaults track the colours actually passed. copy sets the alpha rather than
     * scaling it, so an input with alpha 0.8 becomes 0.5 when disabled.
     */
    @Composable
    fun defaultSurfaceButtonColors(
        containerColor: Color = MaterialTheme.calvevanColorScheme.buttonOnSurfaceContainer,
        contentColor: Color = MaterialTheme.calvevanColorScheme.buttonOnSurfaceContent,
        disabledContainerColor: Color = containerColor.copy(alpha = defaultDisabledAlpha),
        disabledContentColor: Color = contentColor.copy(alpha = defaultDisabledAlpha),
    ) = ButtonDefaults.buttonColors(
        containerColor = containerColor,
        contentColor = contentColor,
        disabledContainerColor = disabledContainerColor,
        disabledContentColor = disabledContentColor
    )

    /**
     * The disabled state uses the surface-button colours at full alpha. Disabling therefore swaps
     * the white container for the surface container colour instead of fading it.
     */
    @Composable
    fun popSurfaceButtonColors(
        containerColor: Color = Color.White,
        contentColor: Color = MaterialTheme.calvevanColorScheme.buttonOnSurfaceContent,
        disabledContainerColor: Color = MaterialTheme.calvevanColorScheme.buttonOnSurfaceContainer,
        disabledContentColor: Color = MaterialTheme.calvevanColorScheme.buttonOnSurfaceContent,
    ) = ButtonDefaults.buttonColors(
        containerColor = containerColor,
        contentColor = contentColor,
        disabledContainerColor = disabledContainerColor,
        disabledContentColor = disabledContentColor
    )

    /**
     * The container is transparent in both states, so only the content colour, at half alpha,
     * shows that the button is disabled.
     */
    @Composable
    fun defaultTextButtonColors(
        contentColor: Color = MaterialTheme.calvevanColorScheme.buttonOnSurfaceContent,
    ) = ButtonDefaults.buttonColors(
        containerColor = Color.Transparent,
        contentColor = contentColor,
        disabledContainerColor = Color.Transparent,
        disabledContentColor = contentColor.copy(alpha = 0.5f)
    )

    /**
     * All four colours come from the theme's surface and onSurface. The disabled pair is these
     * same colours at alpha 0.5.
     */
    @Composable
    fun defaultNavButtonColors() = ButtonDefaults.buttonColors(
        containerColor = MaterialTheme.colorScheme.surface,
        contentColor = MaterialTheme.colorScheme.onSurface,
        disabledContainerColor = MaterialTheme.colorScheme.surface.copy(alpha = 0.5f),
        disabledContentColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f)
    )

    /**
     * The disabled colours are fixed greys that ignore the theme.
     */
    @Composable
    fun placeholderButtonColors() = ButtonDefaults.buttonColors(
        containerColor = MaterialTheme.colorScheme.primary,
        contentColor = MaterialTheme.colorScheme.onPrimary,
        disabledContainerColor = Color.Gray,
        disabledContentColor = Color.DarkGray
    )

    /**
     * The width is resolved from a dimension resource at call time. disabledColor defaults to the
     * chosen colour at alpha 0.38.
     */
    @Composable
    fun outlineBorder(
        width: Dp = dimensionResource(R.dimen.border_medium_thick),
        enabled: Boolean = true,
        color: Color = MaterialTheme.colorScheme.primary,
        disabledColor: Color = color.copy(alpha = 0.38f),
    ): BorderStroke {
        // The width is the same in both states; only the colour depends on enabled.
        return BorderStroke(width = width, color = if (enabled) color else disabledColor)
    }

    /**
     * Only the content colours are set here; outlinedButtonColors supplies the container colours.
     * The defaults follow the LocalContentColor at the call site.
     */
    @Composable
    fun defaultOutlineButtonColors(
        contentColor: Color = LocalContentColor.current,
        disabledContentColor: Color = LocalContentColor.current.copy(alpha = 0.5f),
    ) = ButtonDefaults.outlinedButtonColors(
        contentColor = contentColor,
        disabledContentColor = disabledContentColor
    )
}
