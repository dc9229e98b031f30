/*
 * Shows a modal survey asking why the user is leaving, with an image, a title, a subtitle and six
 * full-width outline buttons. Each button logs its own analytics event and then calls confirm, so
 * every answer ends the same way and only the logged event differs. Dismissing the modal itself
 * calls cancel and logs nothing. The analytics instance is read from the composition once and
 * shared by all six click handlers.
 */
package xyz.calvevan.components.modals

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import xyz.calvevan.components.basic.CalvevanButtonDefaults
import xyz.calvevan.components.basic.CalvevanStandardButton
import xyz.calvevan.components.basic.StandardModal
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.util.analytics.AnalyticsEvent
import xyz.calvevan.util.analytics.LocalAnalytics

/**
 * The caller decides what confirm and cancel do. This composable only reports which answer was
 * picked, through analytics, before handing control back through confirm.
 */
@Composable
fun FirstSessionCloseSurveyModal(
    confirm: () -> Unit,
    cancel: () -> Unit
) {
    // The click lambdas capture this value, so events go to whichever LocalAnalytics provider was
    // in scope when the modal was composed, not when it was clicked.
    val analytics = LocalAnalytics.current
    StandardModal(
        dismiss = cancel,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The second positional argument is the image's content description. FillWidth with a 0.9
        // width fraction scales the drawable to 90% of the modal's width and keeps its aspect
        // ratio for the height.
        Image(
            painter = painterResource(id = R.drawable.img_kiki_index_up_on_light),
            "sweating octopus",
            modifier = Modifier
                .fillMaxWidth(.9f)
                .padding(bottom = dimensionResource(id = R.dimen.padding_medium)),
            contentScale = ContentScale.FillWidth
        )
        // Strings come from the jallalix.android.util R class, while drawables and dimensions come
        // from the theme R, so copy changes and spacing changes live in different modules.
        Text(
            text = stringResource(id = jallalix.android.util.R.string.learning_session_close_survey_title),
            modifier = Modifier
                .padding(bottom = dimensionResource(id = R.dimen.padding_vertical_12))
                .padding(horizontal = dimensionResource(id = R.dimen.padding_large)),
            color = MaterialTheme.colorScheme.primary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.h3
        )
        // Unlike the title, no color is set here, so the text takes its color from the style or
        // the surrounding content color.
        Text(
            text = stringResource(id = jallalix.android.util.R.string.learning_session_close_survey_subtitle),
            modifier = Modifier
                .padding(bottom = dimensionResource(id = R.dimen.padding_vertical_24))
                .padding(horizontal = dimensionResource(id = R.dimen.padding_medium)),
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.p1a
        )
        // The event is logged before confirm runs, so it is still recorded if confirm removes this
        // modal from composition. Each button pairs one string with one event, so keep the pairs
        // together when reordering answers.
        CalvevanStandardButton(
            onClick = {
                analytics.logEvent(AnalyticsEvent.FIRST_SESSION_CLOSE_SURVEY_TOO_MUCH_TEXT)
                confirm()
            },
            text = stringResource(id = jallalix.android.util.R.string.learning_session_close_text),
            colors = CalvevanButtonDefaults.defaultOutlineButtonColors(),
            border = CalvevanButtonDefaults.outlineBorder(
                color = MaterialTheme.calvevanColorScheme.onBoxColorMinor
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(id = R.dimen.padding_standard))
        )
        CalvevanStandardButton(
            onClick = {
                analytics.logEvent(AnalyticsEvent.FIRST_SESSION_CLOSE_SURVEY_TOO_MANY_QUESTIONS)
                confirm()
            },
            text = stringResource(id = jallalix.android.util.R.string.learning_session_close_question),
            colors = CalvevanButtonDefaults.defaultOutlineButtonColors(),
            border = CalvevanButtonDefaults.outlineBorder(
                color = MaterialTheme.calvevanColorScheme.onBoxColorMinor
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(id = R.dimen.padding_standard))
        )
        CalvevanStandardButton(
            onClick = {
                analytics.logEvent(AnalyticsEvent.FIRST_SESSION_CLOSE_SURVEY_DIFFICULTY_LEVEL)
                confirm()
            },
            text = stringResource(id = jallalix.android.util.R.string.learning_session_close_difficulty),
            colors = CalvevanButtonDefaults.defaultOutlineButtonColors(),
            border = CalvevanButtonDefaults.outlineBorder(
                color = MaterialTheme.calvevanColorScheme.onBoxColorMinor
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(id = R.dimen.padding_standard))
        )
        CalvevanStandardButton(
            onClick = {
                analytics.logEvent(AnalyticsEvent.FIRST_SESSION_CLOSE_SURVEY_BORING)
                confirm()
            },
            text = stringResource(id = jallalix.android.util.R.string.learning_session_close_boring),
            colors = CalvevanButtonDefaults.defaultOutlineButtonColors(),
            border = CalvevanButtonDefaults.outlineBorder(
                color = MaterialTheme.calvevanColorScheme.onBoxColorMinor
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(id = R.dimen.padding_standard))
        )
        // The label resource is named "not now" but the logged event is WILL_BE_BACK, so search by
        // the event name when tracing this answer.
        CalvevanStandardButton(
            onClick = {
                analytics.logEvent(AnalyticsEvent.FIRST_SESSION_CLOSE_SURVEY_WILL_BE_BACK)
                confirm()
            },
            text = stringResource(id = jallalix.android.util.R.string.learning_session_close_not_now),
            colors = CalvevanButtonDefaults.defaultOutlineButtonColors(),
            border = CalvevanButtonDefaults.outlineBorder(
                color = MaterialTheme.calvevanColorScheme.onBoxColorMinor
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(id = R.dimen.padding_standard))
        )
        // The last button keeps the same bottom padding as the others, which leaves a gap before
        // the modal's bottom edge.
        CalvevanStandardButton(
            onClick = {
                analytics.logEvent(AnalyticsEvent.FIRST_SESSION_CLOSE_SURVEY_OTHER)
                confirm()
            },
            text = stringResource(id = jallalix.android.util.R.string.learning_session_close_other),
            colors = CalvevanButtonDefaults.defaultOutlineButtonColors(),
            border = CalvevanButtonDefaults.outlineBorder(
                color = MaterialTheme.calvevanColorScheme.onBoxColorMinor
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(id = R.dimen.padding_standard))
        )
    }
}
