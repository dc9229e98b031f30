/*
 * Jetpack Compose Material buttons share one set of colour, padding, shape and border defaults
 * here. The string-resource StandardButton resolves its label and passes everything to the String
 * overload. That overload wraps Material Button and lays out an optional start icon, centred text
 * and an optional end icon. CalvevanNavButton builds on StandardButton with alternative-surface
 * colours, small padding and a 20dp icon. The outlined and plain text buttons take their border
 * and colours from CalvevanButtonDefaults. CalvevanIconButton is a separate round clickable box
 * that dims its content when disabled.
 */
package xyz.calvevan.ui.common

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.contentColorFor
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import xyz.calvevan.ui.theme.calvevanColors
import xyz.calvevan.ui.theme.calvevanShapes

@Composable
internal fun StandardButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    @StringRes text: Int,
    startIcon: @Composable RowScope.(modifier: Modifier) -> Unit = {},
    endIcon: @Composable RowScope.(modifier: Modifier) -> Unit = {},
    colors: ButtonColors = CalvevanButtonDefaults.buttonColors(),
    shape: Shape = MaterialTheme.calvevanShapes.buttonShape,
    border: BorderStroke? = null,
    contentPadding: PaddingValues = CalvevanButtonDefaults.contentPadding,
    elevation: ButtonElevation? = ButtonDefaults.elevation(),
    enabled: Boolean = true,
    textStyle: TextStyle = MaterialTheme.typography.button,
    iconSize: Dp = 24.dp,
) {
    // The resource is looked up with stringResource during composition, so the label follows the
    // current configuration; every other argument is forwarded unchanged.
    StandardButton(
        modifier = modifier,
        onClick = onClick,
        text = stringResource(text),
        startIcon = startIcon,
        endIcon = endIcon,
        colors = colors,
        shape = shape,
        border = border,
        contentPadding = contentPadding,
        elevation = elevation,
        enabled = enabled,
        textStyle = textStyle,
        iconSize = iconSize,
    )
}

@Composable
internal fun StandardButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: String,
    startIcon: @Composable RowScope.(modifier: Modifier) -> Unit = {},
    endIcon: @Composable RowScope.(modifier: Modifier) -> Unit = {},
    colors: ButtonColors = CalvevanButtonDefaults.buttonColors(),
    shape: Shape = MaterialTheme.calvevanShapes.buttonShape,
    border: BorderStroke? = null,
    contentPadding: PaddingValues = CalvevanButtonDefaults.contentPadding,
    elevation: ButtonElevation? = ButtonDefaults.elevation(),
    enabled: Boolean = true,
    textStyle: TextStyle = MaterialTheme.typography.button,
    iconSize: Dp = 24.dp,
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        elevation = elevation,
        shape = shape,
        border = border,
        colors = colors,
        contentPadding = contentPadding,
    ) {
        // Button content is a Row, so each icon slot receives that RowScope and a modifier that
        // sizes the icon and adds a 5dp gap on the side facing the text. The gap lives only in the
        // modifier, so the default empty slots add no space; a 24dp icon takes 29dp including the
        // gap.
        startIcon(this, Modifier.padding(end = 5.dp).size(iconSize))
        Text(text = text, style = textStyle, textAlign = TextAlign.Center)
        endIcon(this, Modifier.padding(start = 5.dp).size(iconSize))
    }
}

@Composable
fun CalvevanIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: Dp = 48.dp,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    backgroundColor: Color = Color.Transparent,
    rippleColor: Color = Color.Gray,
    iconPadding: Dp = 5.dp,
    content: @Composable () -> Unit
) {
    // Modifier order sets the geometry: with defaults the box is 48dp, the first 5dp inset leaves
    // a 38dp circle background, and iconPadding then shrinks the clickable area to 28dp. The
    // unbounded ripple of 24dp radius therefore spreads past that clickable area.
    Box(modifier = modifier
        .size(size)
        .padding(5.dp)
        .background(color = backgroundColor, shape = CircleShape)
        .padding(iconPadding)
        .clickable(
            interactionSource = interactionSource,
            indication = ripple(bounded = false, radius = 24.dp, color = rippleColor),
            enabled = enabled,
            role = Role.Button,
            onClick = onClick
        ), contentAlignment = Alignment.Center
    ) {
        // When disabled, clickable already ignores taps, and content is drawn at
        // ContentAlpha.disabled; when enabled, the alpha inherited from the caller is kept.
        val alpha = if (enabled) LocalContentAlpha.current else ContentAlpha.disabled
        // Only content that reads LocalContentAlpha, as Material Icon and Text do, picks up the
        // dimming.
        CompositionLocalProvider(LocalContentAlpha provides alpha, content = content)
    }
}

