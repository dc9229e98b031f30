/*
 * Compose helpers that gate UI on the notification permission and report notification and alarm
 * state. NotificationPermissionButton requests POST_NOTIFICATIONS on click and calls onSuccess
 * once it is granted, either directly or through its effect. rememberSilentNotificationPermission
 * only asks on entry. The two State-returning functions give null until their effect has filled in
 * a Boolean.
 */
package xyz.calvevan.ui.common

import android.Manifest
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState
import xyz.calvevan.background.AlarmTriggeredReceiver

@Composable
fun NotificationPermissionButton(
    @StringRes text: Int,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onSuccess: () -> Unit,
) {
    val notificationPermission =
        rememberPermissionState(permission = Manifest.permission.POST_NOTIFICATIONS)
    // Marks that the button was pressed, so onSuccess never fires from a grant alone; it survives
    // recomposition but resets when the button leaves composition.
    val requested = remember {
        mutableStateOf(false)
    }

    // Continue automatically once the requested permission has been granted
    LaunchedEffect(key1 = requested.value, key2 = notificationPermission.status) {
        // Keyed on both values so it reruns after the dialog changes the status or after a press
        // flips requested.
        if (requested.value && notificationPermission.status == PermissionStatus.Granted) {
            onSuccess()
        }
    }
    StandardButton(
        modifier = modifier,
        onClick = {
            if (requested.value && notificationPermission.status == PermissionStatus.Granted) {
                onSuccess()
            } else {
                requested.value = true
                // If already granted, the first press only sets requested, and the effect above
                // then calls onSuccess.
                if (notificationPermission.status != PermissionStatus.Granted) {
                    notificationPermission.launchPermissionRequest()
                }
            }
        },
        text = text,
        enabled = enabled
    )
}

// Requests the notification permission once, without any other effect on the UI.
@Composable
fun rememberSilentNotificationPermission() {
    val notificationPermission =
        rememberPermissionState(permission = Manifest.permission.POST_NOTIFICATIONS)

    // A constant key runs this once per entry into composition, not on each recomposition.
    LaunchedEffect(true) {
        if (notificationPermission.status != PermissionStatus.Granted) {
            notificationPermission.launchPermissionRequest()
        }
    }
}

@Composable
fun rememberNotificationManagerPermission(): State<Boolean?> {
    val context = LocalContext.current
    // Null means not checked yet, which callers see on the first composition.
    val status = remember { mutableStateOf<Boolean?>(null) }
    LaunchedEffect(key1 = context) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Read once per context, so later changes in system settings are not observed here.
        status.value = notificationManager.areNotificationsEnabled()
    }
    return status
}

@Composable
fun rememberAlertManagerState(): State<Boolean?> {
    val context = LocalContext.current
    val status = remember { mutableStateOf<Boolean?>(null) }
    LaunchedEffect(key1 = context) {
        // The lookup only matches a pending intent built with the same receiver and request code.
        val intent = Intent(context, AlarmTriggeredReceiver::class.java)
        // FLAG_NO_CREATE: only checks whether the alarm broadcast is already scheduled
        val checkIntent = PendingIntent.getBroadcast(
            context,
            147473,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_NO_CREATE,
        )
        // With FLAG_NO_CREATE, getBroadcast returns null when no matching broadcast exists, so
        // true means one is scheduled.
        status.value = checkIntent != null
    }
    return status
}
