/*
 * A modal for joining a team from an invite. It loads the team from a file cache keyed by its id,
 * and the account and join state from a view model keyed by the same id. The body switches on the
 * cache's load state and shows a spinner, a failure message, or the team's image, title and join
 * button in the team's colour. An account with no active handle also gets a handle editor, and
 * then the button needs an available handle. The button passes the editor state to
 * viewModel.accept, and the modal closes itself once joinState reaches JOINED.
 */
package xyz.calvevan.components.modals

import android.util.Log
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.collectAsState
import xyz.calvevan.components.basic.CalvevanButtonDefaults
import xyz.calvevan.components.basic.CalvevanStandardButton
import xyz.calvevan.components.basic.StandardModal
import xyz.calvevan.components.caches.rememberCachedApiDto
import xyz.calvevan.components.image.LoadingCircleImage
import xyz.calvevan.components.profile.EditHandleExternallyManagedSave
import xyz.calvevan.components.profile.rememberEditHandleState
import xyz.calvevan.data.cache.TeamDtoFileCacheKey
import xyz.calvevan.theme.DefaultColorTokens
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.util.extensions.contrastColor
import xyz.calvevan.util.extensions.parse
import xyz.calvevan.util.resource.LoadState
import java.util.UUID
import jallalix.android.util.R as JallalixR

/**
 * dismiss is used both by the modal's own close and after a successful join, so the caller can't
 * tell the two apart from this callback.
 */
@Composable
fun AcceptTeamInviteModal(
    dismiss: () -> Unit,
    teamId: UUID
) {
    // Keying the view model by team id gives each team its own instance, so reopening the modal
    // for another team never reuses state created for a different id.
    val viewModel = hiltViewModel<AcceptTeamInviteModalViewModel, AcceptTeamInviteModalViewModel.Factory>(
        key = teamId.toString()
    ) { factory ->
        factory.create(teamId)
    }

    // Until the account arrives it is null, which reads as having no active handle, so the handle
    // picker may appear briefly before the account loads.
    val account by viewModel.account.collectAsState(null)
    // No initial value is given, so joinState must be a StateFlow; its current value shows on the
    // first frame.
    val joinState by viewModel.joinState.collectAsState()
    // The payload can still be null once loaded, which is why every use below reads it with a safe
    // call.
    val team by rememberCachedApiDto(key = TeamDtoFileCacheKey(teamId = teamId))

    // Dismissal is driven by the join state rather than the click, so the modal closes only once
    // joining has succeeded and stays open while the request runs or after it fails.
    LaunchedEffect(key1 = joinState) {
        // The effect runs again only when joinState changes, so dismiss is called once on reaching
        // JOINED and not on every recomposition.
        if (joinState == JoinState.JOINED) {
            dismiss()
        }
    }
    StandardModal(dismiss = dismiss, horizontalAlignment = Alignment.CenterHorizontally) {
        // Content follows the team cache load state, and the join controls appear only once the
        // team has loaded.
        when (team.state) {
            // The team's colour isn't known yet, so the spinner uses the theme's primary colour.
            LoadState.LOADING -> {
                // The box keeps the loading state at a fixed height so the modal doesn't jump in
                // size when the content arrives.
                Box(
                    modifier = Modifier.height(dimensionResource(R.dimen.widget_large)),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
                }
            }
            // Failure shows text only; this modal offers no retry.
            LoadState.FAILED -> {
                Text(
                    text = stringResource(JallalixR.string.teams_failed_to_load),
                    style = MaterialTheme.calvevanTypography.h2,
                    color = MaterialTheme.colorScheme.primary,
                    textAlign = TextAlign.Center
                )
            }
            LoadState.SUCCESS -> {
                // Handle editing state is created here even when the account already has a handle,
                // because the button passes it to accept either way.
                val state = rememberEditHandleState()
                // Starts as null, which keeps the join button disabled for a new handle until the
                // editor's view model emits one.
                val newHandle by state.viewModel.newHandle.collectAsState(null)
                // A missing or unparsable team colour falls back to the default team colour, so
                // the button and titles always have a colour to use.
                val primaryColor =
                    Color.parse(hex = team.payload?.teamColor, fallback = DefaultColorTokens.DefaultTeamColor)

                // The team image is shown only to users who already have a handle; otherwise that
                // space goes to the handle picker below.
                if (account?.activeHandle != null) {
                    LoadingCircleImage(
                        modifier = Modifier.size(dimensionResource(R.dimen.image_modal_80)),
                        color = primaryColor,
                        uuid = team.payload?.teamSquareImage,
                        iconRes = R.drawable.img_team_default_avatar
                    )
                }
                Text(
                    modifier = Modifier.padding(top = dimensionResource(id = R.dimen.padding_vertical_24)),
                    text = stringResource(id = JallalixR.string.teams_join_modal_title),
                    style = MaterialTheme.calvevanTypography.h2,
                    color = MaterialTheme.calvevanColorScheme.onBoxColor,
                    textAlign = TextAlign.Center,
                )
                // An empty title is shown while the payload is missing rather than leaving the
                // line out, which keeps the layout steady.
                Text(
                    text = team.payload?.title ?: "",
                    style = MaterialTheme.calvevanTypography.h2,
                    color = primaryColor,
                    textAlign = TextAlign.Center
                )
                // The opposite test to the image above, so exactly one of the image or the handle
                // picker is shown.
                if (account?.activeHandle == null) {
                    Text(
                        text = stringResource(id = JallalixR.string.teams_join_modal_choose_brain_name),
                        style = MaterialTheme.calvevanTypography.h3b,
                        modifier = Modifier.padding(
                            top = dimensionResource(id = R.dimen.padding_vertical_32),
                            bottom = dimensionResource(
                                id = R.dimen.padding_vertical_24
                            )
                        ),
                        color = primaryColor,
                        textAlign = TextAlign.Center,
                    )
                    // This editor and the join button share state, and the button hands that state
                    // to viewModel.accept.
                    EditHandleExternallyManagedSave(
                        state = state,
                        modifier = Modifier.fillMaxWidth(),
                        containerColor = Color.Transparent,
                        borderColor = Color(0xFFE3E3E3),
                        textColor = LocalContentColor.current,
                        placeholderColor = LocalContentColor.current.copy(alpha = 0.2f)
                    )
                }

                // Without an active handle, a null newHandle or one with available false disables
                // the button; with an active handle it is always enabled. Disabled colours are the
                // team colour and its contrast at half alpha.
                CalvevanStandardButton(
                    modifier = Modifier.fillMaxWidth().padding(top = dimensionResource(R.dimen.padding_vertical_16)),
                    onClick = {
                        Log.i("AcceptTeamInviteModal", "onclick")
                        viewModel.accept(state)
                    },
                    enabled = if (account?.activeHandle == null) newHandle != null && newHandle?.available == true else true,
                    text = stringResource(id = JallalixR.string.teams_btn_join),
                    colors = CalvevanButtonDefaults.defaultButtonColors(
                        containerColor = primaryColor,
                        contentColor = primaryColor.contrastColor(),
                        disabledContainerColor = primaryColor.copy(alpha = 0.5f),
                        disabledContentColor = primaryColor.contrastColor().copy(
                            alpha = 0.5f
                        )
                    ),
                    endIcon = {
                        if (joinState == JoinState.JOINING) {
                            // Shown only while JOINING, in the button's end slot, sized by the
                            // modifier the button supplies and in the contrast colour so it stays
                            // visible on the team colour.
                            CircularProgressIndicator(
                                modifier = it,
                                color = primaryColor.contrastColor()
                            )
                        }
                    }
                )
            }
        }
    }
}
