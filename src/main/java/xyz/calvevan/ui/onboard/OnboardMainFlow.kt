/*
 * Runs the first-launch onboarding as a five-page horizontal pager, with a header that holds a
 * back arrow and a progress bar. The pages appear in this order: landing, interests, learning
 * days, reminders and login. Swiping is turned off, so each page moves forward itself by calling
 * animateScrollToPage(currentPage + 1) on the shared PagerState, usually after it logs an
 * analytics event and saves the user's choice. Each page and its option rows fetch
 * OnboardingMainFlowViewModel through hiltViewModel, and all share the same owner, so a tap on a
 * row changes state that the page's Next button reads. The login page does not move the pager; it
 * leaves the flow through NavActions once account creation reports success.
 */
package xyz.calvevan.ui.onboard

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlinx.coroutines.launch
import xyz.calvevan.R
import xyz.calvevan.api.ApiResultType
import xyz.calvevan.engine.session.SimpleTaskBarItem
import xyz.calvevan.ui.NavActions
import xyz.calvevan.ui.common.CalvevanButtonDefaults
import xyz.calvevan.ui.common.NotificationPermissionButton
import xyz.calvevan.ui.common.NotificationPreview
import xyz.calvevan.ui.common.PracticeReminderViewModel
import xyz.calvevan.ui.common.ReminderSetup
import xyz.calvevan.ui.common.StandardButton
import xyz.calvevan.ui.common.UpdateStatusBar
import xyz.calvevan.ui.learn.progress.TaskBar
import xyz.calvevan.ui.profile.AccountCreationFunction
import xyz.calvevan.ui.profile.AnonymousAccountViewModel
import xyz.calvevan.ui.theme.grey800
import xyz.calvevan.ui.theme.calvevanColors
import xyz.calvevan.util.AnalyticsEvent
import xyz.calvevan.util.LogEvent
import xyz.calvevan.util.LocalAnalytics

/**
 * Root composable of the flow. The page count of 5, the when branches 0 to 4 below and the (0..4)
 * task bar range in TaskHeader must change together, or pages render blank or the progress bar
 * stops matching the pages.
 */
@Composable
fun OnboardingMainFlow(navActions: NavActions) {
    // Asks UpdateStatusBar for the non-dark status bar icons while this screen is shown.
    UpdateStatusBar(darkIcons = false)
    LogEvent(AnalyticsEvent.ONBOARDING_START)
    // The page count lambda always returns 5, so the pager never grows or shrinks at runtime.
    val pagerState = rememberPagerState(pageCount = { 5 })
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.calvevanColors.onboardSurface,
        contentColor = MaterialTheme.calvevanColors.onOnboardSurface
    ) {
        Column(
            Modifier
                .fillMaxSize()
                .systemBarsPadding()
                .padding(bottom = dimensionResource(R.dimen.standard_padding))
        ) {
            // Gets the same PagerState as the pager, so the back arrow and progress bar follow
            // whichever page is current.
            TaskHeader(
                modifier = Modifier.fillMaxWidth(),
                state = pagerState
            )
            // Pages are only changed by the buttons on each page and the back button
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.weight(1f),
                userScrollEnabled = false,
            ) { page ->
                when (page) {
                    // Maps each pager index to its page. Pages 0 to 3 receive the pager state so
                    // they can advance it; page 4 gets no state and so can only leave through
                    // NavActions.
                    0 -> LandingPage(actions = navActions, state = pagerState)
                    1 -> InterestPage(state = pagerState)
                    2 -> LearningDaysPage(state = pagerState)
                    3 -> NotificationPage(state = pagerState)
                    4 -> LoginPage(actions = navActions)
                }
            }
        }
    }
}

/**
 * Draws the back arrow and a progress bar built from one item per page. Both are driven only by
 * the current page of the state passed in.
 */
