/*
 * Builds the session controls that sit over the map. SmartSessionButton fades in a bottom row only
 * when the map is initialized and the bottom sheet is closed. That row is one of three things:
 * certification buttons, a regular smart-session row, or a step-by-step app tour, chosen by tour
 * completion and certification enrollment. A separate shelf button slides up while the sheet is
 * not closed; its tap starts a mixed session or a pathway session, or opens one of three modals.
 * Shelf data comes from SmartSessionButtonState, made by rememberSmartSessionButtonState, and the
 * counts come from the view model.
 */
package xyz.calvevan.app.ui.map

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.BorderStroke
import androidx.hilt.navigation.compose.hiltViewModel
import java.util.UUID
import jallalix.android.util.R as UtilR
import xyz.calvevan.app.R
import xyz.calvevan.app.ui.map.sessionButtons.CertificationButtons
import xyz.calvevan.app.ui.map.sessionButtons.MapSessionButtons
import xyz.calvevan.components.basic.CalvevanButtonDefaults
import xyz.calvevan.components.basic.CalvevanLongPressButton
import xyz.calvevan.components.basic.CalvevanStandardButton
import xyz.calvevan.components.basic.StandardModal
import xyz.calvevan.components.basic.spToDp
import xyz.calvevan.components.modals.CertificationEagerBeaverModal
import xyz.calvevan.components.modals.NoContentModal
import xyz.calvevan.components.modals.SessionBlockedModal
import xyz.calvevan.components.sheets.BottomSheet3State
import xyz.calvevan.components.sheets.BottomSheetValue
import xyz.calvevan.components.util.clickableWithoutIndication
import xyz.calvevan.data.entity.account.SessionContentType
import xyz.calvevan.data.entity.account.TeamCohortEntity
import xyz.calvevan.data.entity.content.UpdateStatus
import xyz.calvevan.map.view.MapState
import xyz.calvevan.theme.R as ThemeR
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.theme.WhiteAlpha20
import xyz.calvevan.util.analytics.AnalyticsEvent
import xyz.calvevan.util.analytics.LocalAnalytics
import xyz.calvevan.util.haptics.CalvevanHapticFeedbackType
import xyz.calvevan.util.haptics.LocalCalvevanHaptics

/**
 * Remembers one SmartSessionButtonState per bottom sheet state instance, so recompositions with
 * the same sheet reuse the object, while passing a different sheet state builds a new one.
 */
@Composable
fun rememberSmartSessionButtonState(
  bottomSheetState: BottomSheet3State
): SmartSessionButtonState {
  return remember(bottomSheetState) {
    SmartSessionButtonState(bottomSheetState)
  }
}


/**
 * Lays out two AnimatedVisibility blocks in the caller's scope, the bottom session row and the
 * shelf button. Session starts are reported through the smartSession and pathwaySession callbacks.
 * The same modifier is applied both to the animated containers and to the row content inside the
 * first one.
 */
