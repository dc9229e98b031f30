/*
 * Builds the end-of-session summary screen: a looping celebration animation, a greeting, the
 * knowledge-gained section, up to four session highlights, at most one optional follow-up prompt,
 * and the caller's controls at the bottom. The fanfare plays whenever `visible` turns true.
 * Whether the prompt is shown depends on both the `action` parameter and a local `actionAlive`
 * flag, which is reset whenever `action` changes. Dismissing a prompt reports it through
 * `hideAction` and then clears the flag, so the section disappears at once. `rememberAnimation`
 * picks one of four animations at random and keeps that choice for as long as the screen stays
 * composed.
 */
package xyz.calvevan.ui.learn.info

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlinx.coroutines.launch
import xyz.calvevan.R
import xyz.calvevan.engine.session.Bucket
import xyz.calvevan.engine.session.SessionHighlight
import xyz.calvevan.engine.session.SessionHighlightDataType
import xyz.calvevan.engine.session.TaskBarItem
import xyz.calvevan.repo.model.UserProfileEntity
import xyz.calvevan.ui.NavActions
import xyz.calvevan.ui.common.ListSectionHeader
import xyz.calvevan.ui.learn.v3.EndOfSessionAction
import xyz.calvevan.ui.store.KnowledgeGainedAnimation
import xyz.calvevan.ui.theme.calvevanColors
import xyz.calvevan.ui.theme.calvevanTypography
import xyz.calvevan.util.AnalyticsEvent
import xyz.calvevan.util.AnalyticsProperty
import xyz.calvevan.util.AnalyticsPropertyType
import xyz.calvevan.util.LocalAnalytics
import xyz.calvevan.util.hoursOrMinutesOrSecondsBold
import xyz.calvevan.util.sound.CalvevanSoundIds
import xyz.calvevan.util.sound.LocalCalvevanSoundEffects

/**
 * Renders the summary column; `hideAction` receives the specific prompt being dismissed, and
 * `controls` is drawn centred below everything else in the same scrolling column.
 */