@Composable
private fun TaskHeader(
    modifier: Modifier = Modifier,
    state: PagerState,
) {
    val coroutineScope = rememberCoroutineScope()
    // derivedStateOf means this composable reacts only when the enabled flag actually flips, for
    // example between page 0 and page 1, and not on every change to the current page.
    val backPressedEnabled = remember {
        derivedStateOf {
            state.currentPage > 0
        }
    }
    val primary = MaterialTheme.calvevanColors.primary
    // Creates one bar item per page, with ids "0" to "4". The list is remembered without keys, so
    // it keeps the primary colour that was read on the first composition.
    val taskBarItems = remember {
        (0..4).map {
            SimpleTaskBarItem(
                color = primary,
                id = it.toString()
            )
        }
    }
    // Keeps only the items at or after the current page. On page 2, for example, indexes 2, 3 and
    // 4 remain, so TaskBar gets 3 current items out of 5 in allItems.
    val barItems = remember {
        derivedStateOf {
            taskBarItems.filterIndexed { index, _ ->
                index >= state.currentPage
            }
        }
    }
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        IconButton(
            modifier = Modifier,
            onClick = {
                coroutineScope.launch {
                    // The canScrollBackward check means a tap on the first page does nothing.
                    // Going back uses scrollToPage, which jumps without animation, while forward
                    // moves elsewhere are animated.
                    if (state.canScrollBackward) state.scrollToPage(state.currentPage - 1)
                }
            },
            enabled = backPressedEnabled.value,
            content = { Icon(Icons.Filled.ArrowBack, contentDescription = "Back") }
        )
        TaskBar(
            modifier = Modifier
                .weight(1f)
                .padding(end = dimensionResource(R.dimen.standard_padding)),
            currentItems = barItems.value,
            allItems = taskBarItems
        )
    }
}

/**
 * Draws seven numbered circles for the days 1 to 7 and fills the first `days` of them with the
 * primary colour. With days = 5, circles 1 to 5 are primary and circles 6 and 7 take the
 * onboarding surface colour. Zero or less fills none, and 7 or more fills all.
 */
@Composable
private fun DaysGraphic(
    days: Int,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        for (day in 1..7) {
            Box(
                modifier = Modifier
                    .size(dimensionResource(R.dimen.icon_small))
                    .background(
                        if (day <= days)
                            MaterialTheme.colors.primary
                        else
                            MaterialTheme.calvevanColors.onboardSurface,
                        shape = CircleShape
                    )
            ) {
                Text(
                    modifier = Modifier.align(Alignment.Center),
                    text = day.toString(),
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * Lets the user pick one or more interests. The Next button saves the selected set and moves to
 * the next page.
 */
@Composable
internal fun InterestPage(
    state: PagerState
) {
    // Resolves to the same view model instance that each InterestRow uses, so toggles made in the
    // rows show up in `interests` here.
    val viewModel = hiltViewModel<OnboardingMainFlowViewModel>()
    val analytics = LocalAnalytics.current
    val scope = rememberCoroutineScope()
    val interests = viewModel.interests.collectAsState()
    Column(
        Modifier
            .fillMaxSize()
            .padding(horizontal = dimensionResource(R.dimen.medium_padding))
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(dimensionResource(R.dimen.medium_padding)))
        Spacer(modifier = Modifier.weight(1f))
        Text(
            modifier = Modifier,
            text = stringResource(R.string.onboarding_interest_header),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h4,
        )
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.medium_padding)))
        Spacer(modifier = Modifier.weight(1f))
        // The third argument is the key that is toggled in, and later saved to, the interest set;
        // the displayed text comes from the string resource. Changing a key therefore changes the
        // stored value, not the label.
        InterestRow(R.drawable.image_onboarding_braintrain, R.string.onboarding_interest_brain_training, "brain_train")
        Spacer(Modifier.height(dimensionResource(id = R.dimen.standard_padding)))
        InterestRow(R.drawable.image_onboarding_knowledgegap, R.string.onboarding_interest_knowledge, "knowledge_gap")
        Spacer(Modifier.height(dimensionResource(id = R.dimen.standard_padding)))
        InterestRow(R.drawable.image_onboarding_learningfun, R.string.onboarding_interest_fun, "learning_fun")
        Spacer(Modifier.height(dimensionResource(id = R.dimen.standard_padding)))
        InterestRow(R.drawable.image_onboarding_socialmedia, R.string.onboarding_interest_social_media, "social_media_alt")

        Spacer(Modifier.height(dimensionResource(id = R.dimen.large_padding)))
        Spacer(modifier = Modifier.weight(0.5f))

        StandardButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                scope.launch {
                    // Runs in a coroutine tied to this composition. It logs first, then saves the
                    // current set, and starts the page change only after the save call returns.
                    analytics.logEvent(AnalyticsEvent.ONBOARDING_INTERESTS)
                    viewModel.saveInterests(interests.value)
                    state.animateScrollToPage(state.currentPage + 1)
                }
            },
            text = R.string.btn_next,
            enabled = interests.value.isNotEmpty()
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.medium_padding)))
    }
}

