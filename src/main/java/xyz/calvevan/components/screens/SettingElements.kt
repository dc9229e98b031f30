/*
 * Composable pieces for settings screens: a group heading, a shared rounded surface, and rows that
 * pair a title and description with a button, a switch, a time picker, a text field or a confirm
 * button. ToggleSetting, TimeSetting and InputSetting place their content inside SettingsSurface
 * and draw their text through the private SettingText. ButtonSetting and ConfirmBox build their
 * own Surface, so the caller can set its colours. Busy flags arrive as State<Boolean> owned by the
 * caller and are read with .value during composition, so a change redraws the row. The only state
 * kept here is the typed text in InputSetting.
 */
package xyz.calvevan.components.screens

import android.app.TimePickerDialog
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import xyz.calvevan.components.basic.CalvevanButtonDefaults
import xyz.calvevan.components.basic.CalvevanStandardButton
import xyz.calvevan.components.basic.TextInputAction
import xyz.calvevan.components.basic.staticStateOf
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanTypography

/**
 * The caller's modifier comes first and the bottom padding is appended after it, so any padding
 * passed in sits outside this one.
 */
@Composable
fun SubSectionTitle(modifier: Modifier = Modifier, title: String) {
    Text(
        text = title,
        modifier = modifier.padding(bottom = dimensionResource(R.dimen.padding_vertical_16)),
        style = MaterialTheme.calvevanTypography.h4,
    )
}

/**
 * The rounded box every settings row sits in. While isSyncing holds true the content dims and a
 * spinner shows in its top end corner.
 */
@Composable
fun SettingsSurface(
    modifier: Modifier = Modifier,
    isSyncing: State<Boolean> = staticStateOf(false),
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    content: @Composable ColumnScope.() -> Unit,
) {
    // fillMaxWidth is appended after the caller's modifier, so the row spans whatever width it is
    // given.
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.large,
        color = MaterialTheme.calvevanColorScheme.boxColor,
        contentColor = MaterialTheme.calvevanColorScheme.onBoxColor,
    ) {
        // The Box lets the spinner lie over the corner instead of taking room in the column, so
        // the content does not move when syncing starts or stops.
        Box {
            // Dims the content to half opacity while syncing; the dimming and the spinner below
            // read the same isSyncing.value, so one flag drives both.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .alpha(if (isSyncing.value) 0.5f else 1f)
                    .padding(dimensionResource(R.dimen.padding_medium)),
                horizontalAlignment = horizontalAlignment,
                content = content,
            )
            if (isSyncing.value) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(dimensionResource(R.dimen.padding_horizontal_8))
                        .size(dimensionResource(R.dimen.icon_17)),
                    strokeWidth = dimensionResource(R.dimen.border_standard),
                )
            }
        }
    }
}

/**
 * Emits the texts as siblings into the caller's layout, so every call here sits inside a Column to
 * stack them. Description and meta appear only when non-null, and meta is drawn in color at 60
 * percent alpha.
 */
@Composable
private fun SettingText(title: String, description: String?, meta: String? = null, color: Color = LocalContentColor.current) {
    Text(text = title, style = MaterialTheme.calvevanTypography.h4, color = color)
    // Only the description gets top padding; meta follows directly under it, or under the title
    // when description is null.
    description?.let {
        Text(
            text = it,
            modifier = Modifier.padding(top = dimensionResource(R.dimen.padding_vertical_8)),
            style = MaterialTheme.calvevanTypography.p2,
            color = color,
        )
    }
    meta?.let {
        Text(text = it, style = MaterialTheme.calvevanTypography.p2, color = color.copy(alpha = 0.6f))
    }
}

/**
 * A settings box with a title, a description (and a meta line) above a line and a button; while
 * loading holds true the button gives way to a spinner.
 */
@Composable
fun ButtonSetting(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
    loading: State<Boolean>,
    meta: String? = null,
    buttonText: String,
    boxColor: Color = MaterialTheme.calvevanColorScheme.boxColor,
    onBoxColor: Color = MaterialTheme.calvevanColorScheme.onBoxColor,
    lineOnBoxColor: Color = MaterialTheme.calvevanColorScheme.lineOnBoxColor,
    onClick: () -> Unit,
) {
    // Builds its own Surface instead of SettingsSurface, so boxColor and onBoxColor can be
    // overridden; there is no dimming, only the spinner swap below.
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.large,
        color = boxColor,
        contentColor = onBoxColor,
    ) {
        Column(Modifier.padding(dimensionResource(R.dimen.padding_medium))) {
            SettingText(title, description, meta, onBoxColor)
            HorizontalDivider(
                modifier = Modifier.padding(vertical = dimensionResource(R.dimen.padding_vertical_16)),
                color = lineOnBoxColor,
            )
            // Taking the button out while loading is what stops a second click; the spinner takes
            // its place, centred in the column.
            if (loading.value) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .size(dimensionResource(R.dimen.icon_25)),
                    color = onBoxColor,
                )
            } else {
                CalvevanStandardButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = onClick,
                    text = buttonText,
                    colors = CalvevanButtonDefaults.defaultSurfaceButtonColors(),
                )
            }
        }
    }
}

