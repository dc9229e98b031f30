/*
 * Jetpack Compose UI for picking a practice reminder time and for showing a mock of the reminder
 * notification. Both setup composables draw the same tappable card that shows a short localized
 * time; tapping it opens a platform TimePickerDialog. ReminderSetupPlain keeps the hour and minute
 * in its own state, seeded from its parameters, and reports each pick through onChange.
 * ReminderSetup instead reads the hour and minute from a Hilt-provided PracticeReminderViewModel
 * and writes picks back with setReminder, so its label changes only when the model's values
 * change.
 */
package xyz.calvevan.ui.common

import android.app.TimePickerDialog
import android.text.format.DateFormat
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import xyz.calvevan.R

/**
 * A full-width, dark, translucent rounded card around DummyNotificationInfo; it takes no
 * parameters and shows only fixed resources.
 */
@Composable
fun NotificationPreview() {
    Surface(
        modifier = Modifier
            .fillMaxWidth(),
        shape = MaterialTheme.shapes.large,
        color = Color.Black.copy(alpha = 0.2f)
    ) {
        DummyNotificationInfo()
    }
}

/**
 * What a practice reminder looks like: the app's notification icon and name above the default
 * reminder's title and text.
 */
@Composable
private fun DummyNotificationInfo() {
    Row(
        Modifier.padding(dimensionResource(id = R.dimen.standard_padding)),
        verticalAlignment = Alignment.Top
    ) {
        // contentDescription is null because the app name is shown as text right beside the icon.
        Icon(
            painterResource(R.drawable.ic_notification_48),
            contentDescription = null,
            modifier = Modifier.size(dimensionResource(R.dimen.icon_medium))
        )
        // Uses the same standard padding as the row's inset to separate the icon from the text
        // column.
        Spacer(Modifier.width(dimensionResource(id = R.dimen.standard_padding)))
        Column {
            Text(stringResource(id = R.string.app_name), style = MaterialTheme.typography.caption)
            Text(stringResource(id = R.string.practice_reminder_default_0_title), style = MaterialTheme.typography.subtitle1)
            Text(stringResource(id = R.string.practice_reminder_default_0_text), style = MaterialTheme.typography.body2)
        }
    }
}

@Composable
fun ReminderSetupPlain(
    initialHour:Int, initialMinute:Int,
    onChange:(Int, Int)->Unit
) {
    val context = LocalContext.current
    // Both states are keyed on both initial values, so a new initialHour or initialMinute from the
    // caller resets them and discards the local pick; otherwise they survive recomposition.
    val hour = remember(initialHour, initialMinute) { mutableStateOf(initialHour) }
    val minute = remember(initialHour, initialMinute) { mutableStateOf(initialMinute) }
    // Remembered without keys, so the system's 24-hour setting is read once while this stays in
    // composition; it is used only by the dialog.
    val is24Hour = remember { DateFormat.is24HourFormat(context) }
    // LocalTime.now() only supplies seconds and nanoseconds, which the SHORT style drops; hour 7
    // and minute 5 format as "7:05 AM" in a US locale. The 12- or 24-hour form of this label comes
    // from the default locale.
    val practiceReminderString = remember(hour.value, minute.value) {
        LocalTime.now().withHour(hour.value).withMinute(minute.value)
            .format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))
    }
    // The dialog is rebuilt on every recomposition with the current hour and minute, so reopening
    // it starts at the last pick. The callback updates local state first, which changes the
    // remembered label, and then calls onChange.
    val dialog = TimePickerDialog(context, { _, h, m -> hour.value = h; minute.value = m; onChange(h,m) },
        hour.value, minute.value, is24Hour)

    // The whole card is the click target that opens the time picker.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { dialog.show() },
        shape = MaterialTheme.shapes.large,
        color = Color.White.copy(alpha = 0.1f)
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(dimensionResource(id = R.dimen.standard_padding)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                stringResource(id = R.string.onboarding_reminders_at_title),
                modifier = Modifier.padding(end = dimensionResource(id = R.dimen.standard_padding)),
                style = MaterialTheme.typography.h6
            )
            // The weighted spacer takes the leftover width and pushes the time chip to the end of
            // the row.
            Spacer(Modifier.weight(1f))
            Surface(
                shape = MaterialTheme.shapes.large,
                color = Color.Black.copy(alpha = 0.2f),
                content = {
                    Text(
                        practiceReminderString, modifier = Modifier.padding(
                            dimensionResource(
                                id = R.dimen.standard_padding
                            )
                        ),
                        style = MaterialTheme.typography.h5
                    )
                },
            )
        }
    }
}

@Composable
fun ReminderSetup() {

    // The view model comes from the nearest ViewModelStoreOwner, so composables under the same
    // owner share one instance.
    val model = hiltViewModel<PracticeReminderViewModel>()
    val context = LocalContext.current
    // collectAsState() with no initial value works only on StateFlow, so the current hour and
    // minute are ready on the first composition.
    val hour = model.reminderHour.collectAsState()
    val minute = model.reminderMinute.collectAsState()
    val is24Hour = remember { DateFormat.is24HourFormat(context) }
    val practiceReminderString = remember(hour.value, minute.value) {
        LocalTime.now().withHour(hour.value).withMinute(minute.value)
            .format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))
    }
    // Unlike ReminderSetupPlain, nothing is stored locally, so the label updates only after the
    // model emits the values passed to setReminder.
    val dialog = TimePickerDialog(context, { _, h, m -> model.setReminder(h, m) },
        hour.value, minute.value, is24Hour)

    // Same card layout as ReminderSetupPlain; only the source of the hour and minute differs.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { dialog.show() },
        shape = MaterialTheme.shapes.large,
        color = Color.White.copy(alpha = 0.1f)
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(dimensionResource(id = R.dimen.standard_padding)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                stringResource(id = R.string.onboarding_reminders_at_title),
                modifier = Modifier.padding(end = dimensionResource(id = R.dimen.standard_padding)),
                style = MaterialTheme.typography.h6
            )
            Spacer(Modifier.weight(1f))
            Surface(
                shape = MaterialTheme.shapes.large,
                color = Color.Black.copy(alpha = 0.2f),
                content = {
                    Text(
                        practiceReminderString, modifier = Modifier.padding(
                            dimensionResource(
                                id = R.dimen.standard_padding
                            )
                        ),
                        style = MaterialTheme.typography.h5
                    )
                },
            )
        }
    }
}