/**
 * Shows one selectable interest card. The card reads its selection state from, and writes it back
 * to, the shared onboarding view model.
 */
@Composable
private fun InterestRow(
    @DrawableRes icon: Int,
    @StringRes header: Int,
    interest: String
){
    val viewModel = hiltViewModel<OnboardingMainFlowViewModel>()
    val interests = viewModel.interests.collectAsState()
    // Selected only while the interest set contains this row's key, and recomputed whenever that
    // set changes.
    val selected = remember {
        derivedStateOf {
            interests.value.contains(interest)
        }
    }
    // A tap calls toggleInterest with this row's key, so repeated taps switch the row on and off.
    // The outline border is the only visual sign of selection.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                onClick = {
                    viewModel.toggleInterest(interest)
                }
            ),
        shape = MaterialTheme.shapes.large,
        color = Color.White.copy(alpha = 0.1f),
        border = if (selected.value) CalvevanButtonDefaults.outlineBorder() else null
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(dimensionResource(R.dimen.standard_padding)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painterResource(icon), "feature icon",
                modifier = Modifier
                    .size(dimensionResource(R.dimen.medium_list_icon))
                    .padding(
                        end = dimensionResource(R.dimen.standard_padding)
                    )
            )
            Text(
                modifier = Modifier
                    .padding(
                        end = dimensionResource(R.dimen.standard_padding)
                    ),
                text = stringResource(header),
                style = MaterialTheme.typography.h6,
            )
        }
    }
}

/**
 * The final page. It offers account creation through AccountCreationFunction and a button that
 * creates an anonymous account, then sends the user on once AnonymousAccountViewModel reports a
 * result.
 */
@Composable
internal fun LoginPage(
    actions: NavActions
) {
    val viewModel = hiltViewModel<AnonymousAccountViewModel>()
    val isLoading = viewModel.showLoading.collectAsState()
    val apiResult = viewModel.apiResult.collectAsState()
    val scrollState = rememberScrollState()
    // Keyed on the result, so the effect runs again each time the result changes. Only SUCCESS
    // navigates: a total path count above zero goes home, and anything else (0 or less) goes to
    // the pathway loading screen.
    LaunchedEffect(apiResult.value) {
        if (apiResult.value == ApiResultType.SUCCESS) {
            if (viewModel.getTotalPathCount() > 0) {
                actions.navigateToHome()
            } else {
                actions.navigateToLoadPathways()
            }
        }
    }
    Column(
        Modifier
            .fillMaxSize()
            .imePadding()
            .padding(horizontal = dimensionResource(R.dimen.medium_padding))
            .verticalScroll(scrollState),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.weight(1f))
        Spacer(Modifier.height(dimensionResource(R.dimen.medium_padding)))
        Text(
            modifier = Modifier,
            text = stringResource(R.string.onboarding_login_page_header_2),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h4,
        )
        Spacer(Modifier.height(dimensionResource(R.dimen.large_padding)))
            // The shared account creation UI receives this page's scroll state, and
            // isNotOnboarding = false marks that it is being used inside onboarding.
            AccountCreationFunction(
                scrollState = scrollState,
                actions = actions,
                isNotOnboarding = false,
            )
        Spacer(Modifier.height(dimensionResource(R.dimen.standard_padding)))
        // Status line: SUCCESS shows a redirect notice, null shows nothing, and every other result
        // shows the internet error text.
        when(apiResult.value) {
            ApiResultType.SUCCESS ->
                Text(
                    modifier = Modifier,
                    text = stringResource(R.string.onboarding_login_redirecting),
                    color = MaterialTheme.colors.primary,
                    style = MaterialTheme.typography.h6,
                )
            null -> {}
            else -> Text(
                modifier = Modifier,
                text = stringResource(R.string.onboarding_login_error_internet),
                color = MaterialTheme.colors.error,
                style = MaterialTheme.typography.h6,
            )
        }
        // The anonymous account button appears only while there is no result yet, and it is
        // disabled while loading. Once any result arrives, including an error, the button is
        // removed.
        if(apiResult.value == null){
            TextButton(
                onClick = { viewModel.createAnonymousAccount() },
                enabled = !isLoading.value,
                content = { Text(stringResource(R.string.onboarding_btn_create_account)) }
            )
        }
        Spacer(modifier = Modifier.weight(1f))
    }
}