@Composable
fun SmartSessionButton(
  modifier: Modifier = Modifier,
  state: SmartSessionButtonState,
  mapState: MapState,
  smartSession: (contentType: SessionContentType) -> Unit,
  pathwaySession: (pathwayRecordId: UUID) -> Unit,
) {

  // The view model comes from Hilt, scoped to the current view model store owner, and supplies
  // counts and the tour-completion flag.
  val model = hiltViewModel<SmartSessionButtonViewModel>()

  // Starts as null until the flow emits, so the certification branch below cannot be chosen before
  // a real count arrives.
  val certificationEnrolledCount by model.certificationEnrolledCount.collectAsState(null)
  val certificationPacing by state.shelfPathwayCertificationPacing.collectAsState()
  val stampCount by model.stampCount.collectAsState(0)
  val cohortPages by model.cohortPages.collectAsState(listOf())

  val appTourComplete by model.appTourComplete.collectAsState()
  val mapInitialized by mapState.mapInitialized.collectAsState()

  // These three are kept as State objects, not delegated values, so children read .value when a
  // click or modal happens and see the current count instead of one captured at an earlier
  // composition.
  val totalDueReviewCount = model.totalDueCount.collectAsState(0)
  val unfinishedPathwayCount = model.unfinishedPathwayCount.collectAsState(0)
  val enrolledPathwayCount = model.enrolledPathwayCount.collectAsState(0)

  val shelfRecord by state.shelfRecord.collectAsState()
  val shelfPathway by state.shelfPathway.collectAsState()
  val shelfDueReviews by state.shelfPathwayDueReviewCount.collectAsState()
  val shelfButtonVisible by state.shelfButtonVisible.collectAsState()


  // The modal flags are keyed on shelfPathway, so when a different shelf pathway is emitted the
  // flags reset to false and any open shelf modal closes.
  var showBufferFullModal by remember(shelfPathway) { mutableStateOf(false) }
  var showNoContentModal by remember(shelfPathway) { mutableStateOf(false) }
  var showCertificationBlockedModal by remember(shelfPathway) { mutableStateOf(false) }

  // The sheet must be both settled on CLOSED and targeting CLOSED. The row therefore hides as soon
  // as the sheet starts moving toward another anchor, not only once it has arrived.
  val isButtonVisible =
    mapInitialized && state.bottomSheetState.anchorState.currentValue == BottomSheetValue.CLOSED && state.bottomSheetState.anchorState.targetValue == BottomSheetValue.CLOSED

  // A null shelfRecord becomes false through the == true comparison. The sheet's current value
  // must not be CLOSED while the row above requires that it is, so the two buttons are never both
  // meant to be visible.
  val showShelfButton = shelfRecord?.let {
    it.enrolledMajorVersion != null && it.updateStatus == UpdateStatus.UPDATED && !it.suspended
  } == true && state.bottomSheetState.anchorState.currentValue != BottomSheetValue.CLOSED && shelfButtonVisible

  // The row fades in over 800 ms after a 100 ms delay, but fades out in 10 ms so it is gone almost
  // at once when the sheet begins to open.
  AnimatedVisibility(
    visible = isButtonVisible,
    modifier = modifier.fillMaxWidth(),
    enter = fadeIn(animationSpec = tween(durationMillis = 800, delayMillis = 100)),
    exit = fadeOut(animationSpec = tween(durationMillis = 10)),
  ) {
    // The explicit null check comes first, and the ?: 0 only lets the comparison compile. A count
    // of null or 0 with the tour complete falls through to the regular row.
    if (appTourComplete && certificationEnrolledCount != null && (certificationEnrolledCount ?: 0) > 0) {
      // show certification session buttons
      CertificationButtons(modifier, smartSession, cohortPages)
    } else if (appTourComplete) {
      // show regular smart session
      SmartSessionRow(
        modifier = modifier,
        smartSession = smartSession,
        cohortPages = cohortPages,
        totalDueCount = totalDueReviewCount,
        unfinishedPathwayCount = unfinishedPathwayCount,
        enrolledPathwayCount = enrolledPathwayCount,
        stampCount = stampCount,
        isAppTour = false,
      )
    } else {
      // user is going through the app tour
      AppTour(
        totalDueCount = totalDueReviewCount,
        unfinishedPathwayCount = unfinishedPathwayCount,
        enrolledPathwayCount = enrolledPathwayCount,
        stampCount = stampCount,
        onFinished = model::setAppTourComplete
      )
    }
  }


  // The offset lambda returns the full height, so the button slides in from just below its own
  // bounds on a bouncy spring and leaves the same way while also fading.
  AnimatedVisibility(
    visible = showShelfButton,
    modifier = modifier,
    enter = slideInVertically(spring(dampingRatio = Spring.DampingRatioMediumBouncy)) { it },
    exit = slideOutVertically(spring(dampingRatio = Spring.DampingRatioMediumBouncy)) { it } + fadeOut(),
  ) {
    // With no shelf pathway, progress counts as 0, which selects the start-learning label below.
    val progress = shelfPathway?.progressExcludingSuspended ?: 0f
    // Dims the label to half alpha under exactly the condition that makes a tap open the
    // no-content modal: progress excluding suspended items is 1 and no reviews are due.
    val alpha = if (progress == 1f && shelfDueReviews == 0) {
      0.5f
    } else {
      1f
    }
    CalvevanStandardButton(
      modifier = Modifier
        .fillMaxWidth(0.8f)
        .navigationBarsPadding()
        .padding(bottom = (MaterialTheme.calvevanTypography.h5.lineHeight * 2).spToDp()),
      colors = CalvevanButtonDefaults.defaultButtonColors(
        contentColor = MaterialTheme.colorScheme.onPrimary.copy(alpha = alpha)
      ),
      // determine button text from state of the shelf pathway
      text = when (progress) {
        // Matches exact float values, so only progress of exactly 0 or 1 picks the start or
        // strengthen label; 0.5 or 0.999 both read as continue.
        0f -> stringResource(UtilR.string.btn_start_learning)
        1f -> stringResource(UtilR.string.btn_strengthen_learning)
        else -> stringResource(UtilR.string.btn_continue_learning)
      },
      elevation = ButtonDefaults.buttonElevation(defaultElevation = 5.dp),
      startIcon = {
          Icon(
            painter = painterResource(id = ThemeR.drawable.ic_books),
            contentDescription = shelfPathway?.contentItemId?.toString(),
            tint = MaterialTheme.colorScheme.onPrimary,
          )
      },
      onClick = {
        val pathwayRecordId = shelfRecord?.contentItemId
        val behindTarget = certificationPacing?.behindTarget()

        if (pathwayRecordId == null) {
          // The checks run in order and the first match wins, so a pathway with no record id
          // always gets a mixed smart session, before any progress or pacing is looked at.
          smartSession(SessionContentType.MIX)
        } else if (shelfPathway?.progressExcludingSuspended == 1f && shelfDueReviews == 0) {
          // This completion test uses progressExcludingSuspended, while the buffer check below
          // uses plain progress, with a missing pathway treated as 0.
          showNoContentModal = true
        } else if ((shelfPathway?.progress ?: 0f) < 1f && shelfDueReviews >= 24) {
          // Example: progress 0.4 with 30 due reviews opens this modal even if pacing is behind
          // target, because this branch is tested before the certification one. With 23 due, the
          // tap falls through to the pacing check.
          showBufferFullModal = true
        } else if (behindTarget != null && behindTarget < 0) {
          // A null pacing value or a null behindTarget result skips this branch. Only a negative
          // value blocks the session here.
          showCertificationBlockedModal = true
        } else {
          // Reached when a record id exists, the pathway is not finished-and-clear, fewer than 24
          // reviews are due or progress is already 1, and pacing is not negative.
          pathwaySession(pathwayRecordId)
        }
      }
    )

    // The buffer-full modal still lets the user go ahead: its button starts the pathway session
    // with the record id read at click time, then closes. If the id is gone by then, it only
    // closes.
    if (showBufferFullModal) {
      StandardModal(
        dismiss = { showBufferFullModal = false },
      ) {
        BufferFullModalContent(
          onClick = {
            shelfRecord?.contentItemId?.let { pathwaySession(it) }
            showBufferFullModal = false
          }
        )
      }
    }

    // The no-content modal's button only clears its flag and starts nothing.
    if (showNoContentModal) {
      StandardModal(
        dismiss = { showNoContentModal = false },
      ) {
        NoContentModalContent(
          onClick = {
            showNoContentModal = false
          }
        )
      }
    }

    // The eager-beaver modal is shown with canDoExtra false and an empty action, so its only
    // effect is closing through dismiss.
    if (showCertificationBlockedModal) {
      CertificationEagerBeaverModal(
        dismiss = { showCertificationBlockedModal = false },
        canDoExtra = false,
      ) { /* no action necessary */}
    }
  }

}

