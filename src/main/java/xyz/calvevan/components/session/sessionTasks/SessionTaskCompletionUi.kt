/*
 * Shows the screen at the end of a study session. The public entry point gets a view model for the
 * given task, collects its flows and passes the values to a stateless overload, or shows a failure
 * view when loading failed. The overload chooses a header from the task's origin and orb, and when
 * it becomes visible it runs a timed sequence of sound, a new-orb animation, haptics and a
 * one-by-one reveal of saved orbs. It also shows an optional action card, and overlays a gradient
 * and the completion buttons along the bottom edge. `Action` draws that card for the task's action
 * kind and sends the dismiss choices back through view model callbacks.
 */
package xyz.calvevan.components.session.sessionTasks

import android.content.Intent
import android.net.Uri
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.delay
import xyz.calvevan.components.basic.InfoBox
import xyz.calvevan.components.basic.CalvevanButtonDefaults
import xyz.calvevan.components.basic.CalvevanStandardButton
import xyz.calvevan.components.modals.RateAppModal
import xyz.calvevan.components.session.SessionTask3Complete
import xyz.calvevan.components.session.SessionTaskAction
import xyz.calvevan.components.session.sessionTasks.completion.KnowledgeBankPreview
import xyz.calvevan.components.session.sessionTasks.completion.MemoryPredictionPreview
import xyz.calvevan.components.session.sessionTasks.completion.OrbHeader
import xyz.calvevan.components.session.sessionTasks.completion.PathwayReviewHeader
import xyz.calvevan.components.session.sessionTasks.completion.SmartSessionHeader
import xyz.calvevan.components.session.sessionTasks.completion.rememberKnowledgeBankPreviewAnimationState
import xyz.calvevan.components.util.BackStackTreatment
import xyz.calvevan.data.content.MapOrbs
import xyz.calvevan.data.content.OrbSessionProgress
import xyz.calvevan.data.content.OrbWithData
import xyz.calvevan.data.content.PathWithData
import xyz.calvevan.data.entity.account.SessionOrigin
import xyz.calvevan.data.entity.content.OrbEntity
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.util.analytics.AnalyticsEvent
import xyz.calvevan.util.analytics.LocalAnalytics
import xyz.calvevan.util.haptics.CalvevanHapticFeedbackType
import xyz.calvevan.util.haptics.LocalCalvevanHaptics
import xyz.calvevan.util.resource.LoadState
import xyz.calvevan.util.sound.CalvevanSoundIds
import xyz.calvevan.util.sound.LocalCalvevanSoundEffects

/**
 * Stateful entry point that binds the screen to `SessionTaskCompletionUiViewModel`. It forwards
 * navigation lambdas unchanged and passes the view model's methods as callbacks.
 */
@Composable
fun SessionTaskCompletionUi(
    task: SessionTask3Complete,
    showKnowledgeBank: (backStack: BackStackTreatment) -> Unit,
    next: () -> Unit,
    map: () -> Unit,
    attachEmail: (backStack: BackStackTreatment) -> Unit,
    settings: (backStack: BackStackTreatment) -> Unit,
    visible : Boolean
) {
    // The key is `task.toString()`, so tasks with different string forms get separate view model
    // instances, and equal ones share an instance. The creation callback hands the task to the
    // assisted factory.
    val vm: SessionTaskCompletionUiViewModel =
        hiltViewModel<SessionTaskCompletionUiViewModel, SessionTaskCompletionUiViewModel.SessionTaskCompletionUiViewModelFactory>(
            key = task.toString(), creationCallback = { it.create(task) })
    val loading by vm.loading.collectAsState()
    val hideActions by vm.hideActions.collectAsState()
    // `collectAsState(listOf())` supplies an empty list as the starting value, so the preview gets
    // no orbs until the flow first emits.
    val allOrbs by vm.orbs.collectAsState(listOf())
    val orb by vm.orb.collectAsState()
    val tileOrbs by vm.tileOrbs.collectAsState()
    val path by vm.path.collectAsState()
    val savedOrbs by vm.savedOrbs.collectAsState()
    Card(
        modifier = Modifier.fillMaxSize(), colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.background,
            contentColor = MaterialTheme.colorScheme.onBackground
        )
    ) {
        // Only `LoadState.FAILED` replaces the content. Any other state, including one still
        // loading, renders the full screen with whatever values have been collected, so `orb`,
        // `tileOrbs` and `path` may still be null there.
        when (loading) {
            LoadState.FAILED -> SessionTaskFailed(Modifier.fillMaxSize())
            else -> SessionTaskCompletionUi(
                modifier = Modifier.fillMaxSize(),
                hideActions = hideActions,
                allOrbs = allOrbs,
                orb = orb,
                tileOrbs = tileOrbs,
                path = path,
                savedOrbs = savedOrbs,
                task = task,
                visible = visible,
                doHideActions = vm::doHideActions,
                ignorePracticeReminderActions = vm::ignorePracticeReminderActions,
                ignoreAppRatingActions = vm::ignoreAppRatingActions,
                ignorePlaystoreRatingActions = vm::ignorePlaystoreRatingActions,
                showKnowledgeBank = showKnowledgeBank,
                next = next,
                map = map,
                attachEmail = attachEmail,
                settings = settings
            )
        }
    }
}