/**
 * Opening page with an animation and three ways forward: start anonymously and move to the next
 * pager page, go to login, or enter a code when a link verification code is present. A tappable
 * legal text opens the privacy policy link.
 */
@Composable
internal fun LandingPage(
    actions: NavActions,
    state: PagerState
) {
    val viewModel = hiltViewModel<OnboardingMainFlowViewModel>()
    // When this value is non-null, the enter-code button is shown; when it is null, the button is
    // hidden.
    val linkVerificationCode = viewModel.linkVerificationCode.collectAsState()
    val context = LocalContext.current
    val analytics = LocalAnalytics.current
    val scope = rememberCoroutineScope()
    val composition = rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.lottie_onboarding_main)
    )
    val title = stringResource(R.string.onboarding_privacy_policy_link)
    // Parses the link only when the resolved string changes, not on every recomposition.
    val policyUri = remember(title) { Uri.parse(title) }
    val noBrowserError = stringResource(R.string.onboarding_error_no_browser)
    Column(
        Modifier
            .fillMaxSize()
            .padding(horizontal = dimensionResource(R.dimen.medium_padding))
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Takes the remaining height through weight and plays the raw onboarding animation in a
        // loop.
        LottieAnimation (
            composition = composition.value,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            iterations = LottieConstants.IterateForever,
            contentScale = ContentScale.Fit
        )
        Spacer(Modifier.height(dimensionResource(R.dimen.medium_padding)))

        StandardButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                scope.launch {
                    // The anonymous path marks the start in the view model, logs the event and
                    // then moves to the interests page. All three steps run in order inside a
                    // single coroutine.
                    viewModel.startAnonymousOnboarding()
                    analytics.logEvent(AnalyticsEvent.ONBOARDING_ANONYMOUS)
                    state.animateScrollToPage(state.currentPage + 1)
                }
            },
            text = R.string.onboarding_btn_anonymous,
            contentPadding = CalvevanButtonDefaults.contentPaddingMedium,
            textStyle = MaterialTheme.typography.h6
        )
        Spacer(Modifier.height(dimensionResource(R.dimen.small_padding)))
            // The login path marks onboarding as synced before it navigates out of the pager to
            // the login screen, passing false to navigateToLogin.
            TextButton(
                onClick = {
                    viewModel.setOnboardingSynced(isSynced = true)
                    analytics.logEvent(AnalyticsEvent.ONBOARDING_LOGIN)
                    actions.navigateToLogin(false)
                },
                content = { Text(stringResource(R.string.onboarding_btn_login)) }
            )
        linkVerificationCode.value?.let {
            TextButton(
                onClick = { actions.navigateToEnterMagicCode() },
                content = { Text(stringResource(R.string.onboarding_btn_enter_code)) }
            )
        }
        Spacer(Modifier.height(dimensionResource(R.dimen.standard_padding)))
        // The legal text fills a fixed format argument into its string resource. Tapping anywhere
        // on it tries to open the privacy policy link.
        Text(
            modifier = Modifier
                .clickable {
                    // If no activity can handle ACTION_VIEW for the link, startActivity throws.
                    // runCatching catches that and shows a long toast with the no-browser message
                    // instead of crashing.
                    runCatching {
                        context.startActivity(
                            Intent(Intent.ACTION_VIEW, policyUri)
                        )
                    }.onFailure {
                        Toast.makeText(context, noBrowserError, Toast.LENGTH_LONG).show()
                    }
                },
            text = stringResource(R.string.onboarding_legal_text, "2.70"),
            style = MaterialTheme.typography.body2,
        )
    }
}
/**
 * Single-choice page for how many days a week to learn. The selected value lives in the shared
 * view model as a nullable Int, and Next saves it and moves forward.
 */
