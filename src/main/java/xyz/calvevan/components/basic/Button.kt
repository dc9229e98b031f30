/*
 * Provides the themed Compose buttons of the calvevan design system: a wrapper around the Material
 * Button, a long-press button built on Surface, a text-only button, and three pill-shaped
 * navigation controls. The standard and long-press buttons take start and end icon slots that run
 * in RowScope and receive a ready-made Modifier carrying padding and size, which the slot must
 * apply itself. Defaults come from ButtonType, CalvevanButtonDefaults, MaterialTheme and dimension
 * resources, so they resolve only inside a composition. The three nav controls share pillShape,
 * the same 12dp-resource vertical padding and icon_17 icons, which keeps them the same height when
 * placed side by side.
 */
package xyz.calvevan.components.basic

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import xyz.calvevan.components.util.clickableWithoutIndication
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanShapes
import xyz.calvevan.theme.calvevanTypography

/**
 * The colors default is computed from type, so passing only type switches the palette, while an
 * explicit colors argument overrides whatever type says. The height is appended to the caller's
 * modifier, so every call gets a fixed height from the button_height resource unless another
 * height is passed.
 */
@Composable
fun CalvevanStandardButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: String,
    startIcon: @Composable RowScope.(modifier: Modifier) -> Unit = {},
    endIcon: @Composable RowScope.(modifier: Modifier) -> Unit = {},
    endIconEndAligned: Boolean = false,
    type: ButtonType = ButtonType.PRIMARY,
    colors: ButtonColors = type.colors(),
    shape: Shape = CalvevanButtonDefaults.defaultButtonShape,
    border: BorderStroke? = null,
    height: Dp = dimensionResource(id = R.dimen.button_height),
    contentPadding: PaddingValues = CalvevanButtonDefaults.contentPadding,
    elevation: ButtonElevation? = ButtonDefaults.buttonElevation(),
    enabled: Boolean = true,
    textStyle: TextStyle = MaterialTheme.calvevanTypography.h4,
    iconSize: Dp = 24.dp,
) {
    Button(
        onClick = onClick,
        modifier = modifier.height(height),
        enabled = enabled,
        shape = shape,
        colors = colors,
        elevation = elevation,
        border = border,
        contentPadding = contentPadding,
    ) {
        // Slots run inside Button's RowScope, and the icon gets 5dp of end padding to separate it
        // from the text.
        startIcon(Modifier.padding(end = 5.dp).size(iconSize))
        // With weight(1f) the text takes all leftover row width, which pushes the end icon against
        // the trailing edge. Without it, the icons and text stay packed together in the middle of
        // the button.
        val textModifier = if (endIconEndAligned) Modifier.weight(1f) else Modifier
        Text(
            text = text,
            modifier = textModifier,
            textAlign = TextAlign.Center,
            style = textStyle,
        )
        // The 5dp of padding changes sides: with endIconEndAligned true it is start 0dp and end
        // 5dp, keeping the icon off the edge; otherwise it is start 5dp and end 0dp, as the gap
        // after the text.
        endIcon(
            Modifier
                .padding(
                    start = if (endIconEndAligned) 0.dp else 5.dp,
                    end = if (endIconEndAligned) 5.dp else 0.dp,
                )
                .size(iconSize),
        )
    }
}

/**
 * Draws its own Surface and reads taps from the pointer rather than using Button, so both a tap
 * and a long press can be handled. The enabled flag only picks between the normal and disabled
 * colors and gates the callbacks. The locked flag only draws a lock badge and does not stop either
 * callback from firing.
 */
