/*
 * Shared pieces for the settings pages: a scrolling page frame, section titles, a confirmation
 * card, warning text and three kinds of setting row. Each row puts a SettingLabel that takes the
 * remaining width on the left and a fixed-size control on the right, and swaps that control for a
 * spinner while work is in progress. ButtonSetting keeps its own flag for whether the dialog is
 * showing, and TimeSetting keeps a remembered system TimePickerDialog. The other rows hold no
 * state and report changes only through callbacks, which the caller must turn back into new
 * arguments.
 */
package xyz.calvevan.ui.common

import android.app.TimePickerDialog
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import xyz.calvevan.R
import xyz.calvevan.ui.theme.calvevanColors
import xyz.calvevan.ui.theme.calvevanTypography

/**
 * A settings page: a header with the title and a back button over a scrolling column.
 */
@Composable
fun StaticScreen(@StringRes titleRes: Int, onBack: () -> Unit, content: @Composable ColumnScope.() -> Unit) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colors.background,
        contentColor = MaterialTheme.colors.onBackground,
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            SimpleHeaderWithClose(text = stringResource(titleRes), onClose = onBack)
            // weight(1f) gives the scrolling column all the height left under the header, so the
            // header stays in place while the content scrolls.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = dimensionResource(R.dimen.standard_padding)),
                content = content,
            )
        }
    }
}

/**
 * The top padding separates this heading from the rows of the section above it.
 */
@Composable
fun SubSectionTitle(modifier: Modifier = Modifier, title: String) {
    Text(
        text = title,
        modifier = modifier.padding(top = dimensionResource(R.dimen.large_padding)),
        style = MaterialTheme.calvevanTypography.h5Bold,
    )
}

/**
 * A warning line in the negative colour.
 */
/**
 * A choice on its own card: its description above a button with the label [buttonText].
 */
@Composable
fun ConfirmBox(
    description: String,
    backgroundColor: Color,
    contentColor: Color,
    @StringRes buttonText: Int,
    onClick: () -> Unit,
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.medium,
        color = backgroundColor,
        contentColor = contentColor,
    ) {
        Column(
            modifier = Modifier.padding(dimensionResource(R.dimen.standard_padding)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(description, style = MaterialTheme.typography.body1)
            StandardButton(
                modifier = Modifier.padding(top = dimensionResource(R.dimen.standard_padding)),
                onClick = onClick,
                text = buttonText
            )
        }
    }
}

@Composable
fun AlertBox(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(vertical = dimensionResource(R.dimen.small_padding)),
        color = MaterialTheme.calvevanColors.negativeText,
    )
}

/**
 * Stacks the title and then adds the subtitle and the warning only when each is non-null.
 * ButtonSetting never passes a warning, so its rows show at most two lines.
 */
@Composable
private fun SettingLabel(modifier: Modifier, title: String, subtitle: String?, warning: String? = null, titleColor: Color = Color.Unspecified) {
    Column(modifier = modifier) {
        Text(text = title, style = MaterialTheme.typography.body1, color = titleColor)
        subtitle?.let { Text(text = it, style = MaterialTheme.typography.body2) }
        warning?.let { Text(text = it, style = MaterialTheme.typography.caption, color = MaterialTheme.calvevanColors.negativeText) }
    }
}

/**
 * A row that runs [onClick]; with [confirm] it asks first in a dialog ([dialogBody] or the
 * subtitle). A spinner replaces the icon while [inProgress] holds true.
 */
@Composable
fun ButtonSetting(
    modifier: Modifier = Modifier,
    title: String,
    onClick: () -> Unit,
    subtitle: String? = null,
    @DrawableRes icon: Int? = null,
    inProgress: State<Boolean> = staticStateOf(false),
    confirm: Boolean = false,
    @StringRes dialogBody: Int? = null,
    enabled: Boolean = true,
    titleColor: Color = Color.Unspecified,
) {
    // Remembered across recompositions, so a dialog opened by a tap stays open until cancel or
    // confirm clears the flag.
    val showConfirm = remember { mutableStateOf(false) }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(enabled = enabled && !inProgress.value, onClick = ButtonSettingConfirmClick(confirm, showConfirm, onClick))
            .padding(vertical = dimensionResource(R.dimen.standard_padding)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        SettingLabel(Modifier.weight(1f), title, subtitle, titleColor = titleColor)
        // The box keeps one size whether it shows the spinner, the icon or nothing, so the label's
        // width does not change when the state changes.
        Box(modifier = Modifier.size(dimensionResource(R.dimen.icon_medium)), contentAlignment = Alignment.Center) {
            if (inProgress.value) {
                CircularProgressIndicator(modifier = Modifier.fillMaxSize())
            } else if (icon != null) {
                ButtonSettingTrashIcon(icon)()
            }
        }
    }
    if (showConfirm.value) {
        // Both buttons clear the flag first, and confirm then runs onClick. The body text falls
        // back from dialogBody to the subtitle, and to an empty string when both are null.
        ConfirmDialog(
            cancel = { showConfirm.value = false },
            confirm = {
                showConfirm.value = false
                onClick()
            },
            title = title,
            description = dialogBody?.let { stringResource(it) } ?: subtitle.orEmpty(),
        )
    }
}

/**
 * Stateless: checked comes from the caller, so the switch moves only after onToggle leads the
 * caller to pass in the new value.
 */
@Composable
fun ToggleSetting(
    text: String,
    checked: Boolean,
    onToggle: (Boolean) -> Unit,
    description: String? = null,
    warning: String? = null,
    loading: Boolean = false,
    enabled: Boolean = true,
    onColor: Color = MaterialTheme.colors.primary,
    onTextColor: Color = Color.Unspecified,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = dimensionResource(R.dimen.standard_padding)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        SettingLabel(Modifier.weight(1f), text, description, warning, onTextColor)
        // While loading, the switch is not shown at all, so no toggle can be sent until loading
        // ends.
        if (loading) {
            CircularProgressIndicator(modifier = Modifier.size(dimensionResource(R.dimen.icon_medium)))
        } else {
            // onColor tints only the checked thumb, and the other switch colours keep their
            // defaults.
            Switch(
                checked = checked,
                onCheckedChange = onToggle,
                enabled = enabled,
                colors = SwitchDefaults.colors(checkedThumbColor = onColor),
            )
        }
    }
}

/**
 * Shows the time as hh:mm; a tap opens the system time picker, whose choice goes to [onTimePicked].
 */
@Composable
fun TimeSetting(
    text: String,
    description: String,
    hour: Int,
    minute: Int,
    loading: State<Boolean>,
    onTimePicked: (Int, Int) -> Unit,
) {
    val context = LocalContext.current
    // Keyed on hour and minute, so the dialog is built again whenever the shown time changes and
    // opens at the current value rather than the first one it was given.
    val dialog = remember(hour, minute) {
        // The last argument true selects the 24-hour picker, which matches the hh:mm text below.
        // The callback ignores the picker view and forwards only the hour and minute.
        TimePickerDialog(context, { _, h, m -> onTimePicked(h, m) }, hour, minute, true)
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = !loading.value, onClick = TimeSettingShowDialog(dialog))
            .padding(vertical = dimensionResource(R.dimen.standard_padding)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        SettingLabel(Modifier.weight(1f), text, description)
        if (loading.value) {
            CircularProgressIndicator(modifier = Modifier.size(dimensionResource(R.dimen.icon_medium)))
        } else {
            // Both fields are zero-padded to two digits, so hour 7 and minute 5 show as 07:05.
            Text(text = "%02d:%02d".format(hour, minute), style = MaterialTheme.typography.h6)
        }
    }
}
