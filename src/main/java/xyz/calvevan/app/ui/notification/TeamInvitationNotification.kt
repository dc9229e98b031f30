/*
 * Renders a team invitation as a tappable map card that opens a modal for accepting the invite.
 * Tapping the card sets a flag remembered per notification, which shows AcceptTeamInviteModal with
 * the invite's team id. Dismissing the modal clears the flag, asks the view model to sync and then
 * consumes the notification.
 */
package xyz.calvevan.app.ui.notification

import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import java.util.Locale
import xyz.calvevan.app.R
import xyz.calvevan.components.modals.AcceptTeamInviteModal
import xyz.calvevan.data.entity.notification.NotificationTeamInvite

@Composable
fun TeamInvitationMapNotification(
    modifier: Modifier = Modifier,
    notification: NotificationTeamInvite,
) {
    val viewModel = hiltViewModel<NotificationViewModel>()
    // Keyed on notification, so a different invite starts with the modal closed.
    var showModal = remember(notification) { mutableStateOf(false) }
    if (showModal.value) {
        val onDone =
            remember(showModal, viewModel, notification) {
                {
                    showModal.value = false
                    viewModel.mainSync()
                    viewModel.consumeNotification(notification)
                }
            }
        AcceptTeamInviteModal(
            dismiss = onDone,
            teamId = notification.teamId,
        )
    }
    // Tapping only opens the modal; the notification is consumed only when the modal is dismissed.
    var onClick = remember(showModal) { { showModal.value = true } }
    MapNotificationContainer(
        modifier = modifier,
        onClick = onClick,
    ) {
        // Width cap in dp for the message, so it spans 100 to 240 dp, with up to three lines and
        // an ellipsis beyond that.
        val maxWidth = 240
        // Locale.ROOT makes the uppercasing independent of the device locale.
        Text(
            text = stringResource(id = R.string.team_invitation_to).uppercase(Locale.ROOT),
            style = MaterialTheme.typography.bodyMedium,
            maxLines = 1,
        )
        Text(
            modifier = Modifier.widthIn(min = 100.dp, max = maxWidth.dp),
            text = stringResource(id = R.string.click_to_accept),
            lineHeight = 16.sp,
            style = MaterialTheme.typography.bodyMedium,
            maxLines = 3,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
