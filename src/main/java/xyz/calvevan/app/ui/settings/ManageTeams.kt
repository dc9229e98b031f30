/*
 * Shows the current user's membership in one team: a header card with the team's avatar, title and
 * join date, two sharing toggles, and a red "leave team" row that opens a confirmation modal. A
 * Hilt-provided ManageTeamViewModel supplies the membership flow and the leavingTeam flag, and
 * receives toggle changes and the leave request. The team details are not in the membership
 * itself; they are looked up from a cached API DTO keyed by the membership's teamId. Until
 * membership first emits, the header shows a blank title and only the cached-team fallbacks, and
 * the toggles and leave row are not drawn at all.
 */
package xyz.calvevan.app.ui.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.launch
import xyz.calvevan.components.basic.CalvevanButtonDefaults
import xyz.calvevan.components.basic.HeaderWithBackIcon
import xyz.calvevan.components.basic.CalvevanStandardButton
import xyz.calvevan.components.basic.StandardModal
import xyz.calvevan.components.caches.rememberCachedApiDto
import xyz.calvevan.components.image.LoadingCircleImage
import xyz.calvevan.components.screens.SettingsSurface
import xyz.calvevan.components.screens.ToggleSetting
import xyz.calvevan.components.util.rememberDateLong
import xyz.calvevan.components.util.clickableWithoutIndication
import xyz.calvevan.data.cache.TeamDtoFileCacheKey
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.util.extensions.rememberColor
import jallalix.android.util.R as KR

@Composable
fun ManageTeam(onBack: () -> Unit) {
    // hiltViewModel ties the instance to the current ViewModelStoreOwner, so it outlives
    // recompositions of this function.
    val model = hiltViewModel<ManageTeamViewModel>()
    // This scope is bound to this composition, so a leave request launched from it is cancelled if
    // the screen leaves composition.
    val scope = rememberCoroutineScope()
    // The explicit initial value means membership is null until the flow's first emission, and the
    // UI below must handle that case.
    val membership by model.membership.collectAsState(initial = null)
    // collectAsState without an initial value is only available on StateFlow, so leavingTeam
    // always has a current value.
    val leavingTeam by model.leavingTeam.collectAsState()

    // Plain remember, not rememberSaveable, so an open modal is closed again after a configuration
    // change.
    var showLeave by remember { mutableStateOf(false) }
    if (showLeave) {
        LeaveTeamModal(
            leavingTeam = leavingTeam,
            dismiss = { showLeave = false }
        ) {
            // leaveTeam is awaited before onBack, so navigation happens only once the call
            // returns. If it throws, onBack is skipped. showLeave is never reset here, so the
            // modal stays up, with its buttons disabled by leavingTeam, until the screen is left.
            scope.launch {
                model.leaveTeam()
                onBack()
            }
        }
    }
    // Scrolling keeps every setting reachable on short screens, and systemBarsPadding keeps the
    // content clear of the status and navigation bars.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = dimensionResource(id = R.dimen.padding_horizontal_24)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        HeaderWithBackIcon(
            modifier = Modifier.fillMaxWidth(),
            title = stringResource(id = KR.string.team_settings_header),
            back = onBack
        )
        SettingsSurface(Modifier.padding(bottom = dimensionResource(id = R.dimen.padding_vertical_surfaces))) {
            // When membership or its teamId is null, the key is null, and payload is treated as
            // possibly null in every use below.
            val team = rememberCachedApiDto(membership?.teamId?.let { TeamDtoFileCacheKey(teamId = it) }).value.payload
            // Falls back to Transparent when there is no team or it has no color, so the avatar
            // background is invisible rather than a default tint.
            val teamColor = rememberColor(team?.teamColor, Color.Transparent)
            Row(verticalAlignment = Alignment.Top) {
                // The image id comes from the cached team and may be null; iconRes supplies the
                // default team avatar drawable.
                LoadingCircleImage(
                    modifier = Modifier.size(dimensionResource(id = R.dimen.image_feed_47)),
                    color = teamColor,
                    uuid = team?.teamSquareImage,
                    iconRes = R.drawable.img_team_default_avatar
                )
                Column(
                    modifier = Modifier.padding(start = dimensionResource(id = R.dimen.padding_horizontal_24)),
                    horizontalAlignment = Alignment.Start
                ) {
                    // An empty string keeps the text row in the layout while the team is not yet
                    // loaded.
                    Text(
                        text = team?.title ?: "",
                        modifier = Modifier.padding(bottom = dimensionResource(id = R.dimen.padding_vertical_8)),
                        style = MaterialTheme.calvevanTypography.h3b
                    )
                    // The "joined on" line appears only when the membership has a creation value,
                    // formatted through rememberDateLong.
                    membership?.created?.let {
                        Text(
                            text = stringResource(
                                id = KR.string.teams_joined_on,
                                rememberDateLong(it)
                            ),
                            color = MaterialTheme.calvevanColorScheme.onSurfaceMinor,
                            style = MaterialTheme.calvevanTypography.p1a
                        )
                    }
                }
            }
        }
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.padding_vertical_30)))
        membership?.let {
            // The switch holds no state of its own. It shows whatever membership currently
            // carries, so a tap only changes visually once the model emits an updated membership.
            ToggleSetting(
                modifier = Modifier.padding(bottom = dimensionResource(id = R.dimen.padding_vertical_surfaces)),
                title = stringResource(id = KR.string.teams_share_progress_title),
                description = stringResource(id = KR.string.teams_share_progress_description),
                checked = it.shareProgress,
                onCheckedChange = model::updateShareProgressLocally
            )
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.padding_vertical_30)))
            ToggleSetting(
                modifier = Modifier.padding(bottom = dimensionResource(id = R.dimen.padding_vertical_surfaces)),
                title = stringResource(id = KR.string.teams_share_activity_title),
                description = stringResource(id = KR.string.teams_share_activity_description),
                checked = it.shareActivityData,
                onCheckedChange = model::updateShareActivityLocally
            )
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.padding_vertical_30)))
            // The clickable modifier comes before padding, so the bottom padding area also opens
            // the leave confirmation.
            SettingsSurface(
                modifier = Modifier
                    .clickableWithoutIndication { showLeave = true }
                    .padding(bottom = dimensionResource(id = R.dimen.padding_vertical_surfaces)),
                horizontalAlignment = Alignment.CenterHorizontally,
                content = {
                    Text(
                        text = stringResource(id = KR.string.teams_leave_team_btn),
                        color = Color.Red,
                        style = MaterialTheme.calvevanTypography.p1a
                    )
                }
            )
        }
    }
}