@Composable
fun CalvevanLongPressButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    locked: Boolean = false,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    text: String,
    containerColor: Color = MaterialTheme.colorScheme.primary,
    contentColor: Color = MaterialTheme.colorScheme.onPrimary,
    disabledContainerColor: Color = MaterialTheme.colorScheme.primary.copy(alpha = 0.5f),
    disabledContentColor: Color = MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.5f),
    startIcon: @Composable RowScope.(modifier: Modifier) -> Unit = {},
    endIcon: @Composable RowScope.(modifier: Modifier) -> Unit = {},
    shape: Shape = CalvevanButtonDefaults.defaultButtonShape,
    border: BorderStroke? = null,
    contentPadding: PaddingValues = CalvevanButtonDefaults.contentPadding,
    height: Dp = dimensionResource(id = R.dimen.button_height),
    textStyle: TextStyle = MaterialTheme.calvevanTypography.h4,
    iconSize: Dp = dimensionResource(R.dimen.icon_25),
) {

    // The outer Box lets the lock icon sit on top of the surface's top-start corner.
    Box(modifier = modifier) {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .height(height)
                .semantics { role = Role.Button }
                .pointerInput(enabled) {
                    // The key on enabled restarts the detector when that flag changes. A press
                    // that passes the long-press timeout calls onLongClick in place of onClick, so
                    // a single gesture never triggers both.
                    detectTapGestures(
                        onLongPress = { if (enabled) onLongClick() },
                        onTap = { if (enabled) onClick() },
                    )
                },
            shape = shape,
            color = if (enabled) containerColor else disabledContainerColor,
            contentColor = if (enabled) contentColor else disabledContentColor,
            border = border,
        ) {
            // Same minimum size as a Material Button, so this matches CalvevanStandardButton even
            // with short text.
            Row(
                modifier = Modifier.defaultMinSize(
                    minWidth = ButtonDefaults.MinWidth,
                    minHeight = ButtonDefaults.MinHeight,
                ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The start icon gets 3dp of end padding here, against 5dp in CalvevanStandardButton.
                startIcon(Modifier.padding(end = 3.dp).size(iconSize))
                // The text has no weight, so the icons and text stay grouped at the center by
                // Arrangement.Center.
                Text(
                    text = text,
                    textAlign = TextAlign.Center,
                    style = textStyle,
                )
                // The end icon always gets 5dp of start padding; this button has no end-aligned
                // option.
                endIcon(Modifier.padding(start = 5.dp).size(iconSize))
            }
        }

        // The badge is sized by icon_14 and drawn after the surface, so it appears over the
        // surface's content.
        if (locked) {
            Icon(
                painter = painterResource(R.drawable.ic_lock),
                contentDescription = "Lock",
                modifier = Modifier
                    .size(dimensionResource(id = R.dimen.icon_14))
                    .align(Alignment.TopStart),
                tint = MaterialTheme.calvevanColorScheme.lockIconColor,
            )
        }
    }
}

/**
 * Has no background or border; the text is the only visible part.
 */
@Composable
fun CalvevanTextButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    textStyle: TextStyle = MaterialTheme.calvevanTypography.h3b,
    horizontalPadding: Dp = dimensionResource(id = R.dimen.padding_horizontal_24),
    verticalPadding: Dp = dimensionResource(id = R.dimen.padding_vertical_16),
    text: String,
    onClick: () -> Unit,
) {
    // The click handler sits on the Box, and the padding is applied inside it on the Text, so the
    // padded area around the text also accepts taps.
    Box(
        modifier = modifier.clickableWithoutIndication(
            enabled = enabled,
            onClick = onClick,
        ),
        contentAlignment = Alignment.Center,
    ) {
        // The default horizontal and vertical padding come from the 24 and 16 padding resources.
        Text(
            text = text,
            modifier = Modifier.padding(
                horizontal = horizontalPadding,
                vertical = verticalPadding,
            ),
            textAlign = TextAlign.Center,
            style = textStyle,
        )
    }
}

/**
 * Surface's onClick together with enabled handles clicks and their blocking. The disabled look
 * lowers both the container and content colors to 0.6 alpha.
 */
