/*
 * Renders three stacked action cards, each with an h6 title and a description (small, then
 * standard bottom padding) above its controls. The rating card hands the rating widget's callback
 * straight to the caller. The reminder card reads user and toggle state from a Hilt-provided
 * ComunicationViewModel and writes changes back through that view model, logging an analytics
 * event in a coroutine when reminders are enabled. The generic card only wires two buttons to
 * caller lambdas and wraps itself in a fade animation.
 */
package xyz.calvevan.ui.learn.info

import android.os.Build
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.launch
import xyz.calvevan.repo.model.PushNotificationSetting
import xyz.calvevan.ui.common.CalvevanButtonDefaults
import xyz.calvevan.ui.common.NotificationPermissionButton
import xyz.calvevan.ui.common.ReminderSetupPlain
import xyz.calvevan.ui.common.RateWidget
import xyz.calvevan.ui.common.StandardButton
import xyz.calvevan.ui.settings.ComunicationViewModel
import xyz.calvevan.ui.theme.calvevanColors
import xyz.calvevan.util.AnalyticsEvent
import xyz.calvevan.util.AnalyticsProperty
import xyz.calvevan.util.AnalyticsPropertyType
import xyz.calvevan.util.LocalAnalytics
import xyz.calvevan.R

/**
 * rateApp is passed unchanged as RateWidget's onRated, so the Int and nullable String reach the
 * caller exactly as the widget reports them; nothing is stored here.
 */
@Composable
fun ActionRateAppInternal(modifier: Modifier = Modifier, rateApp: (Int, String?) -> Unit) {
    Column(modifier = modifier) {
        Text(
            stringResource(R.string.session_action_rate_header),
            style = MaterialTheme.typography.h6,
            modifier = Modifier.padding(bottom = dimensionResource(id = R.dimen.small_padding))
        )
        Text(
            stringResource(id = R.string.session_action_rate_description),
            modifier = Modifier.padding(bottom = dimensionResource(id = R.dimen.standard_padding))
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // The widget fills the full row width, so the Row's centering only matters if the
            // widget draws narrower than its bounds.
            RateWidget(
                modifier = Modifier.fillMaxWidth(),
                onRated = rateApp,
                starBoxWidth = 0.7f,
                commentPlaceHolder = stringResource(id = R.string.session_action_comment_placeholder),
                commentSurface = MaterialTheme.calvevanColors.background,
                onCommentSurface = MaterialTheme.calvevanColors.onBackground,
            )
        }
    }
}

/**
 * The card never hides itself; hide is invoked only from the outline button, and the caller
 * decides what hiding means.
 */
