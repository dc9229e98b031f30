/*
 * Chooses the composable for the view model's current map notification by its runtime type, and
 * supplies the flat, clickable card those composables draw into. MapNotification collects
 * mapNotification and draws nothing while the value is null. MapNotificationContainer wraps caller
 * content in a themed Surface that forwards clicks and lays the content out in a padded, top-start
 * Column.
 */
package xyz.calvevan.app.ui.notification

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import xyz.calvevan.data.entity.notification.NotificationHowWhyResult
import xyz.calvevan.data.entity.notification.NotificationTeamInvite
import xyz.calvevan.theme.calvevanColorScheme

/**
 * Shows the current map notification, if there is one, using the view that matches its type.
 */
@Composable
fun MapNotification(
    modifier: Modifier = Modifier,
) {
    // hiltViewModel returns the instance held by the nearest ViewModelStoreOwner, so the per-type
    // views that request NotificationViewModel under the same owner share it.
    val viewModel = hiltViewModel<NotificationViewModel>()
    // Null is the initial value until the flow first emits, so nothing is drawn before then.
    val targetNotification = viewModel.mapNotification.collectAsState(null)
    targetNotification.value?.let {
        when (it) {
            is NotificationTeamInvite ->
                TeamInvitationMapNotification(
                    modifier = modifier,
                    notification = it,
                )

            is NotificationHowWhyResult ->
                HowWhyResultMapNotification(
                    modifier = modifier,
                    notification = it,
                )
        }
    }
}

/**
 * The whole Surface takes the click, so a tap anywhere on the card, padding included, calls
 * onClick.
 */
@Composable
fun MapNotificationContainer(
    modifier: Modifier,
    containerColor: Color = MaterialTheme.calvevanColorScheme.notificationContainerColor,
    contentColor: Color = MaterialTheme.calvevanColorScheme.notificationContentColor,
    onClick: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Zero tonal and shadow elevation keep containerColor untinted and the card flat.
    Surface(
        onClick = onClick,
        modifier = modifier,
        shape = MaterialTheme.shapes.medium,
        color = containerColor,
        contentColor = contentColor,
        tonalElevation = 0.dp,
        shadowElevation = 0.dp,
    ) {
        // The padding sits inside the Surface, so the background and the click area also cover it.
        Column(
            modifier = Modifier
                .padding(
                    horizontal =
                        dimensionResource(
                            id = xyz.calvevan.theme.R.dimen.padding_horizontal_24,
                        ),
                    vertical =
                        dimensionResource(
                            id = xyz.calvevan.theme.R.dimen.padding_vertical_24,
                        ),
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = content,
        )
    }
}
