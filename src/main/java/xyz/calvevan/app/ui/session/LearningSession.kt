/*
 * Draws the learning session screen, choosing one view from the view model's `state`: a delayed
 * spinner while loading, one of several tours or blocking modals, or the task pager.
 * `LearningSession` collects the view model's flows into Compose state and passes bound view model
 * methods to the child screens as callbacks, while the caller's navigation lambdas pass straight
 * through. In the pager branch, a back press or the close action sets a local `showCloseModal`
 * flag. While that flag is set, a confirmation modal chosen by the stamp count is shown, and
 * confirming it calls `back()`.
 */
package xyz.calvevan.app.ui.session

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import xyz.calvevan.app.ui.experiments.craneGating7.GatingLockedType
import xyz.calvevan.app.ui.experiments.exp31.Exp31LockedModal
import xyz.calvevan.app.ui.experiments.exp31.Exp31Tour
import xyz.calvevan.app.ui.experiments.koins.SmartSessionTileUnlockModal
import xyz.calvevan.app.ui.session.onboarding.OnboardingFirstWrong
import xyz.calvevan.app.ui.session.onboarding.SessionOnboardingPathTour
import xyz.calvevan.app.ui.session.onboarding.SessionOnboardingSmartTour
import xyz.calvevan.components.basic.DelayedVisibility
import xyz.calvevan.components.basic.CalvevanButtonDefaults
import xyz.calvevan.components.basic.CalvevanStandardButton
import xyz.calvevan.components.basic.StandardModal
import xyz.calvevan.components.modals.AskToConfirmCloseSession
import xyz.calvevan.components.modals.AskToContinueSession
import xyz.calvevan.components.modals.FirstSessionCloseSurveyModal
import xyz.calvevan.components.session.TaskSession3
import xyz.calvevan.components.util.BackStackTreatment
import xyz.calvevan.theme.DefaultColorTokens
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.util.analytics.AnalyticsEvent
import xyz.calvevan.util.analytics.LocalAnalytics
import xyz.calvevan.util.extensions.parse
import java.util.UUID