/**
 * Confirmation dialog for leaving the team. The leave callback is the caller's coroutine launch,
 * and leavingTeam reflects whether that request is still running.
 */
@Composable
private fun LeaveTeamModal(
    leavingTeam: Boolean,
    dismiss: () -> Unit,
    leave: () -> Unit
) {
    StandardModal(
        dismiss = dismiss,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // FillWidth scales the image to 90% of the modal's width while keeping its aspect ratio,
        // so its height follows the drawable's proportions.
        Image(
            painter = painterResource(id = R.drawable.img_kiki_index_up_on_light),
            contentDescription = "sweating octopus",
            modifier = Modifier
                .fillMaxWidth(fraction = 0.9f)
                .padding(bottom = dimensionResource(id = R.dimen.padding_medium)),
            contentScale = ContentScale.FillWidth
        )
        // The two padding calls stack: the bottom gap is medium and the side inset is large,
        // narrowing the title more than the description below it.
        Text(
            text = stringResource(id = KR.string.teams_leave_team_confirm_title),
            modifier = Modifier
                .padding(bottom = dimensionResource(id = R.dimen.padding_medium))
                .padding(horizontal = dimensionResource(id = R.dimen.padding_large)),
            textAlign = TextAlign.Center,
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.calvevanTypography.h3
        )
        Text(
            text = stringResource(id = KR.string.teams_leave_team_confirm_description),
            modifier = Modifier
                .padding(bottom = dimensionResource(id = R.dimen.padding_large))
                .padding(horizontal = dimensionResource(id = R.dimen.padding_medium)),
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.p1a
        )
        // Disabling the button while leavingTeam is true keeps repeated taps from launching
        // further leaveTeam coroutines.
        CalvevanStandardButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(id = R.dimen.padding_standard)),
            onClick = leave,
            text = stringResource(id = KR.string.teams_btn_leave),
            endIcon = {
                // Spinner shown while the leave request is running
                if (leavingTeam) {
                    // The slot's modifier is passed through so the button controls the spinner's
                    // size and placement.
                    CircularProgressIndicator(
                        modifier = it,
                        color = MaterialTheme.colorScheme.primary
                    )
                }
            },
            colors = CalvevanButtonDefaults.defaultOutlineButtonColors(),
            border = CalvevanButtonDefaults.outlineBorder(color = MaterialTheme.calvevanColorScheme.onBoxColorMinor),
            enabled = !leavingTeam
        )
        // Cancel is also disabled during the request, so the dialog cannot be closed through this
        // button while leaving is in progress.
        CalvevanStandardButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(id = R.dimen.padding_standard)),
            onClick = dismiss,
            text = stringResource(id = KR.string.btn_cancel),
            colors = CalvevanButtonDefaults.defaultOutlineButtonColors(),
            border = CalvevanButtonDefaults.outlineBorder(color = MaterialTheme.calvevanColorScheme.onBoxColorMinor),
            enabled = !leavingTeam
        )
    }
}
