/*
 * Builds the onboarding flow as a Compose screen: it reads several boolean flags and onboarding
 * answers from a Hilt view model and chooses one ordered list of pages from the flags and the
 * device SDK level. It keeps the current page in remembered state tied to that list and crossfades
 * between pages. A bottom button moves through the list and calls complete after the last page.
 * Several pages instead finish through their own skip or enable callbacks. On Android 13 and
 * later, the enable callbacks launch a notification permission request whose result callback logs
 * an analytics event and then calls complete. A row of dots shows progress over the pages that
 * have a pager.
 */
package xyz.calvevan.app.onboarding

import android.os.Build
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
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
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.permissions.rememberPermissionState
import xyz.calvevan.app.R
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanShapes
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.util.analytics.AnalyticsEvent
import xyz.calvevan.util.analytics.LocalAnalytics
import jallalix.android.util.R as UtilR
import xyz.calvevan.theme.R as ThemeR

/**
 * Shows the onboarding pages and calls complete to leave them. Depending on the page, complete is
 * reached from the last button press, a skip callback, the permission result callback, the cranes
 * story next callback, the Exp28 page, or an enable callback on devices without a permission
 * state.
 */
@Composable
fun LandingPage(complete: () -> Unit) {
    // The view model comes from Hilt, scoped to the current ViewModelStoreOwner, so it survives
    // recomposition and configuration changes.
    val model = hiltViewModel<LandingPageViewModel>()
    val analytics = LocalAnalytics.current
    // Starts as null until the flow emits. While it is null, the ?. checks below treat every
    // EXP_27 answer as missing, so the button on those pages stays disabled.
    val onboardingData = model.onboardingData.collectAsState(initial = null)
    // Every flag starts as false, so the default list is chosen first. If a flag later emits true,
    // the page list is rebuilt and the current page resets to that list's first entry.
    val hasExperiment01 = model.hasExperiment01.collectAsState(false)

    val hasExperiment20 = model.hasExperiment20.collectAsState(false)

    val hasExperiment22 = model.hasExperiment22.collectAsState(false)
    val hasExperiment23 = model.hasExperiment23.collectAsState(false)

    val hasExperiment24 = model.hasExperiment24.collectAsState(false)

    val hasExperiment25 = model.hasExperiment25.collectAsState(false)

    val hasExperiment27 = model.hasExperiment27.collectAsState(false)
    val hasExperiment28 = model.hasExperiment28.collectAsState(false)

    val hasExperiment29 = model.hasExperiment29.collectAsState(false)

    // Keyed on all nine flag values, so the list is rebuilt only when a flag changes. The when
    // branches are tried in order and the first match wins. For example, with flags 01 and 20 both
    // true, API 33 and above gets the 01 list. Below API 33 the 01 branch fails its SDK check, so
    // the 20 list is used.
    val pages = remember(
        hasExperiment20.value,
        hasExperiment22.value,
        hasExperiment01.value,
        hasExperiment23.value,
        hasExperiment24.value,
        hasExperiment25.value,
        hasExperiment27.value,
        hasExperiment28.value,
        hasExperiment29.value
    ) {
        when {
            // TIRAMISU is API 33, the level where POST_NOTIFICATIONS is a runtime permission. The
            // 01, 22, 23, 24 and 25 lists end on a page that asks for that permission, so those
            // lists are only used on API 33 and above. On older devices these flags fall through
            // to later branches.
            hasExperiment01.value && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                listOf(
                    OnboardingPage.WELCOME,
                    OnboardingPage.LEARN_ANYTHING,
                    OnboardingPage.REMEMBER_EVERYTHING,
                    OnboardingPage.TRICKS,
                    OnboardingPage.JUST_5_MINS,
                    OnboardingPage.EXP_01_NOTIFICATION_FAKE_IT
                )
            }

            // This branch has no SDK check. Its last page finishes through its own next callback
            // rather than a permission request.
            hasExperiment20.value -> {
                listOf(
                    OnboardingPage.WELCOME,
                    OnboardingPage.LEARN_ANYTHING,
                    OnboardingPage.REMEMBER_EVERYTHING,
                    OnboardingPage.EXP_20_JUST_5,
                    OnboardingPage.EXP_20_CRANES_STORY
                )
            }

            // These three branches differ from the 01 list only in their final page.
            hasExperiment22.value && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                listOf(
                    OnboardingPage.WELCOME,
                    OnboardingPage.LEARN_ANYTHING,
                    OnboardingPage.REMEMBER_EVERYTHING,
                    OnboardingPage.TRICKS,
                    OnboardingPage.JUST_5_MINS,
                    OnboardingPage.EXP_22_GOAL_SETTING
                )
            }

            hasExperiment23.value && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                listOf(
                    OnboardingPage.WELCOME,
                    OnboardingPage.LEARN_ANYTHING,
                    OnboardingPage.REMEMBER_EVERYTHING,
                    OnboardingPage.TRICKS,
                    OnboardingPage.JUST_5_MINS,
                    OnboardingPage.EXP_23_TIME_SETTING
                )
            }

            // This list has no JUST_5_MINS page and ends directly on the EXP_24 page after TRICKS.
            hasExperiment24.value && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                listOf(
                    OnboardingPage.WELCOME,
                    OnboardingPage.LEARN_ANYTHING,
                    OnboardingPage.REMEMBER_EVERYTHING,
                    OnboardingPage.TRICKS,
                    OnboardingPage.EXP_24_CRANE
                )
            }

            hasExperiment25.value && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                listOf(
                    OnboardingPage.WELCOME,
                    OnboardingPage.LEARN_ANYTHING,
                    OnboardingPage.REMEMBER_EVERYTHING,
                    OnboardingPage.TRICKS,
                    OnboardingPage.JUST_5_MINS,
                    OnboardingPage.EXP_25_HABIT
                )
            }

            // Ends on three EXP_27 pages. Those pages are advanced only by the bottom button,
            // which is enabled once the matching onboardingData answer is non-null.
            hasExperiment27.value -> {
                listOf(
                    OnboardingPage.WELCOME,
                    OnboardingPage.LEARN_ANYTHING,
                    OnboardingPage.REMEMBER_EVERYTHING,
                    OnboardingPage.TRICKS,
                    OnboardingPage.JUST_5_MINS,
                    OnboardingPage.EXP_27_EDUCATION,
                    OnboardingPage.EXP_27_DEPTH,
                    OnboardingPage.EXP_27_GOAL
                )
            }

            // No SDK check here. The final page receives complete directly.
            hasExperiment28.value -> {
                listOf(
                    OnboardingPage.WELCOME,
                    OnboardingPage.LEARN_ANYTHING,
                    OnboardingPage.REMEMBER_EVERYTHING,
                    OnboardingPage.TRICKS,
                    OnboardingPage.JUST_5_MINS,
                    OnboardingPage.EXP_28_COMMIT
                )
            }

            // This list omits TRICKS and has no SDK check, although its last page has an enable
            // action. On devices below API 33 that action calls complete instead of requesting
            // permission.
            hasExperiment29.value -> {
                listOf(
                    OnboardingPage.WELCOME,
                    OnboardingPage.LEARN_ANYTHING,
                    OnboardingPage.REMEMBER_EVERYTHING,
                    OnboardingPage.JUST_5_MINS,
                    OnboardingPage.EXP_29_KOINS_ONBOARDING
                )
            }

            else -> {
                // The default list when no flag matches, including when all flags are still at
                // their initial false values.
                listOf(
                    OnboardingPage.WELCOME,
                    OnboardingPage.LEARN_ANYTHING,
                    OnboardingPage.REMEMBER_EVERYTHING,
                    OnboardingPage.TRICKS,
                    OnboardingPage.JUST_5_MINS
                )
            }
        }
    }

    // Keyed on pages, so a new list replaces the state and restarts at index 0. Every branch above
    // yields at least five entries, so pages[0] always exists.
    val page = remember(pages) { mutableStateOf(pages[0]) }
    // Null below API 33. Each enable callback checks for null and calls complete directly in that
    // case.
    val notificationPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // Logs the permission outcome for the active experiment, then finishes onboarding
        val onPermissionResult = remember(hasExperiment01, analytics, hasExperiment22, hasExperiment23, hasExperiment24, hasExperiment25, hasExperiment29, complete) {
            { granted: Boolean ->
                if (granted) {
                    // Only the first true flag is logged, checked in the order 01, 22, 23, 24, 25,
                    // 29. If none of these flags is true, nothing is logged but complete still
                    // runs.
                    if (hasExperiment01.value) {
                        analytics.logEvent(AnalyticsEvent.RETENTION_EXPERIMENT_FEATURE_1_ENABLE)
                    } else if (hasExperiment22.value) {
                        analytics.logEvent(AnalyticsEvent.RETENTION_EXPERIMENT_FEATURE_22_ENABLE)
                    } else if (hasExperiment23.value) {
                        analytics.logEvent(AnalyticsEvent.RETENTION_EXPERIMENT_FEATURE_23_ENABLE)
                    } else if (hasExperiment24.value) {
                        analytics.logEvent(AnalyticsEvent.RETENTION_EXPERIMENT_FEATURE_24_ENABLE)
                    } else if(hasExperiment25.value) {
                        analytics.logEvent(AnalyticsEvent.RETENTION_EXPERIMENT_FEATURE_25_ENABLE)
                    } else if(hasExperiment29.value) {
                        analytics.logEvent(AnalyticsEvent.RETENTION_EXPERIMENT_FEATURE_29_ENABLE)
                    }
                } else {
                    // Denial uses the same flag order as the granted branch, with the DISABLE
                    // events.
                    if (hasExperiment01.value) {
                        analytics.logEvent(AnalyticsEvent.RETENTION_EXPERIMENT_FEATURE_1_DISABLE)
                    } else if (hasExperiment22.value) {
                        analytics.logEvent(AnalyticsEvent.RETENTION_EXPERIMENT_FEATURE_22_DISABLE)
                    } else if (hasExperiment23.value) {
                        analytics.logEvent(AnalyticsEvent.RETENTION_EXPERIMENT_FEATURE_23_DISABLE)
                    } else if (hasExperiment24.value) {
                        analytics.logEvent(AnalyticsEvent.RETENTION_EXPERIMENT_FEATURE_24_DISABLE)
                    } else if(hasExperiment25.value) {
                        analytics.logEvent(AnalyticsEvent.RETENTION_EXPERIMENT_FEATURE_25_DISABLE)
                    }else if(hasExperiment29.value) {
                        analytics.logEvent(AnalyticsEvent.RETENTION_EXPERIMENT_FEATURE_29_DISABLE)
                    }
                }
                // Runs after either outcome, so onboarding ends whether the permission was granted
                // or denied.
                complete()
            }
        }
        // The Accompanist permission state calls onPermissionResult with the user's answer after
        // launchPermissionRequest.
        rememberPermissionState(android.Manifest.permission.POST_NOTIFICATIONS, onPermissionResult)
    } else {
        null
    }
    // The Column is declared after the Crossfade, so the button and dots are drawn on top of the
    // page content, pinned to the bottom.
    Box(modifier = Modifier.fillMaxSize()) {
        // Fades over 600 ms whenever page.value changes. The content lambda renders its own
        // argument rather than page.value, so the outgoing page keeps showing its own content
        // while it fades out.
        Crossfade(
            targetState = page.value,
            animationSpec = tween(durationMillis = 600),
            label = "onboardingCrossfade"
        ) {
            when (it) {
                OnboardingPage.WELCOME -> {
                    // The welcome page takes no parameters. Its button reads "let's go" instead of
                    // "next".
                    LandingPageWelcome()
                }

                OnboardingPage.LEARN_ANYTHING -> {
                    // The four shared pages pass a drawable, a background colour and a string.
                    // Each page uses the same colour literal for the button text further down.
                    LandingPageScreen(
                        landingPageId = R.drawable.img_onboarding_learn_anything,
                        backgroundColor = Color(0xFFCC66AA),
                        text = stringResource(id = UtilR.string.onboarding_learn_anything)
                    )
                }

                OnboardingPage.REMEMBER_EVERYTHING -> {
                    LandingPageScreen(
                        landingPageId = R.drawable.img_onboarding_remember,
                        backgroundColor = Color(0xFF47A060),
                        text = stringResource(id = UtilR.string.onboarding_remember_everything)
                    )
                }

                OnboardingPage.TRICKS -> {
                    LandingPageScreen(
                        landingPageId = R.drawable.img_onboarding_tricks,
                        backgroundColor = Color(0xFFDDA434),
                        text = stringResource(id = UtilR.string.onboarding_tricks)
                    )
                }

                OnboardingPage.JUST_5_MINS -> {
                    LandingPageScreen(
                        landingPageId = R.drawable.img_onboarding_learn_mins,
                        backgroundColor = Color(0xFF4F9FAA),
                        text = stringResource(id = UtilR.string.onboarding_mins)
                    )
                }

                OnboardingPage.EXP_20_JUST_5 -> {
                    // Reuses the TRICKS background colour, and the button text colour below
                    // matches it.
                    LandingPageScreen(
                        landingPageId = R.drawable.img_onboarding_gating_chetah,
                        backgroundColor = Color(0xFFDDA434),
                        text = stringResource(id = R.string.exp_20_ob_five_min_text)
                    )
                }

                OnboardingPage.EXP_01_NOTIFICATION_FAKE_IT -> {
                    // Logged from composition, so it runs whenever this branch is composed.
                    analytics.logEvent(AnalyticsEvent.RETENTION_EXPERIMENT_FEATURE_1_SHOWN)
                    // Skipping logs its own event and finishes without asking for permission.
                    val onSkip = remember(analytics, complete) {
                        {
                            analytics.logEvent(AnalyticsEvent.RETENTION_EXPERIMENT_FEATURE_1_SKIP)
                            complete()
                        }
                    }
                    // This page is only in a list on API 33 and above, so notificationPermission
                    // is non-null here and the request is launched. The result callback then logs
                    // the outcome and calls complete.
                    val onEnable = remember(notificationPermission, complete) {
                        {
                            if (notificationPermission != null)
                                notificationPermission.launchPermissionRequest()
                            else
                                complete()
                        }
                    }
                    // This page uses the same layout as the EXP_22 page, with its own skip and
                    // enable callbacks.
                    LandingPageExp22(
                        skip = onSkip,
                        ask = onEnable
                    )
                }

                OnboardingPage.EXP_20_CRANES_STORY -> {
                    // Logs the view when composed. Completion is logged separately, only when next
                    // is pressed.
                    analytics.logEvent(AnalyticsEvent.RETENTION_EXPERIMENT_FEATURE_20_ONBOARDING_VIEW)
                    // Logs completion before calling complete, so the event is sent before
                    // onboarding ends.
                    val onComplete = remember(analytics, complete) {
                        {
                            analytics.logEvent(AnalyticsEvent.RETENTION_EXPERIMENT_FEATURE_20_ONBOARDING_COMPLETE)
                            complete()
                        }
                    }
                    LandingPageExpGatingCranes(next = onComplete)
                }

                OnboardingPage.EXP_22_GOAL_SETTING -> {
                    // Logs the view when composed. The skip and enable callbacks below follow the
                    // same pattern as the EXP_01 page.
                    analytics.logEvent(AnalyticsEvent.RETENTION_EXPERIMENT_FEATURE_22_VIEW)
                    val onSkip = remember(analytics, complete) {
                        {
                            analytics.logEvent(AnalyticsEvent.RETENTION_EXPERIMENT_FEATURE_22_SKIP)
                            complete()
                        }
                    }
                    // On this page the permission result callback logs the 22 event, unless flag
                    // 01 is also true, because flag 01 is checked first.
                    val onEnable = remember(notificationPermission, complete) {
                        {
                            if (notificationPermission != null)
                                notificationPermission.launchPermissionRequest()
                            else
                                complete()
                        }
                    }
                    LandingPageExp22(
                        skip = onSkip,
                        ask = onEnable
                    )
                }

                OnboardingPage.EXP_23_TIME_SETTING -> {
                    // Same skip and enable wiring as EXP_22, with 23 events and the EXP_23 layout.
                    analytics.logEvent(AnalyticsEvent.RETENTION_EXPERIMENT_FEATURE_23_VIEW)
                    val onSkip = remember(analytics, complete) {
                        {
                            analytics.logEvent(AnalyticsEvent.RETENTION_EXPERIMENT_FEATURE_23_SKIP)
                            complete()
                        }
                    }
                    val onEnable = remember(notificationPermission, complete) {
                        {
                            if (notificationPermission != null)
                                notificationPermission.launchPermissionRequest()
                            else
                                complete()
                        }
                    }
                    LandingPageExp23(
                        skip = onSkip,
                        ask = onEnable
                    )
                }

                OnboardingPage.EXP_24_CRANE -> {
                    // Same skip and enable wiring, with 24 events and the EXP_24 layout.
                    analytics.logEvent(AnalyticsEvent.RETENTION_EXPERIMENT_FEATURE_24_VIEW)
                    val onSkip = remember(analytics, complete) {
                        {
                            analytics.logEvent(AnalyticsEvent.RETENTION_EXPERIMENT_FEATURE_24_SKIP)
                            complete()
                        }
                    }
                    val onEnable = remember(notificationPermission, complete) {
                        {
                            if (notificationPermission != null)
                                notificationPermission.launchPermissionRequest()
                            else
                                complete()
                        }
                    }
                    LandingPageExp24(
                        skip = onSkip,
                        ask = onEnable
                    )
                }

                OnboardingPage.EXP_25_HABIT -> {
                    // Same wiring, with 25 events. This layout names its parameters onSkip and
                    // onEnable instead of skip and ask.
                    analytics.logEvent(AnalyticsEvent.RETENTION_EXPERIMENT_FEATURE_25_VIEW)
                    val onSkip = remember(analytics, complete) {
                        {
                            analytics.logEvent(AnalyticsEvent.RETENTION_EXPERIMENT_FEATURE_25_SKIP)
                            complete()
                        }
                    }
                    val onEnable = remember(notificationPermission, complete) {
                        {
                            if (notificationPermission != null)
                                notificationPermission.launchPermissionRequest()
                            else
                                complete()
                        }
                    }
                    LandingPageExp25(
                        onSkip = onSkip,
                        onEnable = onEnable
                    )
                }

                OnboardingPage.EXP_27_EDUCATION -> {
                    // These three pages get no callbacks here. Their answers reach onboardingData
                    // through the view model, and the bottom button is what advances them.
                    LandingPageExp27Education()
                }

                OnboardingPage.EXP_27_DEPTH -> {
                    LandingPageExp27Depth()
                }

                OnboardingPage.EXP_27_GOAL -> {
                    LandingPageExp27Goal()
                }

                OnboardingPage.EXP_28_COMMIT -> {
                    // Logs the view when composed and hands complete straight to the page, so that
                    // page decides when onboarding ends.
                    analytics.logEvent(AnalyticsEvent.RETENTION_EXPERIMENT_FEATURE_28_VIEW)
                    LandingPageExp28 (complete = complete)
                }

                OnboardingPage.EXP_29_KOINS_ONBOARDING -> {
                    // No view event is logged for this page. Skip logs the 29 skip event and
                    // finishes.
                    val onSkip = remember(analytics, complete) {
                        {
                            analytics.logEvent(AnalyticsEvent.RETENTION_EXPERIMENT_FEATURE_29_SKIP)
                            complete()
                        }
                    }
                    // This list has no SDK gate, so on devices below API 33 notificationPermission
                    // is null and this callback calls complete directly.
                    val onEnable = remember(notificationPermission, complete) {
                        {
                            if (notificationPermission != null)
                                notificationPermission.launchPermissionRequest()
                            else
                                complete()
                        }
                    }
                    LandingPageExp29(
                        skip = onSkip,
                        ask = onEnable
                    )
                }
            }
        }
        // Navigation bar padding keeps the button above the system navigation bar. The dimension
        // resources add more space below it and at the sides.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(bottom = dimensionResource(ThemeR.dimen.padding_vertical_40))
                .padding(horizontal = dimensionResource(ThemeR.dimen.padding_horizontal_45)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Pages whose hasButton is false show no button, so they must finish through their own
            // callbacks.
            if (page.value.hasButton) {
                // Only the EXP_27 pages can disable the button. For example, on EXP_27_DEPTH with
                // learningDepth still null the button stays disabled until an answer is stored.
                // Every other page returns true.
                val isEnabled = when(page.value) {
                    OnboardingPage.EXP_27_EDUCATION -> onboardingData.value?.educationLevel != null
                    OnboardingPage.EXP_27_DEPTH -> onboardingData.value?.learningDepth != null
                    OnboardingPage.EXP_27_GOAL -> onboardingData.value?.weeklyLearningGoalMinutes != null
                    else -> true
                }
                // Uses the same null checks as isEnabled, so a disabled button shows at half
                // opacity.
                val containerColor = when(page.value) {
                    OnboardingPage.EXP_27_EDUCATION -> if(onboardingData.value?.educationLevel == null) Color.White.copy(alpha = 0.5f) else Color.White
                    OnboardingPage.EXP_27_DEPTH -> if(onboardingData.value?.learningDepth == null) Color.White.copy(alpha = 0.5f) else Color.White
                    OnboardingPage.EXP_27_GOAL -> if(onboardingData.value?.weeklyLearningGoalMinutes == null) Color.White.copy(alpha = 0.5f) else Color.White
                    else -> Color.White
                }
                // Finds the current position by value in pages. With the default five-page list,
                // on TRICKS the index is 3, which is below lastIndex 4, so the next page is
                // JUST_5_MINS. On JUST_5_MINS the index is 4, which is not below 4, so complete
                // runs.
                val onClick = remember(pages, page, complete) {
                    {
                        val currentIndex = pages.indexOf(page.value)
                        if (currentIndex < pages.lastIndex) {
                            page.value = pages[currentIndex + 1]
                        } else {
                            complete()
                        }
                    }
                }
                // The clickable is attached to the whole pill-shaped box. With enabled false, taps
                // are ignored.
                Box(
                    modifier = Modifier
                        .padding(bottom = dimensionResource(ThemeR.dimen.padding_vertical_30))
                        .fillMaxWidth()
                        .height(height = dimensionResource(ThemeR.dimen.button_height_onboarding))
                        .background(
                            color = containerColor,
                            shape = MaterialTheme.calvevanShapes.pillShape
                        )
                        .clickable(enabled = isEnabled, onClick = onClick),
                    contentAlignment = Alignment.Center
                ) {
                    // Only WELCOME and EXP_01 have their own labels. Every other page shows
                    // "next".
                    val buttonText = when (page.value) {
                        OnboardingPage.WELCOME -> stringResource(id = UtilR.string.btn_lets_go)
                        OnboardingPage.EXP_01_NOTIFICATION_FAKE_IT -> stringResource(id = UtilR.string.btn_enable)
                        else -> stringResource(id = UtilR.string.btn_next)
                    }
                    // This when has no else branch, so it lists every page. Adding a new
                    // OnboardingPage value needs a branch here or the code will not compile. On
                    // EXP_27 pages the text fades to half opacity while the answer is missing,
                    // matching the container colour.
                    val textColor = when(page.value) {
                        OnboardingPage.EXP_27_EDUCATION -> if(onboardingData.value?.educationLevel == null) MaterialTheme.calvevanColorScheme.onboardingContainer.copy(alpha= 0.5f) else MaterialTheme.calvevanColorScheme.onboardingContainer
                        OnboardingPage.EXP_27_GOAL -> if(onboardingData.value?.weeklyLearningGoalMinutes == null) MaterialTheme.calvevanColorScheme.onboardingContainer.copy(alpha= 0.5f) else MaterialTheme.calvevanColorScheme.onboardingContainer
                        OnboardingPage.EXP_27_DEPTH -> if(onboardingData.value?.learningDepth == null) MaterialTheme.calvevanColorScheme.onboardingContainer.copy(alpha= 0.5f) else MaterialTheme.calvevanColorScheme.onboardingContainer
                        OnboardingPage.WELCOME -> MaterialTheme.calvevanColorScheme.onboardingContainer
                        OnboardingPage.LEARN_ANYTHING -> Color(0xFFCC66AA)
                        OnboardingPage.REMEMBER_EVERYTHING -> Color(0xFF47A060)
                        OnboardingPage.TRICKS -> Color(0xFFDDA434)
                        OnboardingPage.JUST_5_MINS -> Color(0xFF4F9FAA)
                        OnboardingPage.EXP_20_JUST_5 -> Color(0xFFDDA434)
                        OnboardingPage.EXP_01_NOTIFICATION_FAKE_IT -> MaterialTheme.calvevanColorScheme.onboardingContainer
                        OnboardingPage.EXP_20_CRANES_STORY -> MaterialTheme.calvevanColorScheme.onboardingContainer
                        OnboardingPage.EXP_22_GOAL_SETTING -> MaterialTheme.calvevanColorScheme.onboardingContainer
                        OnboardingPage.EXP_23_TIME_SETTING -> MaterialTheme.calvevanColorScheme.onboardingContainer
                        OnboardingPage.EXP_24_CRANE -> MaterialTheme.calvevanColorScheme.onboardingContainer
                        OnboardingPage.EXP_25_HABIT -> MaterialTheme.calvevanColorScheme.onboardingContainer
                        OnboardingPage.EXP_28_COMMIT -> MaterialTheme.calvevanColorScheme.onboardingContainer
                        OnboardingPage.EXP_29_KOINS_ONBOARDING -> MaterialTheme.calvevanColorScheme.onboardingContainer
                    }
                    Text(
                        text = buttonText,
                        color = textColor,
                        style = MaterialTheme.calvevanTypography.h4
                    )
                }
            }

            // Alpha 0 hides the dots but keeps their space, so the button does not shift between
            // pages with and without a pager.
            val hasPages = page.value.hasPager
            Row(
                modifier = Modifier.alpha(if (hasPages) 1f else 0f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Only pages with hasPager get a dot. The dot for the current page is white and
                // the others are faint. When the current page has no pager, the whole row is
                // invisible anyway.
                val filteredPages = pages.filter { it.hasPager }
                for (i in filteredPages.indices) {
                    // Each dot is 8 × 4.375 = 35 dp wide and 8 dp high. Every dot except the last
                    // gets end padding, so there is no trailing gap after the row.
                    Spacer(
                        modifier = Modifier
                            .padding(end = if(i == filteredPages.lastIndex) 0.dp else dimensionResource(ThemeR.dimen.padding_horizontal_4))
                            .size((8f * 4.375f).dp, 8.dp)
                            .background(
                                if (filteredPages[i] == page.value) Color.White else Color.White.copy(
                                    alpha = 0.15f
                                ),
                                MaterialTheme.calvevanShapes.pillShape
                            )
                    )
                }
            }
        }
    }
}
