/*
 * Draws a horizontally scrollable row of session controls: an audio button, an edit button, a
 * font-size icon and a dark/light theme toggle. Two view-model flows are collected and combined
 * into a lock flag. That flag decides whether the audio button enables audio mode or calls the
 * explanation callback, and whether a lock badge is drawn over it. The other controls pass their
 * clicks straight to the view model or to setTheme.
 */
package xyz.calvevan.components.session.sessionBars

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import xyz.calvevan.components.basic.CalvevanNavButton
import xyz.calvevan.components.basic.CalvevanNavIcon
import xyz.calvevan.components.basic.CalvevanNavToggle
import xyz.calvevan.dto2.profile.ThemeMode
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanColorScheme
import jallalix.android.util.R as UtilR

@Composable
fun TaskSession3BarText(
    modifier: Modifier = Modifier,
    viewModel: TaskSessionBar3ViewModel,
    themeMode: ThemeMode,
    setTheme: (ThemeMode) -> Unit,
    audioLockedExplanation: () -> Unit,
) {
    // Until the flows emit, these initial values keep the lock hidden, because false && anything
    // is false.
    val exp20Active = viewModel.exp20Active.collectAsState(initial = false)
    val stampCount = viewModel.stampCount.collectAsState(initial = 0)
    // Locked only with exp20Active true and fewer than 5 stamps: 4 stamps gives locked, 5 gives
    // unlocked. remember keeps one derived state across recompositions, and it recomputes only
    // when either collected value changes.
    val showLock = remember { derivedStateOf { exp20Active.value && stampCount.value < 5 } }

    Row(
        modifier = modifier.horizontalScroll(rememberScrollState()),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // TopStart alignment lets the lock badge sit over the button's top-left corner instead of
        // beside it.
        Box(contentAlignment = Alignment.TopStart) {
            // The click reads the same showLock as the badge, so the icon and the behaviour always
            // agree.
            CalvevanNavButton(
                onClick = {
                    if (showLock.value) {
                        audioLockedExplanation()
                    } else {
                        viewModel.setAudioMode(true)
                    }
                },
                icon = R.drawable.ic_c_headphones,
                text = stringResource(UtilR.string.btn_nav_audio),
            )
            // Lock badge over the audio button while audio is locked
            if (showLock.value) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_lock),
                    contentDescription = "Lock",
                    modifier = Modifier
                        .size(dimensionResource(R.dimen.icon_12))
                        .align(Alignment.TopStart),
                    tint = MaterialTheme.calvevanColorScheme.lockIconColor
                )
            }
        }
        Spacer(Modifier.width(dimensionResource(R.dimen.padding_horizontal_6)))
        // Opens the EDIT shelf through the view model.
        CalvevanNavButton(
            onClick = { viewModel.openShelf(SessionBarShelfType.EDIT) },
            icon = R.drawable.ic_c_edit,
            text = stringResource(UtilR.string.btn_nav_edit),
        )
        Spacer(Modifier.weight(1f))
        Spacer(Modifier.width(dimensionResource(R.dimen.padding_horizontal_6)))
        // Opens the FONT_SIZE modal through the view model.
        CalvevanNavIcon(
            onClick = { viewModel.openModal(SessionBarModalType.FONT_SIZE) },
            icon = R.drawable.ic_c_font_size
        )
        Spacer(Modifier.width(dimensionResource(R.dimen.padding_horizontal_6)))
        // DARK switches to LIGHT and any other mode switches to DARK. The toggle shows only the
        // themeMode passed in, so it changes once the caller passes back the new value.
        CalvevanNavToggle(
            onClick = {
                setTheme(
                    when (themeMode) {
                        ThemeMode.DARK -> ThemeMode.LIGHT
                        else -> ThemeMode.DARK
                    }
                )
            },
            iconLeft = R.drawable.ic_c_dark_mode,
            iconRight = R.drawable.ic_c_light_mode,
            activeLeft = themeMode == ThemeMode.DARK,
        )
    }
}
