/*
 * A modal panel that lets the user step a font size modifier down or up by 0.1 or reset it,
 * through FontSizeModifierViewModel obtained from Hilt. A local switch decides whether each of
 * those calls is sent with global set to true or false. The switch value is read when a button is
 * clicked, so toggling it only affects later clicks and sends nothing by itself. The switch state
 * is held with plain remember, so it starts unchecked each time the modal enters composition and
 * does not survive a configuration change. Three top-level composable lambdas draw Material
 * text-size icons sized by the theme's icon_medium dimension.
 */
package xyz.calvevan.components.session.shelf

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.RestartAlt
import androidx.compose.material.icons.filled.TextDecrease
import androidx.compose.material.icons.filled.TextIncrease
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import xyz.calvevan.components.basic.CalvevanSwitchDefaults
import xyz.calvevan.compose_components.R as ComponentsR
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanTypography

/**
 * Kept as a composable lambda value so it can be passed wherever an icon slot is expected; sized
 * by the theme's icon_medium dimension.
 */
val fontDecreaseIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.TextDecrease,
        contentDescription = "decrease",
        modifier = Modifier.size(dimensionResource(R.dimen.icon_medium))
    )
}

/**
 * Same slot shape and size as the decrease icon, using the Material reset icon.
 */
val fontResetIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.RestartAlt,
        contentDescription = "reset",
        modifier = Modifier.size(dimensionResource(R.dimen.icon_medium))
    )
}

/**
 * Same slot shape and size as the other two icons, using the Material text-increase icon.
 */
val fontIncreaseIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.TextIncrease,
        contentDescription = "increase",
        modifier = Modifier.size(dimensionResource(R.dimen.icon_medium))
    )
}

@Composable
fun FontSizeModal(modifier: Modifier = Modifier) {
    // hiltViewModel scopes the model to the nearest ViewModelStoreOwner, so recompositions and
    // reopening the modal in the same owner reuse one instance.
    val model: FontSizeModifierViewModel = hiltViewModel()
    // Starts unchecked, so every button sends global = false until the user turns the switch on.
    val state = remember { mutableStateOf(false) }
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Row(
            modifier = Modifier.padding(bottom = dimensionResource(id = R.dimen.padding_medium)),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Purely decorative header icon: contentDescription is null so accessibility services
            // skip it, and the tint follows the surrounding content color.
            Icon(
                painter = painterResource(id = R.drawable.ic_c_font_size),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = dimensionResource(id = R.dimen.padding_small))
                    .size(size = dimensionResource(id = R.dimen.icon_indicator)),
                tint = LocalContentColor.current
            )
            Text(
                text = stringResource(id = ComponentsR.string.font_size_modifier_title_short),
                style = MaterialTheme.calvevanTypography.h4
            )
        }
        Text(
            text = stringResource(id = ComponentsR.string.font_size_modifier_title_long),
            modifier = Modifier.padding(bottom = dimensionResource(R.dimen.padding_extra_large)),
            color = MaterialTheme.colorScheme.primary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.h3
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(id = R.dimen.padding_medium)),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // Each click sends a relative step, not an absolute size: three taps send three
            // separate -0.1 diffs. No bounds are applied on this side.
            IconButton(onClick = {
                model.changeFontSizeModifier(
                    diff = -0.1f,
                    global = state.value
                )
            }) {
                Icon(
                    modifier = Modifier.size(48.dp),
                    painter = painterResource(id = R.drawable.ic_minus),
                    contentDescription = stringResource(
                        id = R.string.content_description_font_minus
                    )
                )
            }
            // Reset uses the same switch value as the step buttons, so it acts on whichever scope
            // is currently selected.
            IconButton(onClick = { model.resetFontSizeModifier(global = state.value) }) {
                Icon(
                    modifier = Modifier.size(48.dp),
                    painter = painterResource(id = R.drawable.ic_reset_24),
                    contentDescription = stringResource(
                        id = R.string.content_description_font_reset
                    )
                )
            }
            // Mirror of the decrease button with +0.1. A tap on decrease followed by a tap on
            // increase sends -0.1 and then +0.1.
            IconButton(
                onClick = {
                    model.changeFontSizeModifier(
                        diff = 0.1f,
                        global = state.value
                    )
                }) {
                Icon(
                    modifier = Modifier.size(48.dp),
                    painter = painterResource(id = R.drawable.ic_plus),
                    contentDescription = stringResource(
                        id = R.string.content_description_font_plus
                    )
                )
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // weight(1f) gives the label all width the Switch does not use, which keeps the Switch
            // at the right edge however long the translated title is.
            Text(
                modifier = Modifier.weight(1f),
                text = stringResource(id = ComponentsR.string.font_size_modifier_everywhere_title),
                style = MaterialTheme.calvevanTypography.h4
            )
            // Toggling only writes local state. The model only sees the new value when it is
            // passed as global on the next button click.
            Switch(
                checked = state.value,
                onCheckedChange = { state.value = it },
                colors = CalvevanSwitchDefaults.colors(MaterialTheme.colorScheme.primary)
            )
        }
        Text(
            modifier = Modifier.padding(
                end = dimensionResource(R.dimen.padding_large),
                bottom = dimensionResource(R.dimen.padding_medium)
            ),
            text = stringResource(id = ComponentsR.string.font_size_modifier_everywhere_description),
            style = MaterialTheme.calvevanTypography.p2
        )
    }
}