/**
 * Stateless body of the completion screen, driven only by its parameters so it can be shown
 * without a view model. `visible` starts the entrance sequence, and the action callbacks are only
 * forwarded to `Action`.
 */
@Composable
fun SessionTaskCompletionUi(
    modifier: Modifier = Modifier,
    hideActions: Boolean,
    allOrbs: List<OrbEntity>,
    orb: OrbWithData?,
    tileOrbs: MapOrbs?,
    path: PathWithData?,
    savedOrbs: List<OrbSessionProgress>,
    task: SessionTask3Complete,
    visible: Boolean,
    doHideActions: () -> Unit,
    ignorePracticeReminderActions: () -> Unit,
    ignoreAppRatingActions: () -> Unit,
    ignorePlaystoreRatingActions: () -> Unit,
    showKnowledgeBank: (backStack: BackStackTreatment) -> Unit,
    next: () -> Unit,
    map: () -> Unit,
    attachEmail: (backStack: BackStackTreatment) -> Unit,
    settings: (backStack: BackStackTreatment) -> Unit
) {

    // Orbs whose spacing shrank during the session are left out
    var savedOrbsToShow by remember {
        // `remember` has no keys, so this filter runs once with the first `savedOrbs`; the effect
        // below recomputes it. For example, before 10 and after 5 is dropped, before 10 and after
        // 10 is kept, and a null `spacingMinBefore` is always kept.
        mutableStateOf(savedOrbs.filter {
            if (it.spacingMinBefore != null && it.spacingMinAfter < it.spacingMinBefore) false else true
        })
    }

    val newOrbAnimationState = rememberKnowledgeBankPreviewAnimationState()

    val soundEffects = LocalCalvevanSoundEffects.current
    val haptics = LocalCalvevanHaptics.current

    // Keyed on both `visible` and `savedOrbs`, so a new list or a visibility change cancels the
    // running sequence, including any pending `delay`, and starts it again from the top.
    LaunchedEffect(visible, savedOrbs) {
        if (visible){
            // Rebuilding the list from `savedOrbs` clears the `animationStarted` flags set by an
            // earlier run, because only the local copies are ever changed.
            savedOrbsToShow = savedOrbs.filter {
                if (it.spacingMinBefore != null && it.spacingMinAfter < it.spacingMinBefore) false else true
            }

            soundEffects.performSoundEffect(CalvevanSoundIds.SESSION_COMPLETE)
            // Timing with an orb: 1000 ms, then 500 ms, then the spring animation, then 897 ms
            // before the list starts. Without an orb only the 1000 ms wait comes before the list.
            delay(1000)

            task.orbId?.let {
                delay(500)

                soundEffects.performSoundEffect(CalvevanSoundIds.NEW_KNOWLEDGE_PLINK)
                // `animateTo` suspends until the spring settles, so the haptic below fires only
                // after the orb has finished bouncing.
                newOrbAnimationState.orbAnimationState.animateTo(
                    1f,
                    animationSpec = spring(Spring.DampingRatioMediumBouncy)
                )
                haptics.performHapticFeedback(CalvevanHapticFeedbackType.TextHandleMove)

                delay(897)
            }

            // Mark the saved orbs as completed one after another
            for (index in (0..<savedOrbsToShow.size)) {
                // Each step flags a single item, and a new list is assigned instead of mutating
                // the old one, so the state change recomposes `MemoryPredictionPreview`. Each item
                // takes 500 ms, with the haptic halfway through; three orbs take 1500 ms.
                val newOrb = savedOrbsToShow[index].copy(animationStarted = true)
                // `mapIndexed` keeps the size unchanged, and the range was fixed when the loop
                // began, so `index` stays within bounds on every step.
                savedOrbsToShow = savedOrbsToShow.mapIndexed { oldIndex, orb ->
                    if (index == oldIndex) newOrb
                    else orb
                }
                delay(250)
                haptics.performHapticFeedback(CalvevanHapticFeedbackType.TextHandleMove)
                delay(250)
            }
        }
        else{
            // Hiding the screen snaps the orb animation back to 0, so the next time it becomes
            // visible the bounce plays again from the start.
            newOrbAnimationState.orbAnimationState.snapTo(0f)
        }
    }

    Box(modifier = modifier.fillMaxSize()) {
        Column(
            modifier= Modifier
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The cases are checked in order. A path session with an orb gets `OrbHeader`, a path
            // session without one gets `PathwayReviewHeader`, and every other origin gets
            // `SmartSessionHeader`, even when `orbId` is set.
            when {
                task.origin == SessionOrigin.PATH && task.orbId != null -> OrbHeader(
                    modifier = Modifier.fillMaxWidth(), orb, task.orbColor, tileOrbs
                )
                task.origin == SessionOrigin.PATH -> PathwayReviewHeader(
                    modifier = Modifier.fillMaxWidth(), path, task.pathColor
                )
                else -> SmartSessionHeader(
                    modifier = Modifier.fillMaxWidth()
                )
            }
            Spacer(Modifier.height(dimensionResource(R.dimen.padding_medium)))
            // Shown only when the task has an orb id. It shares `newOrbAnimationState` with the
            // effect above, so its animation follows that timeline, and opening the knowledge bank
            // from here replaces the current back stack entry.
            task.orbId?.let {
                KnowledgeBankPreview(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dimensionResource(R.dimen.padding_standard))
                        .padding(bottom = dimensionResource(R.dimen.padding_medium)),
                    it,
                    allOrbs = allOrbs,
                    animationState = newOrbAnimationState,
                    showKnowledgeBank = { showKnowledgeBank(BackStackTreatment.REPLACE_CURRENT) }
                )
            }
            // When every saved orb is filtered out, the whole preview is left out instead of being
            // drawn empty.
            if (savedOrbsToShow.isNotEmpty()) {
                MemoryPredictionPreview(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dimensionResource(R.dimen.padding_standard))
                        .padding(bottom = dimensionResource(R.dimen.padding_medium)),
                    savedOrbsToShow)
            }
            // The card is shown only for a real action that the view model has not asked to hide.
            // The rate-app modal sets that flag through `doHideActions`.
            if (task.action != SessionTaskAction.NONE && !hideActions) Action(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(R.dimen.padding_standard))
                    .padding(bottom = dimensionResource(R.dimen.padding_medium)),
                task = task,
                attachEmail = attachEmail,
                settings = settings,
                doHideActions = doHideActions,
                ignorePracticeReminderActions = ignorePracticeReminderActions,
                ignoreAppRatingActions = ignoreAppRatingActions,
                ignorePlaystoreRatingActions = ignorePlaystoreRatingActions
            )
            // Extra bottom space so the last item can scroll clear of the gradient and buttons
            // that overlay the bottom of the `Box`.
            Spacer(Modifier.height(200.dp))
        }
        val density = LocalDensity.current
        // Drawn after the column, so it sits on top of the scrolling content. Its height is the
        // navigation bar inset plus the bottom padding plus the button height, the same area the
        // buttons below take up. Content fades into the background colour under them.
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(with(density) { WindowInsets.navigationBars.getBottom(density).toDp() } + dimensionResource(R.dimen.padding_medium) + dimensionResource(R.dimen.button_height))
                .background(
                    brush = Brush.verticalGradient(
                        0.0f to Color.Transparent, 1f to MaterialTheme.colorScheme.background
                    )
                )

                .align(Alignment.BottomCenter)
        )
        // `isLastPage` is passed as `backToMap`, which tells the buttons that no further page
        // follows.
        CompleteButtonsUI(
            Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(bottom = dimensionResource(R.dimen.padding_medium))
                .padding(horizontal = dimensionResource(R.dimen.padding_large))
                .align(Alignment.BottomCenter),
            backToMap = task.isLastPage,
            next = next,
            map = map
        )
    }
}