@Composable
fun EnablePracticeReminder(modifier: Modifier = Modifier, hide: () -> Unit) {
    val viewModel = hiltViewModel<ComunicationViewModel>()
    // Both enable buttons are disabled while this value is null, so they stay unclickable until
    // the view model publishes a non-null value.
    val waitForResponse = viewModel.togglingPushNotification.collectAsState()
    // The user starts as null until the flow emits, so the first frames always show the
    // enable-buttons branch rather than the time picker.
    val user = viewModel.user.collectAsState(initial = null)
    val scope = rememberCoroutineScope()
    val analytics = LocalAnalytics.current
    Column(modifier = modifier) {
        Text(
            text = stringResource(R.string.session_action_practice_reminder_header),
            style = MaterialTheme.typography.h6,
            modifier = Modifier.padding(bottom = dimensionResource(id = R.dimen.small_padding))
        )
        Text(
            text = stringResource(R.string.session_action_practice_reminder_description),
            modifier = Modifier.padding(bottom = dimensionResource(id = R.dimen.standard_padding))
        )

        // The time picker appears only when a user is loaded and the practice-reminder id is
        // absent from optOutPush. For example, optOutPush = [] gives contains(...) == false, so
        // the picker is shown. If the user or optOutPush is null, the safe call yields null, null
        // == false is false, and the else branch runs.
        if (user.value != null && user.value?.optOutPush?.contains(PushNotificationSetting.PRACTICE_REMINDER.id) == false) {
            // A missing stored time falls back to 18:00. Every picker change calls updateReminder
            // with enabled = true, so adjusting the time also keeps the reminder switched on.
            ReminderSetupPlain(
                initialHour = user.value?.practiceReminderHour ?: 18,
                initialMinute = user.value?.practiceReminderMinute ?: 0
            ) { hours, min ->
                viewModel.updateReminder(enabled = true, hours, min)
            }
        } else {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Android 13+ needs the runtime notification permission first
                if (Build.VERSION.SDK_INT >= 33) {
                    // The toggle and the analytics event run only in onSuccess, so nothing changes
                    // if the user denies the permission.
                    NotificationPermissionButton(
                        text = R.string.onboarding_reminders_btn_enable,
                        modifier = Modifier.fillMaxWidth(0.6f),
                        enabled = waitForResponse.value != null,
                        onSuccess = {
                            viewModel.togglePushNotification(
                                type = PushNotificationSetting.PRACTICE_REMINDER,
                                enabled = true
                            )
                            scope.launch {
                                // This runs in the rememberCoroutineScope scope, which is
                                // cancelled when this composable leaves composition. A pending log
                                // can therefore be dropped if the card disappears first.
                                analytics.logEventWithProperties(
                                    AnalyticsEvent.SESSION_REMINDER,
                                    AnalyticsProperty.StringProperty(
                                        AnalyticsPropertyType.INTERESTS,
                                        "allowed"
                                    )
                                )
                            }
                        }
                    )
                } else {
                    // Below API 33 no runtime permission is requested, so the click enables the
                    // reminder at once. It sends the same toggle call and the same "allowed" event
                    // as the permission path, so both paths must be edited together.
                    StandardButton(
                        Modifier.fillMaxWidth(0.6f),
                        onClick = {
                            viewModel.togglePushNotification(
                                type = PushNotificationSetting.PRACTICE_REMINDER,
                                enabled = true
                            )
                            scope.launch {
                                analytics.logEventWithProperties(
                                    AnalyticsEvent.SESSION_REMINDER,
                                    AnalyticsProperty.StringProperty(
                                        AnalyticsPropertyType.INTERESTS,
                                        "allowed"
                                    )
                                )
                            }
                        },
                        text = R.string.onboarding_reminders_btn_enable,
                        enabled = waitForResponse.value != null,
                    )
                }

                // This button only calls hide; it does not update the push opt-out setting. Unlike
                // the other buttons, its text is passed as an already-resolved string rather than
                // a resource id.
                StandardButton(
                    Modifier.fillMaxWidth(0.6f),
                    onClick = hide,
                    text = stringResource(id = R.string.btn_stop_reminding_me),
                    colors = CalvevanButtonDefaults.outlineButtonColors(),
                    border = CalvevanButtonDefaults.outlineBorder(),
                    endIcon = {},
                )
            }
        }

    }
}

/**
 * Both buttons forward straight to the caller's lambdas. The whole card sits inside
 * AnimatedVisibility, so any change to the visible state fades it in or out instead of removing it
 * instantly.
 */
@Composable
fun BasicAction(
    modifier: Modifier = Modifier,
    title: String,
    text: String,
    @StringRes mainBtnText: Int,
    mainBtnAction: () -> Unit,
    @StringRes secondaryBtnText: Int,
    secondaryBtnAction: () -> Unit
) {
    val visible = remember { mutableStateOf(true) }

    AnimatedVisibility(
        visible = visible.value,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Column(modifier = modifier) {
            Text(
                text = title,
                style = MaterialTheme.typography.h6,
                modifier = Modifier.padding(bottom = dimensionResource(id = R.dimen.small_padding))
            )
            Text(
                text = text,
                modifier = Modifier.padding(bottom = dimensionResource(id = R.dimen.standard_padding))
            )
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Both buttons take half the width and are centered by the parent Column. The
                // first uses default styling, and the second uses the outline colors and border
                // with an empty end icon, so the secondary action is visually lighter.
                StandardButton(
                    Modifier.fillMaxWidth(0.5f),
                    onClick = mainBtnAction,
                    text = mainBtnText,
                )
                StandardButton(
                    Modifier.fillMaxWidth(0.5f),
                    onClick = secondaryBtnAction,
                    text = secondaryBtnText,
                    colors = CalvevanButtonDefaults.outlineButtonColors(),
                    border = CalvevanButtonDefaults.outlineBorder(),
                    endIcon = {},
                )
            }
        }
    }
}