@Composable
internal fun LearningDaysPage(
    state: PagerState
) {
    val viewModel = hiltViewModel<OnboardingMainFlowViewModel>()
    val analytics = LocalAnalytics.current
    val learningDays = viewModel.learningDays.collectAsState()
    val scope = rememberCoroutineScope()
    Column(
        Modifier
            .fillMaxSize()
            .padding(horizontal = dimensionResource(R.dimen.medium_padding))
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(dimensionResource(R.dimen.medium_padding)))
        Spacer(modifier = Modifier.weight(1f))
        Text(
            modifier = Modifier,
            text = stringResource(R.string.onboarding_frequency_header),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h4,
        )
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.large_padding)))

        Text(
            modifier = Modifier,
            text = stringResource(R.string.onboarding_frequency_subheader),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6,
        )
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.large_padding)))

        Spacer(modifier = Modifier.weight(2f))
        // The days value is both the value stored on selection and the number of circles filled in
        // the graphic. The three options use 3, 5 and 7.
        LearningDaysOption(
            icon = R.drawable.img_eggtopus,
            header = R.string.onboarding_frequency_eggtopus_header,
            description = R.string.onboarding_frequency_eggtopus_text,
            days = 3
        )
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.medium_padding)))

        LearningDaysOption(
            icon = R.drawable.img_octonaut,
            header = R.string.onboarding_frequency_octonaut_header,
            description = R.string.onboarding_frequency_octonaut_text,
            days = 5
        )
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.medium_padding)))

        LearningDaysOption(
            icon = R.drawable.img_octogenius,
            header = R.string.onboarding_frequency_octogenius_header,
            description = R.string.onboarding_frequency_octogenius_text,
            days = 7
        )
        Spacer(Modifier.height(dimensionResource(id = R.dimen.large_padding)))
        Spacer(modifier = Modifier.weight(2f))

        StandardButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                scope.launch {
                    analytics.logEvent(AnalyticsEvent.ONBOARDING_LEARNING_DAYS)
                    // Passes the current value, which cannot be null here because the button is
                    // enabled only once a value is set.
                    viewModel.saveLearningDays(learningDays.value)
                    state.animateScrollToPage(state.currentPage + 1)
                }
            },
            text = R.string.btn_next,
            enabled = learningDays.value != null
        )
    }
}

/**
 * Card for one learning-days option. A tap stores this option's days value, and the card is
 * outlined while the stored value equals that number.
 */