/**
 * Info card for a single follow-up action. The title, description and buttons each come from a
 * separate `when` over `task.action`, so a new action kind needs a branch in all three.
 */
@Composable
private fun Action(
    modifier: Modifier = Modifier,
    task: SessionTask3Complete,
    attachEmail: (backStack: BackStackTreatment) -> Unit,
    settings: (backStack: BackStackTreatment) -> Unit,
    doHideActions: () -> Unit,
    ignorePracticeReminderActions: () -> Unit,
    ignoreAppRatingActions: () -> Unit,
    ignorePlaystoreRatingActions: () -> Unit
) {
    val context = LocalContext.current
    val analytics = LocalAnalytics.current
    // Kept local to this card, so the modal's open state is lost if the card leaves composition.
    var rateAppModal by remember { mutableStateOf(false) }
    InfoBox(
        modifier,
        null,
        stringResource(xyz.calvevan.compose_components.R.string.actions_title),
        MaterialTheme.colorScheme.surface,
        MaterialTheme.colorScheme.onSurface
    ) {
        Spacer(Modifier.height(dimensionResource(R.dimen.padding_vertical_24)))
        // Any action without a branch, such as `NONE`, falls through to an empty title. The same
        // happens for the description below.
        Text(
            when (task.action) {
                SessionTaskAction.SET_EMAIL -> stringResource(xyz.calvevan.compose_components.R.string.actions_set_email_title)
                SessionTaskAction.ENABLE_PRACTICE_REMINDER -> stringResource(xyz.calvevan.compose_components.R.string.actions_set_practice_reminder_title)
                SessionTaskAction.RATE_APP -> stringResource(xyz.calvevan.compose_components.R.string.actions_rate_app_title)
                SessionTaskAction.RATE_PLAYSTORE -> stringResource(xyz.calvevan.compose_components.R.string.actions_rate_playstore_title)
                else -> ""
            },
            modifier = Modifier.padding(bottom = dimensionResource(R.dimen.padding_vertical_8)),
            style = MaterialTheme.calvevanTypography.p2
        )
        Text(
            when (task.action) {
                SessionTaskAction.SET_EMAIL -> stringResource(xyz.calvevan.compose_components.R.string.actions_set_email_description)
                SessionTaskAction.ENABLE_PRACTICE_REMINDER -> stringResource(xyz.calvevan.compose_components.R.string.actions_set_practice_reminder_description)
                SessionTaskAction.RATE_APP -> stringResource(xyz.calvevan.compose_components.R.string.actions_rate_app_description)
                SessionTaskAction.RATE_PLAYSTORE -> stringResource(xyz.calvevan.compose_components.R.string.actions_rate_playstore_description)
                else -> ""
            },
            modifier = Modifier.padding(bottom = dimensionResource(R.dimen.padding_vertical_16)),
            color = MaterialTheme.calvevanColorScheme.onSurfaceMinor,
            style = MaterialTheme.calvevanTypography.p2
        )
        when (task.action) {
            // The email and settings actions both navigate with `BackStackTreatment.ON_MAP`.
            SessionTaskAction.SET_EMAIL -> CalvevanStandardButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = { attachEmail(BackStackTreatment.ON_MAP) },
                text = stringResource(jallalix.android.util.R.string.btn_verify_account),
                colors = CalvevanButtonDefaults.popSurfaceButtonColors(),
                shape = MaterialTheme.shapes.small,
                height = dimensionResource(R.dimen.button_height_small),
            )

            SessionTaskAction.ENABLE_PRACTICE_REMINDER -> {
                CalvevanStandardButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { settings(BackStackTreatment.ON_MAP) },
                    text = stringResource(jallalix.android.util.R.string.btn_settings),
                    colors = CalvevanButtonDefaults.popSurfaceButtonColors(),
                    shape = MaterialTheme.shapes.small,
                    height = dimensionResource(R.dimen.button_height_small),
                )
                // Each "don't show again" button passes its ignore callback straight to the view
                // model, which decides how the action is suppressed later.
                CalvevanStandardButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = dimensionResource(R.dimen.padding_vertical_16)),
                    onClick = ignorePracticeReminderActions,
                    text = stringResource(jallalix.android.util.R.string.btn_do_not_show_action_again),
                    colors = CalvevanButtonDefaults.defaultTextButtonColors(),
                    height = dimensionResource(R.dimen.button_height_small),
                )
            }

            // Unlike the other actions, this one does not navigate: it only opens `RateAppModal`,
            // and the card is hidden when that modal is dismissed.
            SessionTaskAction.RATE_APP -> {
                CalvevanStandardButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { rateAppModal = true },
                    text = stringResource(jallalix.android.util.R.string.btn_lets_go),
                    colors = CalvevanButtonDefaults.popSurfaceButtonColors(),
                    shape = MaterialTheme.shapes.small,
                    height = dimensionResource(R.dimen.button_height_small),
                )
                CalvevanStandardButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = dimensionResource(R.dimen.padding_vertical_16)),
                    onClick = ignoreAppRatingActions,
                    text = stringResource(jallalix.android.util.R.string.btn_do_not_show_action_again),
                    colors = CalvevanButtonDefaults.defaultTextButtonColors(),
                    height = dimensionResource(R.dimen.button_height_small),
                )
            }

            // The click logs the analytics event and marks the store rating as handled before it
            // tries to open the store. So the action counts as done even if no activity can open
            // the link.
            SessionTaskAction.RATE_PLAYSTORE -> {
                CalvevanStandardButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = {
                        analytics.logEvent(AnalyticsEvent.STORE_RATING_CLICKED)
                        ignorePlaystoreRatingActions()
                        runCatching {
                            // `runCatching` absorbs exceptions from `startActivity`, such as
                            // `ActivityNotFoundException` when nothing can handle the view intent,
                            // so the click never crashes the screen.
                            val intent = Intent(Intent.ACTION_VIEW)
                                .setData(Uri.parse("https://play.google.com/store/apps/details?id=xyz.calvevan"))
                            context.startActivity(intent)
                        }
                    },
                    text = stringResource(jallalix.android.util.R.string.btn_lets_go),
                    colors = CalvevanButtonDefaults.popSurfaceButtonColors(),
                    shape = MaterialTheme.shapes.small,
                    height = dimensionResource(R.dimen.button_height_small),
                )
                CalvevanStandardButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = dimensionResource(R.dimen.padding_vertical_16)),
                    onClick = ignorePlaystoreRatingActions,
                    text = stringResource(jallalix.android.util.R.string.btn_do_not_show_action_again),
                    colors = CalvevanButtonDefaults.defaultTextButtonColors(),
                    height = dimensionResource(R.dimen.button_height_small),
                )
            }

            else -> Unit
        }
        // Dismissing the modal first hides the actions through the view model, then closes it.
        // This is the only path that calls `doHideActions`.
        if (rateAppModal) RateAppModal(dismiss = {
            doHideActions()
            rateAppModal = false
        })
    }
}
