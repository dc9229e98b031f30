/*
 * Shows a featured-learner profile section. Its data comes from a Hilt-provided
 * FeaturedLearnerViewModel through four observed streams: learner, learnerPath, background and
 * avatar. Nothing is drawn until learner is non-null. Then a header and a section show a greeting,
 * the avatar, a row of three stats above a row of three icons, and the learner's goal and
 * experience texts. When a path is also present, its title becomes a tappable link that logs an
 * analytics event and passes the path's content item id to the caller's pathwayShelf callback.
 */
package xyz.calvevan.app.ui.experiments.news

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import xyz.calvevan.app.R
import xyz.calvevan.components.basic.Avatar3
import xyz.calvevan.components.util.clickableWithoutIndication
import xyz.calvevan.theme.R as ThemeR
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.util.analytics.AnalyticsEvent
import xyz.calvevan.util.analytics.LocalAnalytics
import xyz.calvevan.util.extensions.parse
import java.util.UUID

@Composable
fun FeaturedLearner(
    pathwayShelf: (UUID) -> Unit
) {
    // The enclosing ViewModelStoreOwner keeps the instance across recompositions, so it is not
    // recreated each time this function runs.
    val viewModel = hiltViewModel<FeaturedLearnerViewModel>()
    // The no-argument collectAsState overload exists only for StateFlow, so each State starts from
    // the flow's current value. Reading .value during composition makes this function recompose
    // whenever any of the four flows emits.
    val learnerState = viewModel.learner.collectAsState()
    val learnerPath = viewModel.learnerPath.collectAsState()
    val background = viewModel.background.collectAsState()
    val avatar = viewModel.avatar.collectAsState()
    val analytics = LocalAnalytics.current


    // The value is copied into a local because State.value is an interface property that cannot be
    // smart-cast; the local lets the null check below narrow learner to non-null.
    val learner = learnerState.value

    // While the learner is null, the section header is not emitted either, so the whole section is
    // absent rather than empty.
    if (learner != null) {
        SectionHeader(stringResource(R.string.featured_learner_title))
        SectionContent(Modifier.fillMaxWidth()) {
            Text(
                stringResource(R.string.featured_learner_hi, learner.username),
                Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.h4
            )
            Text(
                stringResource(R.string.featured_learner_profile_coming),
                Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                color = LocalContentColor.current.copy(alpha = 0.7f),
                style = MaterialTheme.calvevanTypography.p4
            )

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = dimensionResource(ThemeR.dimen.padding_vertical_16)),
                contentAlignment = Alignment.Center
            ) {
                // Background and avatar are not covered by the learner null check; they are passed
                // on with whatever their flows currently hold.
                Avatar3(
                    dtoColor = background.value,
                    dto = avatar.value,
                    size = dimensionResource(ThemeR.dimen.widget_medium_large),
                    borderWidth = dimensionResource(ThemeR.dimen.border_thin)
                )
            }


            // Each Text takes weight 1f, giving three equal columns that line up with the three
            // icon boxes in the next row. The pairs are streakCount over the crane icon,
            // streakDuration over the brain-hours icon and shieldCount over the crowns icon.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(ThemeR.dimen.padding_horizontal_24)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    modifier = Modifier.weight(1f),
                    text = learner.streakCount.toString(),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.calvevanTypography.h3a
                )
                Text(
                    modifier = Modifier.weight(1f),
                    text = learner.streakDuration,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.calvevanTypography.h3a
                )
                Text(
                    modifier = Modifier.weight(1f),
                    text = learner.shieldCount.toString(),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.calvevanTypography.h3a
                )
            }

            // Top padding is applied first and horizontal padding second, so both take effect. The
            // horizontal padding matches the stats row so that the column centres line up.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(ThemeR.dimen.padding_vertical_8))
                    .padding(horizontal = dimensionResource(ThemeR.dimen.padding_horizontal_24)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                    val size = dimensionResource(ThemeR.dimen.icon_29)
                    // The width is scaled by 45/29 of the height, so the crane drawable is drawn
                    // wider than it is tall; for example, a 29dp height gives a 45dp width, while
                    // the other two icons stay square.
                    Icon(
                        modifier = Modifier.size(width = size * (45f / 29f), height = size),
                        painter = painterResource(ThemeR.drawable.ic_c_crane),
                        tint = LocalContentColor.current.copy(alpha = 0.7f),
                        contentDescription = "cranes"
                    )
                }
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                    Icon(
                        modifier = Modifier.size(dimensionResource(ThemeR.dimen.icon_29)),
                        painter = painterResource(ThemeR.drawable.ic_c_brain_hours),
                        tint = LocalContentColor.current.copy(alpha = 0.7f),
                        contentDescription = "cranes"
                    )
                }
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                    Icon(
                        modifier = Modifier.size(dimensionResource(ThemeR.dimen.icon_29)),
                        painter = painterResource(ThemeR.drawable.ic_c_filled_crowns),
                        tint = LocalContentColor.current.copy(alpha = 0.7f),
                        contentDescription = "cranes"
                    )
                }
            }



            Text(
                text = stringResource(R.string.featured_learner_why),
                modifier = Modifier.padding(top = dimensionResource(ThemeR.dimen.padding_vertical_24)),
                style = MaterialTheme.calvevanTypography.h4
            )
            Text(text = learner.learningGoal, style = MaterialTheme.calvevanTypography.p2)

            Text(
                text = stringResource(R.string.featured_learner_like),
                modifier = Modifier.padding(top = dimensionResource(ThemeR.dimen.padding_vertical_24)),
                style = MaterialTheme.calvevanTypography.h4
            )
            Text(text = learner.learningExperience, style = MaterialTheme.calvevanTypography.p2)

            // The path comes from its own stream, so the learner details can appear before or
            // without the path block.
            val path = learnerPath.value
            if (path != null) {
                Text(
                    text = stringResource(R.string.featured_learner_path),
                    modifier = Modifier.padding(top = dimensionResource(ThemeR.dimen.padding_vertical_24)),
                    style = MaterialTheme.calvevanTypography.h4
                )
                // remember is keyed on analytics, pathwayShelf and path, so the lambda is rebuilt
                // only when one of them changes. Without the path key, a tap could send the
                // contentItemId of an earlier path.
                val onClick = remember(analytics, pathwayShelf, path) {
                    {
                        // The analytics event is logged before the caller's callback runs, so it
                        // is recorded even if the callback navigates away.
                        analytics.logEvent(AnalyticsEvent.RETENTION_EXPERIMENT_FEATURE_10_CLICK_LEARNER)
                        pathwayShelf(path.contentItemId)
                    }
                }
                // The whole row width is tappable. The title's colour comes from the path's
                // baseColor string through the parse extension on Color.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickableWithoutIndication(onClick = onClick),
                    text = path.title,
                    style = MaterialTheme.calvevanTypography.p2,
                    color = Color.parse(path.baseColor)
                )
            }
        }
    }
}