@Composable
private fun LearningDaysOption(
    @DrawableRes icon: Int,
    @StringRes header: Int,
    @StringRes description: Int,
    days: Int
){
    val viewModel = hiltViewModel<OnboardingMainFlowViewModel>()
    val learningDays = viewModel.learningDays.collectAsState()

    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                onClick = {
                    viewModel.setLearningDays(days)
                }
            ),
        shape = MaterialTheme.shapes.large,
        color = Color.White.copy(alpha = 0.1f),
        border = if (learningDays.value == days) CalvevanButtonDefaults.outlineBorder() else null
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(dimensionResource(R.dimen.standard_padding)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painterResource(icon), "feature icon",
                modifier = Modifier
                    .size(dimensionResource(R.dimen.medium_list_icon))
                    .padding(
                        end = dimensionResource(R.dimen.standard_padding)
                    )
            )
            Column(
                Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    modifier = Modifier
                        .padding(bottom = dimensionResource(R.dimen.small_padding)),
                    text = stringResource(header),
                    style = MaterialTheme.typography.h6,
                )
                // The description is cut to two lines with an ellipsis, so longer text does not
                // push the day graphic down.
                Text(
                    text = stringResource(description),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.body1,
                )

                DaysGraphic(
                    days = days,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = dimensionResource(R.dimen.standard_padding))
                )
            }
        }
    }
}

/**
 * Reminder page that shows a notification preview and the reminder setup. It records whether the
 * user turned reminders on or skipped them, then moves to the login page either way.
 */
@Composable
internal fun NotificationPage(
    state: PagerState
) {
    // This page reads from PracticeReminderViewModel, not the onboarding view model, so reminder
    // choices are kept apart from interests and learning days.
    val viewModel = hiltViewModel<PracticeReminderViewModel>()
    val analytics = LocalAnalytics.current
    val scope = rememberCoroutineScope()
    Column(
        Modifier
            .fillMaxSize()
            .padding(horizontal = dimensionResource(R.dimen.medium_padding))
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(dimensionResource(R.dimen.medium_padding)))

        Spacer(modifier = Modifier.weight(1f))
        Text(
            modifier = Modifier,
            text = stringResource(R.string.onboarding_reminders_header),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h4,
        )
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.medium_padding)))

        Spacer(modifier = Modifier.weight(1f))
        NotificationPreview()
        Spacer(modifier = Modifier.weight(1f))

        Spacer(Modifier.height(dimensionResource(R.dimen.large_padding)))
        ReminderSetup()
        Spacer(Modifier.height(dimensionResource(R.dimen.small_padding)))
        val reminderDuration = stringResource(R.string.onboarding_reminders_duration)

        Text(
            text = reminderDuration,
            color = grey800,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth()
        )
        Spacer(Modifier.height(dimensionResource(R.dimen.large_padding)))

        Spacer(modifier = Modifier.weight(0.5f))
        // Android 13 (TIRAMISU) is where posting notifications needs a runtime permission. On
        // those versions, reminders are recorded as on, and the page moves forward, only through
        // the permission button's onSuccess callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            NotificationPermissionButton(
                R.string.onboarding_reminders_btn_enable,
                Modifier.fillMaxWidth(),
                onSuccess = {
                    viewModel.recordInitialReminder(true)
                    scope.launch {
                        analytics.logEvent(AnalyticsEvent.ONBOARDING_REMINDERS_ON)
                        state.animateScrollToPage(state.currentPage + 1)
                    }
                }
            )
        } else {
            // Below Android 13 no permission request is made, so a tap records reminders as on and
            // moves forward right away.
            StandardButton(
                onClick = {
                    viewModel.recordInitialReminder(true)
                    scope.launch {
                        analytics.logEvent(AnalyticsEvent.ONBOARDING_REMINDERS_ON)
                        state.animateScrollToPage(state.currentPage + 1)
                    }
                },
                text = R.string.onboarding_reminders_btn_enable,
                modifier = Modifier.fillMaxWidth()
            )
        }
        // Skip is shown on every Android version. It records reminders as off, logs the off event
        // and still moves on to the login page.
        TextButton(
            onClick = {
                viewModel.recordInitialReminder(false)
                scope.launch {
                    analytics.logEvent(AnalyticsEvent.ONBOARDING_REMINDERS_OFF)
                    state.animateScrollToPage(state.currentPage + 1)
                }
            },
            content = {
                Text(stringResource(R.string.onboarding_reminders_btn_skip))
            },
            modifier = Modifier.fillMaxWidth()            
        )
        Spacer(Modifier.height(dimensionResource(R.dimen.large_padding)))
        Spacer(modifier = Modifier.weight(0.25f))
    }
}
