/*
 * Renders an onboarding screen where the user picks a reminder time and then either confirms or
 * skips. The chosen time lives in two local int states, starting at 18:00. Tapping the sentence
 * that ends in the underlined time opens a platform TimePickerDialog. Its listener sends the
 * picked hour and minute to the view model and writes them back to the local states, which
 * regenerates the displayed text. A bottom bar overlays the scrollable content and hands control
 * back through the ask and skip callbacks.
 */
package xyz.calvevan.app.onboarding

import android.app.TimePickerDialog
import android.text.format.DateFormat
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
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.hilt.navigation.compose.hiltViewModel
import xyz.calvevan.app.R
import xyz.calvevan.components.util.clickableWithoutIndication
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanShapes
import xyz.calvevan.theme.calvevanTypography
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import jallalix.android.util.R as UtilR
import xyz.calvevan.theme.R as ThemeR

@Composable
fun LandingPageExp23(
    skip: () -> Unit,
    ask: () -> Unit
) {
    // The view model comes from Hilt; this screen only calls updateReminderTime on it, and only
    // from the dialog listener.
    val model: LandingPageViewModel = hiltViewModel()
    // Hour 18 and minute 0 are the initial picks, so the first text shows 18:00 (for example "6:00
    // PM" under a 12-hour US locale).
    val hour = remember {
        mutableIntStateOf(18)
    }
    val minute = remember {
        mutableIntStateOf(0)
    }

    val context = LocalContext.current
    // This is read once for the life of the composition, so it fixes whether the dialog uses a
    // 12-hour or 24-hour clock.
    val is24Hour = remember {
        DateFormat.is24HourFormat(context)
    }

    // The derived state recomputes only when hour or minute changes. LocalTime.now() just supplies
    // a base whose hour and minute are replaced. The SHORT localized style drops seconds, so hour
    // 7 and minute 5 print as "7:05 AM" in en-US.
    val time = remember {
        derivedStateOf {
            LocalTime.now()
                .withHour(hour.intValue)
                .withMinute(minute.intValue)
                .format(
                    DateTimeFormatter
                        .ofLocalizedTime(FormatStyle.SHORT)
                )
        }
    }

    // The listener is keyed on the model, so it is rebuilt only for a new view model instance. It
    // persists through the model before updating local state, and the state writes trigger the
    // recomposition that reformats the time.
    val listener = remember(model) {
        TimePickerDialog.OnTimeSetListener { _, h, m ->
            model.updateReminderTime(h, m)
            hour.intValue = h
            minute.intValue = m
        }
    }

    // The dialog is not remembered, so every recomposition builds a new one seeded with the
    // current hour and minute. Reopening it therefore starts at the last picked time.
    val timePickerDialog = TimePickerDialog(
        context,
        listener,
        hour.intValue,
        minute.intValue, is24Hour
    )

    // The string is resolved here because stringResource is composable and cannot be called inside
    // the derivedStateOf lambda below.
    val s = stringResource(R.string.exp_23_set_reminder_text)
    // This builds "<prompt> <time>" with only the time underlined. pushStyle and pop bracket
    // exactly the time span. Reading time.value inside makes this text follow every new pick.
    val text = remember {
        derivedStateOf {
            buildAnnotatedString {
                append(s)
                append(" ")
                pushStyle(
                    SpanStyle(
                        textDecoration = TextDecoration.Underline
                    )
                )
                append(time.value)
                pop()
            }
        }
    }


    // The contentColor set here becomes LocalContentColor for descendants, which is what tints the
    // header bell icon.
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.calvevanColorScheme.onboardingContainer,
        contentColor = MaterialTheme.calvevanColorScheme.onOnboardingContainer
    ) {

        Box(modifier = Modifier.fillMaxSize()) {


            // This is the scrollable content layer. systemBarsPadding is applied before the fixed
            // padding, so the 45/40 insets are added on top of the system bar insets.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .systemBarsPadding()
                    .padding(
                        horizontal = dimensionResource(id = ThemeR.dimen.padding_horizontal_45),
                        vertical = dimensionResource(id = ThemeR.dimen.padding_vertical_40)
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                // The heading text takes weight 1f, so it gets all the width left over after the
                // fixed-size bell icon at the row's end.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            bottom = dimensionResource(id = ThemeR.dimen.padding_vertical_60)
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,

                ) {

                    Text(
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = dimensionResource(id = ThemeR.dimen.padding_horizontal_16)),
                        text = stringResource(id = R.string.exp_23_set_reminder),
                        style = MaterialTheme.calvevanTypography.h3,
                        textAlign = TextAlign.Start
                    )

                    Icon(
                        modifier = Modifier.size(dimensionResource(id = ThemeR.dimen.icon_40)),
                        painter = painterResource(id = ThemeR.drawable.ic_c_alarm_bell),
                        contentDescription = "alarm bell",
                        tint = LocalContentColor.current
                    )

                }

                // The whole line, prompt included, is the tap target that opens the time picker,
                // and it shows no ripple.
                Text(
                    modifier = Modifier
                        .clickableWithoutIndication(onClick = {
                            timePickerDialog.show()
                        })
                        .fillMaxWidth()
                        .padding(
                            bottom = dimensionResource(id = ThemeR.dimen.padding_vertical_60)
                        ),
                    text = text.value,
                    style = MaterialTheme.calvevanTypography.onboardingHeader,
                    textAlign = TextAlign.Start
                )

                // This trailing space lets the last content scroll clear of the bottom bar that is
                // drawn over this column.
                Spacer(
                    modifier = Modifier.height(
                        dimensionResource(id = ThemeR.dimen.padding_vertical_128)
                    )
                )
            }

            // Declared after the content column inside the same Box, this bar draws on top and
            // sticks to the bottom. Its background matches the container color, so scrolled
            // content does not show through it.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .background(MaterialTheme.calvevanColorScheme.onboardingContainer)
                    .navigationBarsPadding()
                    .padding(

                        bottom = dimensionResource(id = ThemeR.dimen.padding_vertical_40)
                    )
                    .padding(
                        horizontal = dimensionResource(id = ThemeR.dimen.padding_horizontal_45)
                    ),

                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {


                // This is the white pill button that calls ask. Its children use the container
                // color as tint, so they contrast with the white fill.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(dimensionResource(id = ThemeR.dimen.button_height_onboarding))
                        .background(Color.White, MaterialTheme.calvevanShapes.pillShape)
                        .clickable(
                            onClick = ask,
                        )

                ) {

                    // The icon aligns to the start and the label aligns to the center of the box
                    // independently, so the label stays centered regardless of the icon's width.
                    Icon(
                        modifier = Modifier
                            .padding(start = dimensionResource(id = ThemeR.dimen.padding_horizontal_16))
                            .size(dimensionResource(id = ThemeR.dimen.icon_25))
                            .align(Alignment.CenterStart),
                        painter = painterResource(id = ThemeR.drawable.ic_c_alarm_bell),
                        contentDescription = "alarm bell",
                        tint = MaterialTheme.calvevanColorScheme.onboardingContainer
                    )


                    Text(
                        modifier = Modifier.align(Alignment.Center),
                        text = stringResource(id = UtilR.string.btn_set_reminder),
                        style = MaterialTheme.calvevanTypography.h4,
                        color = MaterialTheme.calvevanColorScheme.onboardingContainer
                    )

                }

                // The top padding comes before clickable, so the gap above the row is not part of
                // the skip tap area.
                Row(
                    modifier = Modifier
                        .padding(top = dimensionResource(id = ThemeR.dimen.padding_vertical_24))
                        .fillMaxWidth()

                        .clickable(
                            onClick = skip,
                        ),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The text is white at 60% alpha, which sets it apart visually as the
                    // secondary action next to the solid button.
                    Text(
                        text = stringResource(id = UtilR.string.onboarding_create_account_guest),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.calvevanTypography.h4,
                        color = Color.White.copy(alpha = .6f)
                    )
                }
            }
        }
    }
}
