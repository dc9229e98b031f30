/*
 * Composes a themed notice box: a Surface clipped and bordered to the same large shape, holding a
 * padded Column whose first row is the optional icon plus the title, followed by the caller's
 * content. Sizes come from the theme module's dimension resources. The box always fills the
 * available width, whatever modifier is passed.
 */
package xyz.calvevan.components.basic

import androidx.annotation.DrawableRes
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanTypography

/**
 * A bordered box with a title row (an optional icon before the title) over the caller's content.
 */
@Composable
fun InfoBox(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int?,
    title: String,
    backgroundColor: Color,
    borderColor: Color,
    iconColor: Color = borderColor,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The border and the Surface use the same large shape, so the outline follows the rounded
    // corners the background is clipped to.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .border(dimensionResource(R.dimen.border_standard), borderColor, MaterialTheme.shapes.large),
        shape = MaterialTheme.shapes.large,
        color = backgroundColor,
    ) {
        // Padding sits inside the Surface, so the title and the content share one inset from the
        // border.
        Column(Modifier.padding(dimensionResource(R.dimen.padding_medium))) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // With a null icon the title starts at the padding edge; no space is reserved for
                // an icon.
                if (icon != null) {
                    // The icon is decorative (no content description) because the title next to it
                    // carries the meaning. Its tint defaults to the border colour.
                    Icon(
                        painter = painterResource(icon),
                        contentDescription = null,
                        tint = iconColor,
                        modifier = Modifier
                            .padding(end = dimensionResource(R.dimen.padding_horizontal_8))
                            .size(dimensionResource(R.dimen.icon_17)),
                    )
                }
                Text(text = title, style = MaterialTheme.calvevanTypography.h4)
            }
            // Content runs in the same Column as the title row, so it gets ColumnScope and is
            // stacked directly below the title.
            content()
        }
    }
}
