/*
 * A Compose onboarding page where the user picks a practice reminder time, turns the reminder on
 * or skips, and then moves on. State comes from a Hilt view model: the device flow supplies the
 * stored hour and minute, and the reminderSet flow signals that the reminder is on. The time
 * picker sends the chosen time back through changeReminderTime. The button calls setReminder,
 * directly or after the notification permission is granted on Android 13 and later. A
 * LaunchedEffect watching reminderSet then calls map on the last page or next otherwise, and the
 * skip text takes that same exit without setting anything.
 */
package xyz.calvevan.components.session.sessionTasks

import android.app.TimePickerDialog
import android.os.Build
import android.text.format.DateFormat
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import xyz.calvevan.components.basic.CalvevanStandardButton
import xyz.calvevan.components.util.clickableWithoutIndication
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.theme.SmartOnboardingOrange
import jallalix.android.util.R as UtilR
import xyz.calvevan.compose_components.R as ComponentsR
import xyz.calvevan.theme.R as ThemeR

@Composable
fun SessionTaskPracticeReminderUi(
    modifier: Modifier = Modifier,
    isLastPage: Boolean,
    next: () -> Unit,
    map: () -> Unit
) {
    // hiltViewModel scopes the view model to the nearest ViewModelStoreOwner, so recompositions
    // reuse the same instance and its flows.
    val model = hiltViewModel<SessionTaskPracticeReminderUiViewModel>()
    val reminderSet = model.reminderSet.collectAsState()
    // The device flow is collected with a null initial value, so until it emits, the row and the
    // picker fall back to 18:00.
    val device = model.device.collectAsState(null)
    // This flag records whether this button launched the permission request, so a grant that comes
    // from that request can be told apart from a permission already held. A plain remember means
    // the flag resets to false when the activity is recreated.
    val permissionRequestLaunched = remember { mutableStateOf(false) }

    val context = LocalContext.current

    // The 12/24-hour setting is read once and kept, so changing the system setting while the page
    // is open has no effect here.
    val is24HourFormat = remember { DateFormat.is24HourFormat(context) }

    // Keyed on the stored hour and minute, so the text is rebuilt only when either one changes.
    // For hour 7 and minute 30, the SHORT localized style gives "7:30 AM" in a US English locale.
    // The seconds carried over from now() never show in SHORT style.
    val reminderTime = remember(device.value?.practiceReminderHour, device.value?.practiceReminderMinute) {
        LocalTime.now()
            .withHour(device.value?.practiceReminderHour ?: 18)
            .withMinute(device.value?.practiceReminderMinute ?: 0)
            .format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))
    }

    // Keyed on model, so one listener instance survives recompositions and forwards each picked
    // time to changeReminderTime.
    val listener = remember(model) {
        TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute ->
            model.changeReminderTime(hourOfDay, minute)
        }
    }

    // The dialog is rebuilt on every recomposition, so each time it is opened it starts at the
    // currently stored hour and minute, or at 18:00 if none is stored.
    val dialog = TimePickerDialog(
        context,
        listener,
        device.value?.practiceReminderHour ?: 18,
        device.value?.practiceReminderMinute ?: 0,
        is24HourFormat
    )

    // The effect restarts whenever reminderSet changes, and only a true value navigates. If the
    // flow is already true when the page appears, navigation happens straight away.
    LaunchedEffect(reminderSet.value) {
        if (reminderSet.value) {
            if (isLastPage) {
                map()
            } else {
                next()
            }
        }
    }

    Box(
        Modifier
            .background(MaterialTheme.colorScheme.background)
            .systemBarsPadding()
            .padding(top = dimensionResource(ThemeR.dimen.padding_large))
            .padding(horizontal = dimensionResource(ThemeR.dimen.padding_horizontal_48)),
        contentAlignment = Alignment.TopStart
    ) {
        // The caller's modifier goes on this Column, while the Box only gets the fixed background
        // and padding.
        Column(
            modifier = modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(ComponentsR.string.set_reminder_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = dimensionResource(ThemeR.dimen.padding_vertical_20)),
                color = SmartOnboardingOrange,
                style = MaterialTheme.calvevanTypography.h0b,
            )
            Text(
                text = stringResource(ComponentsR.string.set_reminder_text),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = dimensionResource(ThemeR.dimen.padding_vertical_35)),
                style = MaterialTheme.calvevanTypography.h2,
            )
            Image(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = dimensionResource(ThemeR.dimen.padding_vertical_40)),
                painter = painterResource(
                    ThemeR.drawable.img_practice_reminder_preview
                ),
                contentDescription = "practice reminder",
                contentScale = ContentScale.FillWidth
            )
            // The click modifier comes before background and padding, so the whole padded row, not
            // just its text, opens the time picker.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickableWithoutIndication {
                        dialog.show()
                    }
                    .background(
                        color = MaterialTheme.colorScheme.surface,
                        shape = MaterialTheme.shapes.medium
                    )
                    .padding(
                        horizontal = dimensionResource(ThemeR.dimen.padding_horizontal_16),
                        vertical = dimensionResource(ThemeR.dimen.padding_horizontal_16)
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(ComponentsR.string.actions_set_practice_reminder_at),
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.calvevanTypography.h3b
                )
                // Shows the formatted reminder time, so it updates once the view model stores a
                // newly picked time.
                Text(
                    text = reminderTime,
                    modifier = Modifier
                        .padding(start = dimensionResource(ThemeR.dimen.padding_horizontal_8))
                        .background(
                            color = MaterialTheme.calvevanColorScheme.surfaceOnSurface,
                            shape = MaterialTheme.shapes.small
                        )
                        .padding(
                            horizontal = dimensionResource(ThemeR.dimen.padding_horizontal_16),
                            vertical = dimensionResource(ThemeR.dimen.padding_horizontal_8)
                        ),
                    style = MaterialTheme.calvevanTypography.h3b,
                    color = MaterialTheme.colorScheme.primary
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            Spacer(modifier = Modifier.height(dimensionResource(ThemeR.dimen.padding_vertical_35)))
            // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). Older
            // devices take the else branch, which sets the reminder without asking.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The Accompanist permission state recomposes this code when the system dialog
                // returns, so the isGranted value read below stays current.
                val notificationPermission =
                    rememberPermissionState("android.permission.POST_NOTIFICATIONS")
                val state = notificationPermission.status.isGranted

                // Set the reminder once the permission requested from the button has been granted
                LaunchedEffect(state, permissionRequestLaunched.value) {
                    // Both conditions are needed. If the permission was already held on entry, the
                    // flag is false and nothing fires. After a request from the button, the grant
                    // flips state, the effect restarts and calls setReminder. A denial leaves the
                    // flag true and sets no reminder.
                    if (notificationPermission.status.isGranted && permissionRequestLaunched.value) {
                        model.setReminder()
                    }
                }

                CalvevanStandardButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = dimensionResource(ThemeR.dimen.padding_vertical_30)),
                    onClick = {
                        if (!notificationPermission.status.isGranted) {
                            // The flag is set before the request is launched, so the effect keyed
                            // on it is already armed when the grant arrives.
                            permissionRequestLaunched.value = true
                            notificationPermission.launchPermissionRequest()
                        } else {
                            // Once a request has been launched from here, the effect above handles
                            // setReminder. Skipping the call here keeps a tap after the grant from
                            // calling it a second time.
                            if (!permissionRequestLaunched.value) {
                                model.setReminder()
                            }
                        }
                    },
                    text = stringResource(id = UtilR.string.btn_set_reminder)
                )
            } else {
                // Below API 33 no permission is needed, so the button calls setReminder directly.
                CalvevanStandardButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = dimensionResource(ThemeR.dimen.padding_vertical_30)),
                    onClick = model::setReminder,
                    text = stringResource(id = UtilR.string.btn_set_reminder)
                )

            }
            // This exit picks map or next the same way the reminderSet effect does, but it never
            // calls setReminder.
            Text(
                text = stringResource(id = UtilR.string.btn_do_this_later),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickableWithoutIndication {
                        if (isLastPage) {
                            map()
                        } else {
                            next()
                        }
                    }
                    .padding(bottom = dimensionResource(ThemeR.dimen.padding_vertical_40)),
                textAlign = TextAlign.Center,
                color = Color.White.copy(alpha = 0.5f),
                style = MaterialTheme.calvevanTypography.h4,
            )
        }
    }
}