/**
 * A settings box with a title and a switch, a description under them, and, when buttonText and
 * onClick are both given, a text button (for example to read more).
 */
@Composable
fun ToggleSetting(
    modifier: Modifier = Modifier,
    title: String,
    checked: Boolean,
    description: String? = null,
    buttonText: String? = null,
    onClick: (() -> Unit)? = null,
    onCheckedChange: (Boolean) -> Unit,
) {
    // Passes no isSyncing, so the row keeps SettingsSurface's default state rather than a loading
    // flag.
    SettingsSurface(modifier) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the text the width left after the switch is measured, so long text
            // wraps instead of pushing the switch out.
            Column(Modifier.weight(1f)) { SettingText(title, description) }
            Switch(checked = checked, onCheckedChange = onCheckedChange)
        }
        // Both are needed; with only one of them no button is drawn.
        if (buttonText != null && onClick != null) {
            CalvevanStandardButton(
                modifier = Modifier.padding(top = dimensionResource(R.dimen.padding_vertical_16)),
                onClick = onClick,
                text = buttonText,
                colors = CalvevanButtonDefaults.defaultTextButtonColors(),
            )
        }
    }
}

/**
 * A settings box showing a time as hh:mm; its button opens the system time picker, whose choice
 * goes to onUpdateTime.
 */
@Composable
fun TimeSetting(
    @DrawableRes icon: Int?,
    title: String,
    hour: Int,
    minute: Int,
    description: String,
    loading: State<Boolean>,
    buttonLabel: String,
    onUpdateTime: (Int, Int) -> Unit,
) {
    // Read during composition because the click lambda runs outside it, where CompositionLocals
    // cannot be read, and the dialog needs this context.
    val context = LocalContext.current
    // loading drives the surface's dimming and spinner and also disables the button below.
    SettingsSurface(isSyncing = loading) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            icon?.let {
                Icon(
                    painter = painterResource(it),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = dimensionResource(R.dimen.padding_horizontal_8))
                        .size(dimensionResource(R.dimen.icon_25)),
                )
            }
            Column(Modifier.weight(1f)) { SettingText(title, description) }
            // Zero-pads both fields: hour 7 and minute 5 show as 07:05.
            Text(text = "%02d:%02d".format(hour, minute), style = MaterialTheme.calvevanTypography.h3)
        }
        // Each click builds a new TimePickerDialog that opens at the shown hour and minute in
        // 24-hour mode; its listener drops the picker view and passes the hour and minute to
        // onUpdateTime.
        CalvevanStandardButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(R.dimen.padding_vertical_16)),
            onClick = {
                TimePickerDialog(context, { _, h, m -> onUpdateTime(h, m) }, hour, minute, true).show()
            },
            text = buttonLabel,
            enabled = !loading.value,
            colors = CalvevanButtonDefaults.defaultSurfaceButtonColors(),
        )
    }
}

/**
 * A settings box with a text field and a send button; the button is enabled only while validator
 * accepts the text, and sends it to onSend. A spinner replaces the button while loading holds true.
 */
@Composable
fun InputSetting(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
    loading: State<Boolean>,
    sendText: String,
    validator: (String) -> Boolean,
    onSend: (String) -> Unit,
) {
    // The typed text is held with remember, so it survives recomposition but starts empty again
    // once the row leaves composition; sending does not clear it.
    var value by remember { mutableStateOf("") }
    SettingsSurface(modifier) {
        SettingText(title, description)
        // The field is disabled while loading, so the text cannot change during a send. The
        // keyboard Go action runs validator itself before sending, while the button relies on its
        // enabled flag.
        TextInputAction(
            value = value,
            onValueChange = { value = it },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(R.dimen.padding_vertical_16)),
            enabled = !loading.value,
            onGo = { if (validator(value)) onSend(value) },
        ) {
            // The trailing slot holds either the spinner or the send button; validator runs again
            // on each recomposition to decide whether the button is enabled.
            if (loading.value) {
                CircularProgressIndicator(Modifier.size(dimensionResource(R.dimen.icon_25)))
            } else {
                CalvevanStandardButton(
                    onClick = { onSend(value) },
                    text = sendText,
                    enabled = validator(value),
                )
            }
        }
    }
}

/**
 * A box with a description and one button that confirms a choice.
 */
@Composable
fun ConfirmBox(
    modifier: Modifier = Modifier,
    description: String,
    backgroundColor: Color,
    contentColor: Color,
    buttonText: String,
    onClick: () -> Unit,
) {
    // Every colour comes from the caller, as there are no defaults; the button keeps
    // CalvevanStandardButton's own colours.
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.large,
        color = backgroundColor,
        contentColor = contentColor,
    ) {
        Column(Modifier.padding(dimensionResource(R.dimen.padding_medium))) {
            Text(text = description, style = MaterialTheme.calvevanTypography.p2)
            CalvevanStandardButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(R.dimen.padding_vertical_16)),
                onClick = onClick,
                text = buttonText,
            )
        }
    }
}