@Composable
internal fun CalvevanNavButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    @DrawableRes icon: Int,
    @StringRes text: Int,
) {
    // contentColor defaults to contentColorFor(alternativeSurface), but the icon sets its own tint
    // to onAlternativeSurface explicitly.
    val colors = CalvevanButtonDefaults.buttonColors(MaterialTheme.calvevanColors.alternativeSurface)
    StandardButton(
        modifier = modifier,
        onClick = onClick,
        text = text,
        startIcon = { iconModifier ->
            Icon(
                painter = painterResource(id = icon),
                contentDescription = "button icon",
                modifier = iconModifier,
                tint = MaterialTheme.calvevanColors.onAlternativeSurface
            )
        },
        colors = colors,
        contentPadding = CalvevanButtonDefaults.contentPaddingSmall,
        textStyle = MaterialTheme.typography.body2,
        iconSize = 20.dp,
    )
}

/**
 * Button colours, padding and outline of the app's material buttons.
 */
object CalvevanButtonDefaults {
    /**
     * PaddingValues arguments are start, top, end, bottom; the three sets are 16/8, 12/4 and 16/12
     * dp horizontal/vertical.
     */
    val contentPadding = PaddingValues(16.dp, 8.dp, 16.dp, 8.dp)
    val contentPaddingSmall = PaddingValues(12.dp, 4.dp, 12.dp, 4.dp)
    val contentPaddingMedium = PaddingValues(16.dp, 12.dp, 16.dp, 12.dp)

    /**
     * contentColor's default is computed from whichever backgroundColor is passed, so a caller can
     * supply only a background and get its matching content colour. When disabled, the background
     * is onSurface at 12% alpha.
     */
    @Composable
    fun buttonColors(
        backgroundColor: Color = MaterialTheme.colors.primary,
        contentColor: Color = contentColorFor(backgroundColor),
        disabledBackgroundColor: Color = MaterialTheme.colors.onSurface.copy(alpha = 0.12f),
        disabledContentColor: Color = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled),
    ): ButtonColors = ButtonDefaults.buttonColors(backgroundColor, contentColor, disabledBackgroundColor, disabledContentColor)

    /**
     * The background stays transparent, and text takes the LocalContentColor in effect where the
     * button is composed unless a colour is given.
     */
    @Composable
    fun outlineButtonColors(contentColor: Color = LocalContentColor.current): ButtonColors =
        ButtonDefaults.outlinedButtonColors(backgroundColor = Color.Transparent, contentColor = contentColor)

    /**
     * The stroke is always 1dp. When disabled, copy replaces the colour's alpha with
     * ContentAlpha.disabled rather than multiplying it, so a half-transparent border colour
     * becomes the same disabled alpha as an opaque one.
     */
    @Composable
    fun outlineBorder(enabled: Boolean = true, borderColor: Color = LocalContentColor.current) =
        BorderStroke(1.dp, if (enabled) borderColor else borderColor.copy(alpha = ContentAlpha.disabled))
}

/**
 * A text button with a rounded outline; the label is the string resource [id], or [text].
 */
@Composable
fun TextButtonBordered(
    onClick: () -> Unit,
    @StringRes id: Int? = null,
    text: String = "",
    enabled: Boolean = true,
) {
    TextButton(
        onClick = onClick,
        enabled = enabled,
        shape = MaterialTheme.calvevanShapes.buttonShape,
        border = CalvevanButtonDefaults.outlineBorder(enabled),
        colors = CalvevanButtonDefaults.outlineButtonColors(),
    ) {
        // A non-null id wins over text. With neither given, the label is the empty default.
        Text(text = id?.let { stringResource(it) } ?: text)
    }
}

/**
 * A plain text button labelled with the string resource [id].
 */
@Composable
fun TextButtonSimple(onClick: () -> Unit, @StringRes id: Int) {
    // There is no border or shape override, so only the transparent outline colours distinguish it
    // from a default TextButton.
    TextButton(onClick = onClick, colors = CalvevanButtonDefaults.outlineButtonColors()) {
        Text(text = stringResource(id))
    }
}