@Composable
fun CalvevanNavButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    icon: Int,
    text: String,
    enabled: Boolean = true
) {
    Surface(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = MaterialTheme.calvevanShapes.pillShape,
        color = if(enabled) MaterialTheme.colorScheme.surface else MaterialTheme.colorScheme.surface.copy(alpha = 0.6f),
        contentColor = if(enabled) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
    ) {
        Row(
            modifier = Modifier.padding(
                horizontal = dimensionResource(id = R.dimen.padding_horizontal_16),
                vertical = dimensionResource(id = R.dimen.padding_vertical_12),
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,

            ) {
            // LocalContentColor here is the contentColor that the Surface provides, so the icon
            // fades with the text when disabled. The description is null because the text beside
            // it names the button.
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = dimensionResource(id = R.dimen.padding_horizontal_8))
                    .size(dimensionResource(R.dimen.icon_17)),
                tint = LocalContentColor.current
            )

            // The p2 text style sets the row height that CalvevanNavIcon and CalvevanNavToggle
            // match.
            Text(
                text = text,
                style = MaterialTheme.calvevanTypography.p2,
            )
        }
    }
}


/**
 * The icon-only version of the nav pill, with no enabled parameter and so no disabled state.
 */
@Composable
fun CalvevanNavIcon(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    icon: Int
) {
    Surface(
        onClick = onClick,
        modifier = modifier,
        shape = MaterialTheme.calvevanShapes.pillShape,
        color = MaterialTheme.colorScheme.surface,
        contentColor = MaterialTheme.colorScheme.onSurface,
    ) {
        Box(
            modifier = Modifier.padding(
                horizontal = dimensionResource(id = R.dimen.padding_horizontal_16),
                vertical = dimensionResource(id = R.dimen.padding_vertical_12),
            ),
            contentAlignment = Alignment.Center
        ) {
            // This Text draws nothing but is measured at p2's line height, so this pill is as tall
            // as CalvevanNavButton's.
            Text(
                text = "",
                style = MaterialTheme.calvevanTypography.p2,
            )
            // Box centers the icon on top of the empty text, so the pill's height comes from the
            // taller of the two.
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier
                    .size(dimensionResource(R.dimen.icon_17)),
                tint = LocalContentColor.current
            )
        }
    }
}

/**
 * The whole pill reacts to one onClick, so the caller has to flip activeLeft itself. The active
 * side is drawn in full content color and the other at 0.3 alpha; for example, activeLeft = true
 * gives full color on the left icon and faded on the right.
 */
@Composable
fun CalvevanNavToggle(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    iconLeft: Int,
    iconRight: Int,
    activeLeft: Boolean
) {
    // Like CalvevanNavIcon it has no disabled state, and it uses the same surface and onSurface
    // colors.
    Surface(
        onClick = onClick,
        modifier = modifier,
        shape = MaterialTheme.calvevanShapes.pillShape,
        color = MaterialTheme.colorScheme.surface,
        contentColor = MaterialTheme.colorScheme.onSurface,
    ) {
        // The horizontal padding uses the 12 resource instead of the 16 that the other nav pills
        // use.
        Row(
            modifier = Modifier.padding(
                horizontal = dimensionResource(id = R.dimen.padding_horizontal_12),
                vertical = dimensionResource(id = R.dimen.padding_vertical_12),
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Measured at p2's line height like in CalvevanNavIcon, so the toggle lines up in height
            // with the other nav pills.
            Text(
                text = "",
                style = MaterialTheme.calvevanTypography.p2,
            )
            Icon(
                painter = painterResource(iconLeft),
                contentDescription = null,
                modifier = Modifier.size(dimensionResource(R.dimen.icon_17)),
                tint = if(activeLeft) LocalContentColor.current else LocalContentColor.current.copy(alpha = 0.3f)
            )
            // Padding from the padding_horizontal_6 resource sits before this icon and is the only
            // gap between the two icons.
            Icon(
                painter = painterResource(iconRight),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = dimensionResource(id = R.dimen.padding_horizontal_6))
                    .size(dimensionResource(R.dimen.icon_17)),
                tint = if(activeLeft) LocalContentColor.current.copy(alpha = 0.3f) else LocalContentColor.current
            )
        }
    }
}