@Composable
fun LearningSession(
    back: () -> Unit,
    showKnowledgeBank: (BackStackTreatment) -> Unit,
    avatarCustomization: (BackStackTreatment) -> Unit,
    attachEmail: (BackStackTreatment) -> Unit,
    settings: (BackStackTreatment) -> Unit,
    craneJourney: (GatingLockedType, BackStackTreatment) -> Unit,
    howWhyResult: (explanationId: UUID, treatment: BackStackTreatment) -> Unit,
) {
    // The view model comes from Hilt for the current `ViewModelStoreOwner`, so the same instance
    // and its flows survive recomposition.
    val vm = hiltViewModel<LearningSessionViewModel>()
    val session by vm.tasks.collectAsState()
    val sessionCompleted by vm.sessionCompleted.collectAsState()
    val initialTask by vm.initialTask.collectAsState()
    val pathEntity by vm.pathEntity.collectAsState()
    val disabledSessionSwiping by vm.disabledSessionSwiping.collectAsState()
    // `stampCount` is collected with an initial value of 0, so until it first emits, closing takes
    // the survey-and-discard path below.
    val countStamps by vm.stampCount.collectAsState(initial = 0)
    val modalState by vm.state.collectAsState()
    val onboardingModal by vm.onboardingModal.collectAsState()
    // Only one branch renders per recomposition; any state not listed here falls through to the
    // task pager in `else`.
    when (modalState) {
        State.LOADING -> {
            DelayedVisibility(delayMillis = 1000, {}) {
                // The spinner fills the screen and is centred with `wrapContentSize`; it is handed
                // to `DelayedVisibility` with a 1000 ms delay.
                CircularProgressIndicator(
                    modifier = Modifier
                        .fillMaxSize()
                        .wrapContentSize(Alignment.Center)
                )
            }
        }

        State.PATH_SESSION_TOUR -> {
            // The path's `baseColor` string is parsed with `DefaultPathColor` as the parse
            // fallback; if there is no path entity or no `baseColor`, the theme's primary colour
            // is used instead.
            val color = pathEntity?.baseColor?.let {
                Color.parse(it, DefaultColorTokens.DefaultPathColor)
            } ?: MaterialTheme.colorScheme.primary
            SessionOnboardingPathTour(next = vm::completePathTour, color = color)
        }

        State.EXP31_TOUR -> {
            val color = pathEntity?.baseColor?.let {
                Color.parse(it, DefaultColorTokens.DefaultPathColor)
            } ?: MaterialTheme.colorScheme.primary
            // This tour finishes through the same `completePathTour` call as the path tour above.
            Exp31Tour(next = vm::completePathTour, color = color)
        }

        State.SMART_SESSION_TOUR -> {
            SessionOnboardingSmartTour(next = vm::completeSmartTour)
        }

        State.ASK_TO_CONTINUE -> {
            // Here `cancelExistingSession` is bound with its default arguments, unlike the close
            // survey below, which passes `createNew = false`.
            AskToContinueSession(
                dismiss = back, newSession = vm::cancelExistingSession, continueSession = vm::continueExistingSession
            )
        }

        State.BUILDING_ERROR -> {
            BuildingError(back)
        }

        State.EXP29_UNLOCK -> {
            SmartSessionTileUnlockModal(dismiss = back)
        }

        State.EXP31_LOCKED -> {
            Exp31LockedModal(back = back)
        }

        else -> {
            // `remember` keeps this flag only while the `else` branch stays in composition;
            // leaving for another state and coming back starts it at false again.
            var showCloseModal by remember { mutableStateOf(false) }
            // Back presses are intercepted only while no close modal is open and the session is
            // unfinished; otherwise the press goes to other back handlers.
            val enabled = !showCloseModal && !sessionCompleted
            BackHandler(enabled = enabled) {
                showCloseModal = true
            }
            // The pager gets the view model's completion, rating and suspend methods as callbacks,
            // and the caller's navigation lambdas unchanged.
            TaskSession3(
                tasks = session,
                initialTask = initialTask,
                disabledSessionSwiping = disabledSessionSwiping,
                completePage = vm::completePage,
                completeClip = vm::completeVideo,
                completeIntro = vm::completeIntro,
                completeSummary = vm::completeSummary,
                completeReview = vm::completeReview,
                completeHowWhy = vm::completeHowWhy,
                showKnowledgeBank = showKnowledgeBank,
                avatarCustomization = avatarCustomization,
                howWhyResult = howWhyResult,
                rate = vm::rate,
                suspendReviewRating = vm::suspendReview,
                suspendHowWhyRating = vm::suspendHowWhy,
                practiceReminderShown = vm::practiceReminderShown,
                back = back,
                attachEmail = attachEmail,
                settings = settings,
                transcript = {
                    craneJourney(
                        GatingLockedType.AUDIO_MODE,
                        BackStackTreatment.NONE
                    )
                },
                close = {
                    if (!showCloseModal && !sessionCompleted) {
                        // The first close opens the confirmation modal, using the same condition
                        // as the `BackHandler`.
                        showCloseModal = true
                    } else {
                        // Once the modal is already open, or the session is completed, close
                        // navigates away directly.
                        back()
                    }
                }
            )
            if (showCloseModal) {
                // The analytics logger is read from the composition local so both modal variants
                // can log the close event.
                val axil = LocalAnalytics.current
                // Without any stamps yet, closing asks for feedback and discards the session
                if (countStamps == 0) {
                    // Confirming logs the event, hides the modal and cancels the session without
                    // creating a new one. It then requests a sync and only then navigates back, so
                    // the discard is asked for before leaving.
                    FirstSessionCloseSurveyModal(
                        confirm = {
                            axil.logEvent(AnalyticsEvent.SESSION_PROGRESS_CLOSE_BEFORE_COMPLETE)
                            showCloseModal = false
                            vm.cancelExistingSession(createNew = false)
                            vm.triggerSync()
                            back()
                        },
                        cancel = {
                            showCloseModal = false
                        }
                    )
                } else {
                    // With at least one stamp, confirming only logs and leaves; the session is not
                    // cancelled here.
                    AskToConfirmCloseSession(confirm = {
                        axil.logEvent(AnalyticsEvent.SESSION_PROGRESS_CLOSE_BEFORE_COMPLETE)
                        showCloseModal = false
                        back()
                    }) {
                        // The trailing lambda is the cancel action: it just hides the modal and
                        // the session stays open.
                        showCloseModal = false
                    }
                }
            }
            // The onboarding overlay is composed after the pager and close modal. It is dismissed
            // only through the view model, which presumably resets `onboardingModal` to `NONE`.
            when (onboardingModal) {
                OnboardingModal.NONE -> Unit
                OnboardingModal.FIRST_WRONG -> {
                    OnboardingFirstWrong(dismiss = vm::dismissOnboardingModal)
                }
            }
        }
    }
}

/**
 * Shows a modal with an illustration, a title and an outlined close button; both dismissing the
 * modal and pressing the button call `back`.
 */
@Composable
private fun BuildingError(back: () -> Unit) {
    StandardModal(dismiss = back) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            Image(
                painter = painterResource(id = R.drawable.img_kiki_index_up_on_light),
                contentDescription = "sweating octopus",
                modifier = Modifier
                    .fillMaxWidth(0.9f)
                    .padding(bottom = dimensionResource(R.dimen.padding_medium)),
                contentScale = ContentScale.FillWidth
            )
            Text(
                text = stringResource(id = xyz.calvevan.app.R.string.building_error_title),
                modifier = Modifier
                    .padding(bottom = dimensionResource(R.dimen.padding_medium))
                    .padding(horizontal = dimensionResource(R.dimen.padding_large)),
                color = MaterialTheme.colorScheme.primary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.h3
            )
            // The button's border uses the current `LocalContentColor`, so it matches whatever
            // content colour the modal provides.
            CalvevanStandardButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = dimensionResource(R.dimen.padding_medium)),
                onClick = back,
                text = stringResource(id = jallalix.android.util.R.string.btn_close),
                colors = CalvevanButtonDefaults.defaultOutlineButtonColors(),
                border = CalvevanButtonDefaults.outlineBorder(color = LocalContentColor.current)
            )
        }
    }
}
