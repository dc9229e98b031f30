/*
 * Defines a reusable heading for the leave-team section as a composable lambda with a ColumnScope
 * receiver, so it is invoked from inside a Column's content.
 */
package xyz.calvevan.app.ui.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanTypography

/**
 * The colour comes from the theme's danger-zone entry, while the title string is read from a
 * separate utility module's resources.
 */
internal val leaveTeamHeading: @Composable ColumnScope.() -> Unit = {
    Text(
        text = stringResource(jallalix.android.util.R.string.teams_leave_team_title),
        modifier = Modifier.padding(vertical = dimensionResource(R.dimen.padding_vertical_16)),
        color = MaterialTheme.calvevanColorScheme.dangerZoneColor,
        style = MaterialTheme.calvevanTypography.h3b
    )
}