@Composable
fun Summary(
    modifier: Modifier = Modifier,
    navActions: NavActions,
    user: UserProfileEntity?,
    highlights: List<SessionHighlight>,
    buckets: List<Bucket>,
    fullSession: List<TaskBarItem>,
    visible: Boolean,
    action: EndOfSessionAction,
    rateApp: (Int, String?) -> Unit,
    hideAction: (EndOfSessionAction) -> Unit,
    controls: @Composable ColumnScope.() -> Unit
) {
    val M = MaterialTheme
    val sfx = LocalCalvevanSoundEffects.current
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val analytics = LocalAnalytics.current

    // Keyed on `visible`, the effect restarts each time the flag changes, so the fanfare plays on
    // every switch to true and does nothing on a switch to false.
    LaunchedEffect(visible) {
        if (visible) {
            sfx.performSoundEffect(CalvevanSoundIds.FANFARE_1)
        }
    }

    // Keyed on `action`, so a new prompt type starts out shown again, while NONE starts as false;
    // setting this to false hides the prompt locally without waiting for the caller to change
    // `action`.
    val actionAlive = remember(action) {
        mutableStateOf(action != EndOfSessionAction.NONE)
    }

    val animation by rememberLottieComposition(LottieCompositionSpec.RawRes(resId = rememberAnimation()))

    Column(
        modifier = modifier.verticalScroll(rememberScrollState())
    ) {
        // With `Integer.MAX_VALUE` iterations the chosen animation keeps looping for as long as
        // the screen is composed.
        LottieAnimation(
            composition = animation,
            modifier = Modifier
                .fillMaxWidth()
                .height(300.dp),
            isPlaying = true,
            iterations = Integer.MAX_VALUE,
        )

        // Falls back to "Hi" whenever `user?.handle` evaluates to null, including when no profile
        // is passed.
        val nickname = user?.handle ?: "Hi"
        Text(
            stringResource(R.string.learn_session_session_complete_text, nickname),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(id = R.dimen.medium_padding)),
            textAlign = TextAlign.Center,
            style = M.calvevanTypography.h5Bold,
        )

        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.standard_padding)))

        ListSectionHeader(text = stringResource(R.string.session_store_header))
        // The same `visible` flag that triggers the fanfare is passed here, together with the
        // session items and buckets.
        KnowledgeGainedAnimation(fullSession, buckets, visible)

        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.standard_padding)))

        ListSectionHeader(text = stringResource(R.string.session_highlight_header))
        Surface(
            modifier = Modifier
                .padding(dimensionResource(id = R.dimen.standard_padding))
                .fillMaxWidth(),
            shape = M.shapes.large,
            color = M.calvevanColors.onShelfSurfaceSurface,
            contentColor = M.calvevanColors.onShelfSurface
        ) {
            // Always-visible highlights rank first; the top four are then shown by priority.
            val sortedHighlights = remember(highlights) {
                // A lower `priority` number ranks first, and always-visible items sort as 0. For
                // example, A (always, p5), B (p1), C (p2), D (p3) and E (p4) give A, B, C, D, E;
                // taking four drops E; re-sorting by priority yields B, C, D, A. The sorts are
                // stable, so ties, including more than four always-visible items, keep their input
                // order.
                highlights
                    .sortedBy { if (it.alwaysVisible) 0 else it.priority }
                    .take(4)
                    .sortedBy { it.priority }
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(dimensionResource(id = R.dimen.standard_padding))
            ) {
                // Each highlight becomes one row with an icon, a label that takes the remaining
                // width, and a value on the right.
                sortedHighlights.forEachIndexed { index, highlight ->
                    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        Icon(
                            painterResource(highlight.icon),
                            contentDescription = "highlight icon",
                            modifier = Modifier.size(dimensionResource(R.dimen.icon_small)),
                            tint = LocalContentColor.current,
                        )
                        Text(
                            text = stringResource(highlight.label),
                            modifier = Modifier
                                .weight(1f)
                                .padding(start = dimensionResource(R.dimen.small_padding)),
                            style = M.typography.h6,
                        )
                        // There is no else branch, so a highlight whose value field for its type
                        // is null shows only the icon and label.
                        when {
                            highlight.type == SessionHighlightDataType.STRING && highlight.stringValue != null ->
                                Text(highlight.stringValue, style = M.typography.h6)

                            highlight.type == SessionHighlightDataType.INT && highlight.intValue != null ->
                                Text(highlight.intValue.toString(), style = M.typography.h6)

                            // Duration values are formatted from milliseconds using the hour,
                            // minute and second plural resources.
                            highlight.type == SessionHighlightDataType.DURATION && highlight.durationMillis != null ->
                                Text(
                                    hoursOrMinutesOrSecondsBold(
                                        highlight.durationMillis,
                                        R.plurals.hour,
                                        R.plurals.minute,
                                        R.plurals.second
                                    ),
                                    style = M.typography.h6
                                )
                        }
                    }

                    // The spacer goes only between rows, so no gap is left after the last
                    // highlight.
                    if (index != sortedHighlights.lastIndex) {
                        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.standard_padding)))
                    }
                }
            }
        }

        // Both checks are needed: `action` says which prompt is pending, and `actionAlive` turns
        // false once the user dismisses that prompt on this screen.
        if (action != EndOfSessionAction.NONE && actionAlive.value) {
            // Resolved here during composition, because `stringResource` is composable and can't
            // be called inside the click lambda below.
            val pmfSurveyLink = stringResource(id = R.string.survey_prompt_url)

            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.standard_padding)))
            ListSectionHeader(text = stringResource(R.string.session_actions_header))
            Surface(
                modifier = Modifier
                    .padding(dimensionResource(id = R.dimen.standard_padding))
                    .fillMaxWidth(),
                shape = M.shapes.large,
                color = M.calvevanColors.onShelfSurfaceSurface,
                contentColor = M.calvevanColors.onShelfSurface
            ) {

                val mod = Modifier
                    .padding(dimensionResource(R.dimen.standard_padding))
                    .fillMaxWidth()

                // The NONE branch draws nothing; the guard above already keeps that case out of
                // this block.
                when (action) {
                    EndOfSessionAction.NONE -> Unit
                    EndOfSessionAction.ENABLE_PRACTICE_REMINDER -> {
                        // Remembered on `hideAction` and `actionAlive`, so the same lambda is
                        // reused across recompositions; it reports the dismissal first and then
                        // clears the flag, which removes the whole section.
                        val hide = remember(hideAction, actionAlive) {
                            {
                                hideAction(EndOfSessionAction.ENABLE_PRACTICE_REMINDER)
                                actionAlive.value = false
                            }
                        }
                        EnablePracticeReminder(modifier = mod, hide = hide)
                    }

                    // No dismiss lambda is wired here and `actionAlive` is never cleared, so this
                    // prompt stays until the caller changes `action`.
                    EndOfSessionAction.INTERNAL_RATE_APP -> ActionRateAppInternal(
                        modifier = mod,
                        rateApp = rateApp
                    )

                    EndOfSessionAction.PLAY_RATE_APP -> {
                        // Logs a rating event, reports the prompt as handled and then tries to
                        // open the store page. `runCatching` swallows a failed launch, so
                        // `hideAction` has already run either way. This lambda doesn't clear
                        // `actionAlive`, and the trailing `Unit` makes it return Unit instead of a
                        // `Result`.
                        val play = {
                            analytics.logEventWithProperties(
                                AnalyticsEvent.FEATURE_RATING,
                                AnalyticsProperty.StringProperty(
                                    AnalyticsPropertyType.CONTEXT_SCREEN,
                                    "app"
                                ),
                                AnalyticsProperty.StringProperty(
                                    AnalyticsPropertyType.RATING,
                                    "great"
                                ),
                            )
                            hideAction(EndOfSessionAction.PLAY_RATE_APP)
                            runCatching {
                                context.startActivity(
                                    Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=xyz.calvevan"))
                                )
                            }
                            Unit
                        }
                        // The secondary button only dismisses: it reports the prompt through
                        // `hideAction` and hides the section without opening anything.
                        val hide = remember(hideAction, actionAlive) {
                            {
                                hideAction(EndOfSessionAction.PLAY_RATE_APP)
                                actionAlive.value = false
                            }
                        }
                        BasicAction(
                            modifier = mod,
                            title = stringResource(id = R.string.session_action_playstore_header),
                            text = stringResource(R.string.session_action_playstore_description),
                            mainBtnText = R.string.btn_rate_playstore,
                            mainBtnAction = play,
                            secondaryBtnText = R.string.btn_stop_reminding_me,
                            secondaryBtnAction = hide,
                        )
                    }

                    EndOfSessionAction.PMF_SURVEY -> {
                        // The work runs in a coroutine, and the trailing `Unit` keeps the lambda's
                        // type `() -> Unit` instead of returning the `Job`. Inside, a failed
                        // browser launch is swallowed by `runCatching`, and the prompt is then
                        // reported and hidden whether or not the launch succeeded.
                        val play = {
                            coroutineScope.launch {
                                runCatching {
                                    context.startActivity(
                                        Intent(
                                            Intent.ACTION_VIEW
                                        ).setData(Uri.parse(pmfSurveyLink))
                                    )
                                }
                                hideAction(EndOfSessionAction.PMF_SURVEY)
                                actionAlive.value = false
                            }
                            Unit
                        }
                        // Same dismissal as the other prompts, reported as PMF_SURVEY.
                        val hide = remember(hideAction, actionAlive) {
                            {
                                hideAction(EndOfSessionAction.PMF_SURVEY)
                                actionAlive.value = false
                            }
                        }
                        BasicAction(
                            modifier = mod,
                            title = stringResource(id = R.string.survey_prompt_header),
                            text = stringResource(R.string.survey_prompt_text),
                            mainBtnText = R.string.survey_prompt_btn_go,
                            mainBtnAction = play,
                            secondaryBtnText = R.string.btn_stop_reminding_me,
                            secondaryBtnAction = hide,
                        )
                    }

                    EndOfSessionAction.CONVERT_GUEST_ACCOUNT -> {
                        // This local `action` shadows the parameter; it only navigates to account
                        // creation and neither reports nor hides the prompt.
                        val action = remember(navActions) {
                            {
                                navActions.navigateToAccountCreation()
                            }
                        }
                        // Declining the account conversion reports CONVERT_GUEST_ACCOUNT and hides
                        // the section for the rest of this composition.
                        val hide = remember(hideAction, actionAlive) {
                            {
                                hideAction(EndOfSessionAction.CONVERT_GUEST_ACCOUNT)
                                actionAlive.value = false
                            }
                        }
                        BasicAction(
                            modifier = mod,
                            title = stringResource(R.string.session_action_convert_guest_account_header),
                            text = stringResource(R.string.session_action_convert_guest_account_description),
                            mainBtnText = R.string.session_action_convert_guest_account_btn,
                            mainBtnAction = action,
                            secondaryBtnText = R.string.btn_stop_reminding_me,
                            secondaryBtnAction = hide,
                        )
                    }
                }
            }
        }

        Spacer(modifier = Modifier.weight(1f))

        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.medium_padding)))
        // Caller-supplied controls are centred horizontally, with fixed padding above and below
        // them.
        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            controls()
        }
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.large_padding)))
    }
}

/**
 * The random draw runs once and is remembered, so recompositions keep the same animation.
 * `Math.random()` returns values in [0, 1), split into four equal ranges; for example, 0.6 fails
 * the 0.25 and 0.50 checks and selects the nautical animation.
 */
@Composable
private fun rememberAnimation(): Int = remember {
    val prob = Math.random()
    when {
        prob < 0.25 -> R.raw.lottie_complete_planet
        prob < 0.50 -> R.raw.lottie_complete_austronaut
        prob < 0.75 -> R.raw.lottie_complete_nautical
        else -> R.raw.lottie_complete_vr
    }
}
