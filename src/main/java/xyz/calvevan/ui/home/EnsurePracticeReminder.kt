/*
 * Shows a card asking the user to allow notifications, and only on API 33 or later. The card
 * appears when three things hold: the user has not opted out of practice reminders, the view
 * model's suppress flag is false, and the permission is not granted. The user comes from the Hilt
 * view model's flow, and the permission state comes from Accompanist. Each of the three buttons
 * either launches the system permission request or hands the choice to the model. The card
 * disappears through recomposition once one of the three conditions changes.
 */
package xyz.calvevan.ui.home

import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState
import xyz.calvevan.R
import xyz.calvevan.repo.model.PushNotificationSetting
import xyz.calvevan.ui.common.CalvevanButtonDefaults
import xyz.calvevan.ui.common.StandardButton
import xyz.calvevan.ui.theme.calvevanColors

@Composable
fun EnsurePracticeReminder(modifier: Modifier) {
    // The POST_NOTIFICATIONS runtime permission only exists from API 33 on
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        val model: EnsurePracticeReminderViewModel = hiltViewModel()

        // The value is null until the flow first emits, so the card stays hidden while the user
        // loads.
        val user = model.user.collectAsState(initial = null)

        // derivedStateOf recomputes only when the collected user changes.
        val enabled = remember {
            derivedStateOf {
                // Comparing with false treats a null user or null optOutPush as not enabled. For
                // example, an opt-out list holding the reminder id gives true == false, which is
                // false, so the card is hidden. A list without the id gives false == false, which
                // is true.
                user.value?.optOutPush?.contains(PushNotificationSetting.PRACTICE_REMINDER.id) == false
            }
        }
        val notificationPermission =
            rememberPermissionState(android.Manifest.permission.POST_NOTIFICATIONS)

        // collectAsState() has no initial value here, so suppress must be a StateFlow.
        val suppress = model.suppress.collectAsState()

        // Any status other than Granted, including a denial, keeps the card visible. A grant
        // updates the status and removes the card on the next recomposition.
        if (enabled.value && !suppress.value && notificationPermission.status != PermissionStatus.Granted) {
            Surface(
                modifier = modifier,
                shape = MaterialTheme.shapes.large,
                color = MaterialTheme.calvevanColors.onboardSurface,
                contentColor = MaterialTheme.calvevanColors.onOnboardSurface
            ) {
                Column(
                    modifier = Modifier.padding(dimensionResource(id = R.dimen.standard_padding)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = stringResource(id = R.string.notification_permission_missing_header),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.h4
                    )
                    Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.standard_padding)))
                    Text(
                        text = stringResource(id = R.string.notification_permission_missing_description),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.body1
                    )

                    Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.medium_padding)))

                    // Each button fills 80% of the card's padded inner width, and the column
                    // centres it.
                    StandardButton(
                        modifier = Modifier.fillMaxWidth(0.8f),
                        onClick = {
                            notificationPermission.launchPermissionRequest()
                        },
                        text = R.string.notification_permission_missing_btn_enable
                    )
                    // This lambda changes no local state. The card hides only if the model then
                    // adds the reminder id to the user's opt-out list or sets suppress.
                    StandardButton(
                        modifier = Modifier.fillMaxWidth(0.8f),
                        onClick = {
                            model.disable()
                        },
                        text = R.string.notification_permission_missing_btn_disable,
                        border = CalvevanButtonDefaults.outlineBorder(),
                        colors = CalvevanButtonDefaults.outlineButtonColors()
                    )
                    // The card goes away only once model.suppress emits true.
                    StandardButton(
                        modifier = Modifier.fillMaxWidth(0.8f),
                        onClick = {
                            model.suppressNotification()
                        },
                        text = R.string.notification_permission_missing_btn_cancel,
                        border = CalvevanButtonDefaults.outlineBorder(),
                        colors = CalvevanButtonDefaults.outlineButtonColors()
                    )

                    // This gives the bottom the same medium gap as the one above the buttons.
                    Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.medium_padding)))
                }
            }
        }
    }
}
