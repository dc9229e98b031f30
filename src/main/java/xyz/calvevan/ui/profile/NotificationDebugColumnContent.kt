/*
 * Builds the scrollable body of a debug screen as a ColumnScope lambda, so the caller must invoke
 * it inside a Column for the weight modifier to apply. It reads the user, permission, alert and
 * challenge values from State holders, so each shown line updates when those states change.
 * Buttons pass taps to DebugViewModel actions, and a horizontal pager, driven by the caller's
 * PagerState, hosts the timeout tester pages.
 */
package xyz.calvevan.ui.profile

import android.os.Build
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import xyz.calvevan.R
import xyz.calvevan.repo.model.DailyChallengeEntity
import xyz.calvevan.repo.model.PushNotificationSetting
import xyz.calvevan.repo.model.UserProfileEntity
import xyz.calvevan.ui.common.ButtonSetting
import xyz.calvevan.ui.common.SubSectionTitle
import xyz.calvevan.ui.common.staticStateOf

/**
 * Returns a composable lambda instead of drawing directly, so nothing appears until a caller runs
 * it in a ColumnScope. The weight gives the inner column a bounded share of the parent's height,
 * and the vertical scroll needs that bound to scroll instead of growing with its content.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalPermissionsApi::class)
internal fun NotificationDebugColumnContent(
    user: State<UserProfileEntity?>,
    suppressPermissionCheck: State<Boolean>,
    notificationManagerPermission: State<Boolean?>,
    alertManager: State<Boolean?>,
    challenge: State<DailyChallengeEntity?>,
    pagerState: PagerState,
    viewModel: DebugViewModel
): @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier
                .padding(horizontal = dimensionResource(id = R.dimen.medium_padding))
                .weight(1F)
                .verticalScroll(rememberScrollState())
        ) {
            SubSectionTitle(title = stringResource(R.string.debug_section_general))
            Text(text = "Calvevan version: 2.70")
            Text(text = "Android SDK version: ${Build.VERSION.SDK_INT}")
            Text(text = "Phone: ${Build.BRAND} / ${Build.MODEL}")
            // When no profile is loaded, user.value is null and each field falls back to "-".
            Text(text = "userID: ${user.value?.id ?: "-"}")
            Text(text = "email: ${user.value?.email ?: "-"}")
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.medium_padding)))
            SubSectionTitle(title = stringResource(R.string.debug_section_notification))
            // A missing profile or an unset reminder value shows "-".
            Text(text = "reminder (hour): ${user.value?.practiceReminderHour?.toString() ?: "-"}")
            Text(text = "reminder (minute): ${user.value?.practiceReminderMinute?.toString() ?: "-"}")
            // True when the user's opt-out list contains the practice reminder setting id; with no
            // profile the safe call yields null, and the text reads "null" rather than "-".
            Text(text = "Calvevan notification disabled: ${user.value?.optOutPush?.contains(PushNotificationSetting.PRACTICE_REMINDER.id)}")
            Text(text = "User disabled startup check: ${suppressPermissionCheck.value}")
            // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU), so older
            // releases skip the line. SDK_INT is fixed for the process, so the remembered
            // permission state is composed on every pass or on none, and composition order stays
            // stable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val permissionState = rememberPermissionState(permission = android.Manifest.permission.POST_NOTIFICATIONS)
                Text(text = "Runtime permission: ${permissionState.status.isGranted}")
            }
            Text(text = "Notification manager enabled: ${notificationManagerPermission.value?.toString() ?: "-"}")
            Text(text = "Alert manager enabled: ${alertManager.value?.toString() ?: "-"}")
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.small_padding)))
            // inProgress is a fixed false state, so these buttons never show progress from this
            // column.
            ButtonSetting(
                title = stringResource(id = R.string.debug_send_test_notification_label),
                onClick = viewModel::triggerTestNotification,
                subtitle = stringResource(id = R.string.debug_send_test_notification_description),
                inProgress = staticStateOf(false),
                icon = R.drawable.ic_refresh
            )
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.standard_padding)))
            ButtonSetting(
                title = stringResource(id = R.string.debug_send_practice_notification_label),
                onClick = viewModel::triggerPracticeNotification,
                subtitle = stringResource(id = R.string.debug_send_practice_notification_description),
                inProgress = staticStateOf(false),
                icon = R.drawable.ic_refresh
            )
            // Only an explicit false shows the alert-manager button; null hides it just as true
            // does.
            if (alertManager.value == false) {
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.standard_padding)))
                ButtonSetting(
                    title = stringResource(id = R.string.debug_ensure_alert_label),
                    onClick = viewModel::triggerAlertManager,
                    subtitle = stringResource(id = R.string.debug_ensure_alert_description),
                    inProgress = staticStateOf(false),
                    icon = R.drawable.ic_refresh
                )
            }
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.medium_padding)))
            SubSectionTitle(title = stringResource(R.string.debug_section_sync))
            Text(text = "Last sync: ${user.value?.lastSynced ?: "-"}")
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.standard_padding)))
            ButtonSetting(
                title = stringResource(id = R.string.debug_trigger_sync_label),
                onClick = viewModel::triggerSync,
                subtitle = stringResource(id = R.string.debug_trigger_sync_description),
                inProgress = staticStateOf(false),
                icon = R.drawable.ic_refresh
            )
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.medium_padding)))
            SubSectionTitle(title = stringResource(R.string.debug_section_challenge))
            // These lines call toString on a nullable value, so a missing challenge puts the text
            // "null" into the formatted resource rather than "-".
            Text(text = stringResource(R.string.debug_challenge_id, challenge.value?.challengeId.toString()))
            Text(text = stringResource(R.string.debug_challenge_timeout_path, challenge.value?.choosePathwayLimitMs.toString()))
            Text(text = stringResource(R.string.debug_challenge_timeout_question, challenge.value?.answerLimitMs.toString()))
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.medium_padding)))
            Text(text = stringResource(R.string.debug_challenge_timeout_tester), style = MaterialTheme.typography.h6)
            Text(text = stringResource(R.string.debug_challenge_timeout_tester_description), style = MaterialTheme.typography.body1)
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.standard_padding)))
            // The page count comes from pagerState, which the caller owns. Each page gets its
            // index and whether it is the current page, so TestTimeout can tell the settled page
            // from others the pager has composed, such as during a swipe.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxWidth()
            ) { page ->
                TestTimeout(pagerState.currentPage == page, page)
            }
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.large_padding)))
        }
}
