/*
 * Provides two composables: a clickable surface labelled with a "see all" string, and a column
 * that shows a status title above a full-width button. Which title appears and whether the button
 * is enabled both depend on the suspended and atRisk flags. Both take their colours, shapes,
 * padding and text styles from MaterialTheme and the calvevan extensions. Neither holds any state;
 * each passes clicks straight to the caller's onClick lambda.
 */
package xyz.calvevan.components.knowledgeBank

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import xyz.calvevan.components.basic.CalvevanButtonDefaults
import xyz.calvevan.components.basic.CalvevanStandardButton
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.theme.R

/**
 * Adds clickable after the caller's modifier, so the whole surface, including its inner padding,
 * responds to taps.
 */
@Composable
fun SeeAllButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    Surface(
        modifier = modifier.clickable(onClick = onClick),
        shape = MaterialTheme.shapes.small,
        color = MaterialTheme.calvevanColorScheme.surfaceOnSurface,
        contentColor = MaterialTheme.calvevanColorScheme.onSurfaceMinor,
    ) {
        Column(
            modifier = Modifier.padding(
                vertical = dimensionResource(R.dimen.padding_vertical_30),
                horizontal = dimensionResource(R.dimen.padding_horizontal_45),
            ),
            verticalArrangement = Arrangement.Center,
        ) {
            Text(
                text = stringResource(R.string.see_all),
                style = MaterialTheme.calvevanTypography.p2,
            )
        }
    }
}

@Composable
fun StrengthenSection(
    modifier: Modifier = Modifier,
    atRisk: Boolean,
    suspended: Boolean = false,
    onClick: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // suspended is checked before atRisk, so it wins when both are true; for example,
        // suspended=true with atRisk=true shows pathway_suspended_title, not the at-risk text.
        val title = when {
            suspended -> stringResource(R.string.pathway_suspended_title)
            atRisk -> stringResource(xyz.calvevan.compose_components.R.string.some_at_risk_text)
            else -> stringResource(xyz.calvevan.compose_components.R.string.none_at_risk_text)
        }

        // The bottom padding keeps the title apart from the button below it.
        Text(
            text = title,
            modifier = Modifier.padding(bottom = dimensionResource(R.dimen.padding_vertical_24)),
            color = MaterialTheme.calvevanColorScheme.onSurfaceMinor,
            style = MaterialTheme.calvevanTypography.p2,
        )
        // The button is enabled only when atRisk is true and suspended is false. In every other
        // case it stays on screen but disabled, drawn on the surface colour with its content at
        // 30% alpha of the current content colour.
        CalvevanStandardButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = onClick,
            enabled = atRisk && !suspended,
            height = dimensionResource(R.dimen.button_height_small),
            text = stringResource(jallalix.android.util.R.string.btn_strengthen),
            startIcon = {
                Icon(
                    imageVector = Icons.Default.Refresh,
                    contentDescription = null,
                )
            },
            colors = CalvevanButtonDefaults.defaultButtonColors(
                disabledContainerColor = MaterialTheme.calvevanColorScheme.surfaceOnSurface,
                disabledContentColor = LocalContentColor.current.copy(alpha = 0.3f),
            ),
            shape = MaterialTheme.shapes.small,
        )
    }
}
