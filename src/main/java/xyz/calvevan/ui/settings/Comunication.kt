/*
 * Lets the signed-in user manage email list subscriptions and push notification preferences,
 * reading everything from a Hilt view model and sending every toggle back through it. Each view
 * model flow is collected as Compose state, so a new emission recomposes the affected rows. Push
 * preferences are stored as opt-outs: a setting's id in the user's optOutPush means that
 * notification is off, so each switch shows the negation. On Android 13 and later the system
 * POST_NOTIFICATIONS permission is checked separately from these stored preferences. A second
 * composable reuses the view model to offer an enable button for one notification type.
 */
package xyz.calvevan.ui.settings

import android.os.Build
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import xyz.calvevan.R
import xyz.calvevan.repo.model.PushNotificationSetting
import xyz.calvevan.ui.NavActions
import xyz.calvevan.ui.common.ButtonSetting
import xyz.calvevan.ui.common.StandardButton
import xyz.calvevan.ui.common.StaticScreen
import xyz.calvevan.ui.common.SubSectionTitle
import xyz.calvevan.ui.common.TimeSetting
import xyz.calvevan.ui.common.ToggleSetting
import xyz.calvevan.ui.common.staticStateOf
import xyz.calvevan.ui.theme.calvevanColors

/**
 * Builds a scrolling settings page with an email section that is always present and a push section
 * that appears only once the user's opt-out list has loaded.
 */
@ExperimentalPermissionsApi
@Composable
fun CommunicationScreen(
    navActions: NavActions
) {
    // hiltViewModel returns the instance held by the current ViewModelStoreOwner, so
    // recompositions reuse the same view model instead of creating a new one.
    val vm = hiltViewModel<ComunicationViewModel>()
    val waitingForEmailSetting = vm.loadingEmail.collectAsState()
    val updatingPracticeReminder = vm.updatingPracticeReminder.collectAsState()
    // The null initial value keeps the user and the email list empty until their flows first emit,
    // which hides the rows and push section on first frames.
    val user = vm.user.collectAsState(null)
    val emails = vm.emailList.collectAsState(null)
    val togglingEmailList = vm.togglingEmailList.collectAsState()
    val togglingPushNotification = vm.togglingPushNotification.collectAsState()
    CompositionLocalProvider(LocalContentColor provides MaterialTheme.colors.onBackground) {
        StaticScreen(R.string.coms_header, onBack = { navActions.back() }) {
            Column(
                Modifier
                    .padding(horizontal = dimensionResource(id = R.dimen.medium_padding))
                    .weight(1f)
                    .verticalScroll(rememberScrollState())) {

                SubSectionTitle(title = stringResource(R.string.coms_subheader_emails))

                // The progress bar sits above the list and does not replace it, so any already
                // loaded emails still render during loading.
                if(waitingForEmailSetting.value) {
                    LinearProgressIndicator(
                        Modifier.fillMaxWidth().padding(vertical = dimensionResource(R.dimen.standard_padding)),
                        color = MaterialTheme.colors.primary
                    )
                }
                // A null or empty list renders no rows. togglingEmailList holds the listId of the
                // subscription being changed, or null when none is, so only the matching row shows
                // a spinner. Rows stay disabled while the user or their email is missing.
                emails.value?.forEach { email ->
                    ToggleSetting(
                        text = email.name,
                        checked = email.isMember,
                        loading = togglingEmailList.value != null && togglingEmailList.value == email.listId,
                        enabled = user.value?.email != null,
                        onToggle = { vm.toggleEmailSubscription(email.listId) },
                        description = email.description,
                        warning = stringResource(
                            R.string.coms_frequency,
                            email.expectedFrequency
                        )
                    )
                    Spacer(Modifier.height(dimensionResource(R.dimen.standard_padding)))
                }

                // A null opt-out list (user not loaded, or no push data) hides the whole push
                // section, including the permission prompt.
                val notificationSettings = user.value?.optOutPush

                if(notificationSettings != null) {
                    Spacer(Modifier.height(dimensionResource(R.dimen.medium_padding)))
                    SubSectionTitle(title = stringResource(R.string.coms_subheader_push))

                    // POST_NOTIFICATIONS is a runtime permission only from API 33, so older
                    // devices skip this prompt entirely.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        val notificationPermissionState =
                            rememberPermissionState(android.Manifest.permission.POST_NOTIFICATIONS)

                        // The warning row appears only while the permission is not granted; its
                        // click action launches the system permission request.
                        if (!notificationPermissionState.status.isGranted) {
                            ButtonSetting(
                                title = stringResource(R.string.coms_notifications_disabled_label),
                                titleColor = MaterialTheme.calvevanColors.negativeText,
                                icon = R.drawable.ic_refresh,
                                onClick = { notificationPermissionState.launchPermissionRequest() },
                                subtitle = stringResource(R.string.coms_notifications_disabled_description),
                                enabled = false,
                            )

                            Spacer(Modifier.height(dimensionResource(R.dimen.medium_padding)))
                        }
                    }

                    // enabled is false while any push setting is being toggled, so only one push
                    // update is in flight at a time. onToggle passes the new checked value, where
                    // true means the user wants the notification on.
                    ToggleSetting(
                        text = stringResource(R.string.coms_push_practice_reminder),
                        // this is inverted from what you would expect since we store the opt out info
                        checked = !notificationSettings.contains(PushNotificationSetting.PRACTICE_REMINDER.id),
                        enabled = togglingPushNotification.value == null,
                        onToggle = { checked ->
                            vm.togglePushNotification(PushNotificationSetting.PRACTICE_REMINDER, checked)
                        }
                    )

                    Spacer(Modifier.height(dimensionResource(R.dimen.standard_padding)))

                    // The time picker is shown only while the practice reminder is not opted out.
                    // Missing values fall back to 18:00, e.g. a null hour and null minute give
                    // hour 18, minute 0. The loading State object itself is passed, not its
                    // current value.
                    if(!notificationSettings.contains(PushNotificationSetting.PRACTICE_REMINDER.id)) {
                        TimeSetting(
                            text = stringResource(R.string.coms_push_practice_reminder_time),
                            description = stringResource(R.string.coms_push_practice_reminder_time_description),
                            hour = user.value?.practiceReminderHour ?: 18,
                            minute = user.value?.practiceReminderMinute ?: 0,
                            loading = updatingPracticeReminder,
                            onTimePicked = { h, m -> vm.updateReminder(true, h, m) },
                        )

                        Spacer(Modifier.height(dimensionResource(R.dimen.standard_padding)))
                    }

                    ToggleSetting(
                        text = stringResource(R.string.coms_push_new_pathways),
                        // this is inverted from what you would expect since we store the opt out info
                        checked = !notificationSettings.contains(PushNotificationSetting.NEW_PATHWAYS.id),
                        loading = togglingPushNotification.value == PushNotificationSetting.NEW_PATHWAYS,
                        enabled = togglingPushNotification.value == null,
                        onToggle = { checked ->
                            vm.togglePushNotification(PushNotificationSetting.NEW_PATHWAYS, checked)
                        }
                    )

                    Spacer(Modifier.height(dimensionResource(R.dimen.standard_padding)))

                    ToggleSetting(
                        text = stringResource(R.string.coms_push_new_edits),
                        // this is inverted from what you would expect since we store the opt out info
                        checked = !notificationSettings.contains(PushNotificationSetting.SUGGEST_EDIT.id),
                        enabled = togglingPushNotification.value == null,
                        onToggle = { checked ->
                            vm.togglePushNotification(PushNotificationSetting.SUGGEST_EDIT, checked)
                        }
                    )

                    Spacer(Modifier.height(dimensionResource(R.dimen.standard_padding)))

                    ToggleSetting(
                        text = stringResource(R.string.coms_push_items),
                        // this is inverted from what you would expect since we store the opt out info
                        checked = !notificationSettings.contains(PushNotificationSetting.FREE_ITEMS.id),
                        enabled = togglingPushNotification.value == null,
                        onToggle = { checked ->
                            vm.togglePushNotification(PushNotificationSetting.FREE_ITEMS, checked)
                        }
                    )

                    Spacer(Modifier.height(dimensionResource(R.dimen.standard_padding)))
                }
            }
        }
    }
}

