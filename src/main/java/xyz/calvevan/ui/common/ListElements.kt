/*
 * Builds the pieces of a grouped list screen: an uppercase section header, a rounded card that
 * stacks its content in a column, and a row with an icon, a label, an optional trailing value and
 * trend arrows. ListSection's content lambda runs in a ColumnScope, so callers can pass rows such
 * as ListSectionRowWithIcon, which are stacked from the top and aligned to the start. Sizes come
 * from dimension resources, and colors and type styles come from the theme.
 */
package xyz.calvevan.ui.common

import android.annotation.SuppressLint
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import xyz.calvevan.R
import xyz.calvevan.ui.theme.calvevanColors
import xyz.calvevan.ui.theme.calvevanTypography

/**
 * Kotlin's uppercase() does not depend on the device locale. The two padding calls add up to
 * standard padding on the left, right and top, with none below.
 */
@Composable
fun ListSectionHeader(
    text: String,
) {
    Text(
        text = text.uppercase(),
        modifier = Modifier
            .padding(horizontal = dimensionResource(R.dimen.standard_padding))
            .padding(top = dimensionResource(R.dimen.standard_padding)),
        style = MaterialTheme.calvevanTypography.h6Normal
    )
}

@Composable
fun ListSection(content: @Composable ColumnScope.() -> Unit) {
    // Padding comes before the surface draws, so it acts as an outer margin around the card. The
    // inner Column adds a second standard padding inside the card.
    Surface(
        modifier = Modifier
            .padding(dimensionResource(R.dimen.standard_padding))
            .fillMaxWidth(),
        shape = MaterialTheme.shapes.large,
        color = MaterialTheme.calvevanColors.shelfSurface,
        contentColor = MaterialTheme.calvevanColors.onShelfSurface
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimensionResource(R.dimen.standard_padding)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = content
        )
    }
}

/**
 * When the row is inside ListSection, the default iconTint is onShelfSurface, because Surface
 * provides that color as the content color.
 */
@Composable
fun ListSectionRowWithIcon(
    @DrawableRes icon: Int,
    label: String,
    end: String?,
    negativeIndicator: Boolean = false,
    positiveIndicator: Boolean = false,
    @SuppressLint("ComposableModifierMissing") iconTint: Color = LocalContentColor.current
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = "pathway icon",
            modifier = Modifier.size(dimensionResource(R.dimen.icon_medium)),
            tint = iconTint
        )
        // weight(1f) gives the label all the width left after the unweighted items are measured.
        // This pushes the end text and arrows to the trailing edge.
        Text(
            text = label,
            modifier = Modifier
                .weight(1f)
                .padding(start = dimensionResource(R.dimen.standard_padding)),
            style = MaterialTheme.typography.h6
        )
        // When end is null, no text is added, so no space is kept for it.
        if (end != null)
            Text(
                text = end,
                style = MaterialTheme.typography.h5
            )
        // The two flags are checked separately. If both are true, both arrows appear, the down
        // arrow first.
        if (negativeIndicator)
            Icon(
                painter = painterResource(R.drawable.ic_trend_down),
                contentDescription = "arrow down",
                modifier = Modifier
                    .padding(start = dimensionResource(R.dimen.small_padding))
                    .size(dimensionResource(R.dimen.icon_indicator)),
                tint = MaterialTheme.calvevanColors.negativeText
            )
        if (positiveIndicator)
            Icon(
                painter = painterResource(R.drawable.ic_trend_up),
                contentDescription = "arrow up",
                modifier = Modifier
                    .padding(start = dimensionResource(R.dimen.small_padding))
                    .size(dimensionResource(R.dimen.icon_indicator)),
                tint = MaterialTheme.calvevanColors.positiveText
            )
    }
}