/**
 * Stacks an image, a title, a description and one full-width button. The button calls onClick, and
 * the caller decides whether that also closes the surrounding modal.
 */
@Composable
internal fun BufferFullModalContent(
  onClick: () -> Unit,
) {
  Column(
    modifier = Modifier.fillMaxWidth(),
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {

    Image(
      painter = painterResource(ThemeR.drawable.img_kiki_sweat_on_light),
      contentDescription = "sweating octopus",
      modifier = Modifier.fillMaxWidth(fraction = 0.9f),
      contentScale = ContentScale.FillWidth
    )
    Text(
      text = stringResource(R.string.buffer_full_title),
      style = MaterialTheme.calvevanTypography.h3,
      color = MaterialTheme.colorScheme.primary,
      textAlign = TextAlign.Center,
      modifier = Modifier.padding(
        bottom = dimensionResource(id = ThemeR.dimen.padding_medium),
      )
    )
    Text(
      text = stringResource(R.string.buffer_full_description),
      style = MaterialTheme.calvevanTypography.p1a,
      textAlign = TextAlign.Center,
      modifier = Modifier
        .padding(
          bottom = dimensionResource(id = ThemeR.dimen.padding_large),
        )
    )
    CalvevanStandardButton(
      modifier = Modifier
        .fillMaxWidth(),
      text = stringResource(UtilR.string.btn_lets_do_it),
      onClick = onClick
    )
  }
}

/**
 * Follows the same layout as the buffer-full content but with two description paragraphs, medium
 * padding between them and large padding before the button. Dismissal is left to onClick.
 */
@Composable
internal fun NoContentModalContent(
  onClick: () -> Unit,
) {
  Column(
    modifier = Modifier.fillMaxWidth(),
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {

    Image(
      painter = painterResource(ThemeR.drawable.img_kiki_thumbs_up_shield_on_light),
      contentDescription = "sweating octopus",
      modifier = Modifier.fillMaxWidth(fraction = 0.9f),
      contentScale = ContentScale.FillWidth
    )
    Text(
      text = stringResource(R.string.no_content_title),
      style = MaterialTheme.calvevanTypography.h3,
      color = MaterialTheme.colorScheme.primary,
      textAlign = TextAlign.Center,
      modifier = Modifier.padding(
        bottom = dimensionResource(id = ThemeR.dimen.padding_medium),
      )
    )
    Text(
      text = stringResource(R.string.no_content_description_1),
      style = MaterialTheme.calvevanTypography.p1a,
      textAlign = TextAlign.Center,
      modifier = Modifier
        .padding(
          bottom = dimensionResource(id = ThemeR.dimen.padding_medium),
        )
    )
    Text(
      text = stringResource(R.string.no_content_description_2),
      style = MaterialTheme.calvevanTypography.p1a,
      textAlign = TextAlign.Center,
      modifier = Modifier
        .padding(
          bottom = dimensionResource(id = ThemeR.dimen.padding_large),
        )
    )
    CalvevanStandardButton(
      modifier = Modifier
        .fillMaxWidth(),
      text = stringResource(UtilR.string.btn_ok_cool),
      onClick = onClick
    )
  }
}

/**
 * Offers three session types, each reported through smartSession. New topics needs unfinished
 * pathways, strengthen needs due reviews, and mix needs both. Example: 3 due and 0 unfinished
 * enables only strengthen, while 0 and 0 disables all three.
 */
@Composable
private fun SmartSessionSelectionModalContent(
  smartSession: (contentType: SessionContentType) -> Unit,
  strengthenEnabled: Boolean,
  newTopicsEnabled: Boolean,
) {
  Column(
    modifier = Modifier.fillMaxWidth(),
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {

    Image(
      painter = painterResource(ThemeR.drawable.img_kiki_flash_on_light),
      contentDescription = "sweating octopus",
      modifier = Modifier
        .fillMaxWidth(fraction = 0.9f)
        .padding(
          bottom = dimensionResource(id = ThemeR.dimen.padding_medium),
        ),
      contentScale = ContentScale.FillWidth,
    )
    Text(
      text = stringResource(R.string.smart_session_selection_title),
      style = MaterialTheme.calvevanTypography.h3,
      color = MaterialTheme.colorScheme.primary,
      textAlign = TextAlign.Center,
      modifier = Modifier.padding(
        bottom = dimensionResource(id = ThemeR.dimen.padding_large),
      )
    )

    CalvevanStandardButton(
      modifier = Modifier
        .fillMaxWidth()
        .padding(bottom = dimensionResource(id = ThemeR.dimen.padding_medium)),
      colors = CalvevanButtonDefaults.defaultOutlineButtonColors(),
      border = CalvevanButtonDefaults.outlineBorder(color = MaterialTheme.calvevanColorScheme.onBoxColorMinor),
      enabled = newTopicsEnabled,
      text = stringResource(UtilR.string.btn_smart_session_new_topics),
      onClick = {
        smartSession(SessionContentType.NEW)
      }
    )
    CalvevanStandardButton(
      modifier = Modifier
        .fillMaxWidth()
        .padding(bottom = dimensionResource(id = ThemeR.dimen.padding_medium)),
      colors = CalvevanButtonDefaults.defaultOutlineButtonColors(),
      border = CalvevanButtonDefaults.outlineBorder(color = MaterialTheme.calvevanColorScheme.onBoxColorMinor),
      enabled = strengthenEnabled,
      text = stringResource(UtilR.string.btn_smart_session_strengthen),
      onClick = {
        smartSession(SessionContentType.REVIEW)
      }
    )
    CalvevanStandardButton(
      modifier = Modifier
        .fillMaxWidth()
        .padding(bottom = dimensionResource(id = ThemeR.dimen.padding_medium)),
      enabled = strengthenEnabled && newTopicsEnabled,
      text = stringResource(UtilR.string.btn_smart_session_mix),
      onClick = {
        smartSession(SessionContentType.MIX)
      }
    )

  }
}

/**
 * Runs a tap-through tour on a step counter from 0 to 4, where a tap anywhere in the full-size box
 * advances it. Tracing the taps: the first logs the start event and moves 0 to 1, the next three
 * move to 4, and a fifth tap at step 4 logs the end event and calls onFinished, for five taps in
 * total.
 */
@Composable
private fun AppTour(
  totalDueCount: State<Int>,
  unfinishedPathwayCount: State<Int>,
  enrolledPathwayCount: State<Int>,
  stampCount: Int,
  onFinished: () -> Unit,
) {


  val analytics = LocalAnalytics.current
  // The constant key runs this once each time AppTour enters composition. If the tour leaves
  // composition and comes back, the shown event is logged again.
  LaunchedEffect(key1 = true) {
    analytics.logEvent(AnalyticsEvent.APPTOUR_ONBOARDING_SHOWN)
  }

  // The step is held with plain remember, so it returns to 0 whenever AppTour leaves composition
  // or the activity is recreated.
  var step by remember { mutableIntStateOf(0) }
  val onClick = {

    // start the onboarding
    if (step == 0) {
      analytics.logEvent(AnalyticsEvent.APPTOUR_ONBOARDING_START)
    }

    // advance a step, or end the onboarding after the last one
    if (step < 4) {
      step += 1
    } else {
      analytics.logEvent(AnalyticsEvent.APPTOUR_ONBOARDING_END)
      onFinished()
    }
  }
  val color = MaterialTheme.colorScheme.background
  Box(
    modifier = Modifier
      .fillMaxSize()
      .clickableWithoutIndication { onClick() },
    contentAlignment = Alignment.BottomCenter
  ) {
    Column(
      modifier = Modifier.fillMaxWidth(),
      horizontalAlignment = Alignment.Start
    ) {
      // A 130 dp gradient from transparent to the background colour, so the map behind fades into
      // the solid tour panel.
      Spacer(
        modifier = Modifier
          .fillMaxWidth()
          .height(130.dp)
          .background(
            Brush.verticalGradient(
              listOf(color.copy(alpha = 0f), color)
            )
          ),
      )
      Column(
        modifier = Modifier
          .fillMaxWidth()
          .background(color),
        horizontalAlignment = Alignment.Start
      ) {
        // Crossfades between tour images when the step changes. The bottom padding of two h5 line
        // heights, converted from sp to dp, matches the padding under the shelf button.
        Crossfade(
          targetState = step,
          modifier = Modifier.padding(
            bottom = (MaterialTheme.calvevanTypography.h5.lineHeight * 2).spToDp()
          ),
          label = "app tour",
        ) {
          // App tour image for the given step: steps 0 to 3 show images 1 to 4, any other step
          // shows image 5.
          Image(
            painter = painterResource(
              id = when (it) {
                0 -> ThemeR.drawable.img_app_tour_1
                1 -> ThemeR.drawable.img_app_tour_2
                2 -> ThemeR.drawable.img_app_tour_3
                3 -> ThemeR.drawable.img_app_tour_4
                else -> ThemeR.drawable.img_app_tour_5
              },
            ),
            contentDescription = "app tour",
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth,
          )
        }
        // Reuses the real row with a no-op session callback and no cohorts, and isAppTour hides
        // cohorts. Controls unlock as the step advances: the knowledge-bank button from step 1,
        // the main smart button from step 2 and the challenge button from step 3.
        SmartSessionRow(
          smartSession = {},
          cohortPages = listOf(),
          totalDueCount = totalDueCount,
          unfinishedPathwayCount = unfinishedPathwayCount,
          enrolledPathwayCount = enrolledPathwayCount,
          showFirstButton = step > 0,
          showSecondButton = step > 2,
          isAppTour = true,
          smartSessionEnabled = step > 1,
          stampCount = stampCount,
        )
      }
    }
  }
}

/**
 * Draws MapSessionButtons with a long-press smart-session button in its mainButton slot. It owns
 * three modal flags, remembered without keys, so they survive recomposition while the row stays
 * composed. showFirstButton and showSecondButton drive the knowledge-bank and challenge buttons.
 */
@Composable
private fun SmartSessionRow(
  modifier: Modifier = Modifier,
  smartSession: (contentType: SessionContentType) -> Unit,
  cohortPages: List<TeamCohortEntity>,
  totalDueCount: State<Int>,
  unfinishedPathwayCount: State<Int>,
  enrolledPathwayCount: State<Int>,
  showFirstButton: Boolean = true,
  showSecondButton: Boolean = true,
  smartSessionEnabled: Boolean = true,
  stampCount: Int,
  isAppTour: Boolean,
) {

  val haptics = LocalCalvevanHaptics.current

  /**
   * ----- SMART SESSION MODALS -----
   */

  var showSmartSessionSelection by remember { mutableStateOf(false) }
  var showNoContentModal by remember { mutableStateOf(false) }
  var showSessionBlocked by remember { mutableStateOf(false) }

  // Smart session long press options
  if (showSmartSessionSelection) {
    // The enablement flags are read from the counts each time the modal recomposes, so the options
    // follow count changes while it is open.
    StandardModal(
      dismiss = { showSmartSessionSelection = false }
    ) {
      SmartSessionSelectionModalContent(
        smartSession = smartSession,
        strengthenEnabled = totalDueCount.value > 0,
        newTopicsEnabled = unfinishedPathwayCount.value > 0,
      )
    }
  }

  if (showSessionBlocked) {
    SessionBlockedModal(
      dismiss = { showSessionBlocked = false },
      stampCount = stampCount,
    )
  }

  if (showNoContentModal) {
    // Passes the enrolled count current at this composition to the shared no-content modal.
    NoContentModal(
      dismiss= { showNoContentModal = false },
      enrolledPathwayCount = enrolledPathwayCount.value,
    )
  }

  /**
   * ----- THE SMART SESSION ROW -----
   */

  MapSessionButtons(
    modifier = modifier,
    cohortPages = cohortPages,
    knowledgeBankEnabled = showFirstButton,
    challengeEnabled = showSecondButton,
    hideCohorts = isAppTour,
    mainButton = {
      CalvevanLongPressButton(
        modifier = Modifier
          .padding(
            horizontal = dimensionResource(id = ThemeR.dimen.padding_horizontal_12)
          )
          .weight(1f),
        enabled = smartSessionEnabled,
        containerColor = Color(0xFF424242),
        textStyle = MaterialTheme.calvevanTypography.h4,
        contentPadding = CalvevanButtonDefaults.contentPaddingLarge,
        text = stringResource(id = UtilR.string.btn_smart_session),
        onClick = {
          if (enrolledPathwayCount.value == 0) {
            // Both of these branches open the no-content modal. Example: 2 enrolled pathways with
            // 0 due and 0 unfinished opens it, while the same with 1 due review starts a mixed
            // session.
            showNoContentModal = true
          } else if (totalDueCount.value == 0 && unfinishedPathwayCount.value == 0) {
            showNoContentModal = true
          } else {
            // This path is reached only by a tap. A long press skips these checks and instead
            // plays a haptic pulse and opens the selection modal, where the same counts decide
            // which options are enabled.
            smartSession(SessionContentType.MIX)
          }
        },
        onLongClick = {
          haptics.performHapticFeedback(CalvevanHapticFeedbackType.LongPress)
          showSmartSessionSelection = true
        },
        border = BorderStroke(1.dp, WhiteAlpha20),
        startIcon = { modifier ->
          Icon(
            painter = painterResource(id = ThemeR.drawable.ic_btn_flash),
            contentDescription = stringResource(id = UtilR.string.btn_smart_session),
            modifier = modifier,
          )
        }
      )
    }
  )
}