/**
 * Shows an enable-notifications button for one push type only when that type is blocked, either by
 * a missing system permission on API 33 and later or by the type's id being in the user's opt-out
 * list. On tap it fixes whichever causes apply, and nothing renders until the user's opt-out list
 * is loaded.
 */
@ExperimentalPermissionsApi
@Composable
fun OptionalEnablePushNotificationButton(type: PushNotificationSetting) {
    val vm = hiltViewModel<ComunicationViewModel>()
    val user = vm.user.collectAsState(null)
    // Null until the user flow emits, in which case no button is drawn.
    val notificationSettings = user.value?.optOutPush

    if(notificationSettings != null) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val notificationPermissionState =
                rememberPermissionState(android.Manifest.permission.POST_NOTIFICATIONS)

            // Either cause is enough to show the button. For example, with the permission granted
            // but the type opted out, the button shows and a tap only clears the opt-out.
            if (!notificationPermissionState.status.isGranted || notificationSettings.contains(
                    type.id
                )
            ) {
                StandardButton(
                    text = R.string.btn_enable_notification,
                    onClick = {
                        if(!notificationPermissionState.status.isGranted) {
                            notificationPermissionState.launchPermissionRequest()
                        }
                        if (notificationSettings.contains(type.id)) {
                            // Passing true asks the view model to turn the notification on, i.e.
                            // remove it from the opt-outs.
                            vm.togglePushNotification(type, true)
                        }
                    }
                )
            }
        } else if(notificationSettings.contains(type.id)) {
            StandardButton(
                text = R.string.btn_enable_notification,
                onClick = {
                    vm.togglePushNotification(type, true)
                }
            )
        }
    }
}
