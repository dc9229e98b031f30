package xyz.calvevan.ui.home.sheets2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.hilt.navigation.compose.hiltViewModel
import xyz.calvevan.R
import xyz.calvevan.repo.model.Pathway2
import xyz.calvevan.repo.model.PathwayColors
import xyz.calvevan.ui.common.ButtonSetting
import xyz.calvevan.ui.common.ToggleSetting
import xyz.calvevan.ui.common.UiActionState
import xyz.calvevan.ui.home.HomeViewModel
import xyz.calvevan.util.ratioPadding

@Composable
private fun PathwaySettings(
    modifier: Modifier = Modifier,
    pathway: Pathway2,
    colors: PathwayColors,
    expandedState: State<Float>,
    indicatorHeight: Dp,
) {
    val viewModel: HomeViewModel = hiltViewModel()
    val resetState = viewModel.pathwayResetState.collectAsState()
    val statusBarPadding = WindowInsets.statusBars.asPaddingValues()
    // derivedStateOf reduces the reset state to one boolean, so readers of deleting update only
    // when IN_PROGRESS starts or ends, not on other state changes. It is passed as State so
    // ButtonSetting reads it itself.
    val deleting = remember {
        derivedStateOf { resetState.value == UiActionState.IN_PROGRESS }
    }
    // Bottom padding of indicatorHeight stops the last settings from sitting under the indicator
    // drawn over this sheet.
    Column(
        modifier = modifier
            .background(colors.naturalColor)
            .navigationBarsPadding()
            .padding(horizontal = dimensionResource(R.dimen.small_padding))
            .padding(bottom = indicatorHeight),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val layoutDirection = LocalLayoutDirection.current
        // The Spacer gets 1 - expandedState, so at 0f (collapsed) the full status-bar inset is
        // passed and at 1f (fully expanded) none is. Reading expandedState.value here re-runs this
        // block on every expansion change.
        Spacer(
            modifier = Modifier
                .ratioPadding(
                    1f - expandedState.value,
                    statusBarPadding,
                    layoutDirection,
                )
        )
        Text(
            text = stringResource(R.string.pathway_shelf_settings_header),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(R.dimen.medium_padding)),
            color = colors.onVariantColorOne,
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.h5,
        )
        // pathway.version fills the format argument of the version header string.
        Text(
            text = stringResource(R.string.pathway_shelf_version_header, pathway.version),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(R.dimen.medium_padding)),
            color = colors.onVariantColorOne,
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.body2,
        )
        // This weight and the one after the button split the leftover height equally, which
        // centres the settings between the header and the bottom. The weights need the Column to
        // have a bounded height.
        Spacer(modifier = Modifier.weight(1f))
        // The toggle is labelled as suspend, so it is selected when the pathway is not enrolled.
        // The callback flips the value back: switching suspend on (true) calls toggleEnrolled with
        // false.
        ToggleSetting(
            title = stringResource(R.string.pathway_shelf_settings_suspend_header),
            selected = !pathway.enrolled,
            toggled = { viewModel.toggleEnrolled(pathway.id, !it) },
            onColor = colors.variantColorOne,
            onTextColor = colors.onVariantColorOne,
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.standard_padding)))
        ButtonSetting(
            title = stringResource(R.string.pathway_shelf_settings_delete_header),
            clicked = { viewModel.clearCourseProgress(pathway.id) },
            onColor = colors.variantColorOne,
            onTextColor = colors.onVariantColorOne,
            description = R.string.pathway_shelf_settings_delete_description,
            icon = R.drawable.ic_refresh,
            pending = deleting,
            reversedColors = true,
        )
        Spacer(modifier = Modifier.weight(1f))
    }
}
