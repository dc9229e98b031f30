/*
 * Shows a card near the top of the home screen for the in-app notifications held by
 * HomeNotificationsViewModel. HomeNotifications collects the view model's activeNotifications list
 * as Compose state. It slides the card in while at least one entry is visible, then picks one
 * entry and renders it through a type check. Each of the three private composables renders a
 * title, an optional description and buttons whose handlers call back into the view model, mostly
 * cancelNotification with a futureHide flag. Every composable gets its view model from
 * hiltViewModel, so under the same ViewModelStoreOwner they all act on one instance and the same
 * list.
 */
package xyz.calvevan.ui.home

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import xyz.calvevan.R
import xyz.calvevan.repo.model.ReviewNotificationSettings
import xyz.calvevan.repo.model.SubscribeToEmailListNotification
import xyz.calvevan.repo.model.SyncFailedNotification
import xyz.calvevan.ui.NavActions
import xyz.calvevan.ui.common.StandardButton
import xyz.calvevan.ui.theme.calvevanColors

@Composable
fun HomeNotifications(
    navActions: NavActions,
) {
    // hiltViewModel scopes the instance to the nearest ViewModelStoreOwner, such as the navigation
    // back stack entry or the activity. The private composables below therefore resolve this same
    // instance rather than new ones.
    val inAppNotificationsViewModel = hiltViewModel<HomeNotificationsViewModel>()
    // collectAsState with no initial value is the StateFlow form, so the current list is read at
    // once and each new emission recomposes this function.
    val activeNotifications = inAppNotificationsViewModel.activeNotifications.collectAsState()
    // True only when at least one entry has isVisible set; an empty list gives false. For example,
    // [A(isVisible=false), B(isVisible=true)] gives true, and B is the entry rendered below.
    val showNotifications = activeNotifications.value.any { it.isVisible }

    // AnimatedVisibility keeps its content composed while the fade-out runs. The body below can
    // therefore still recompose after showNotifications has turned false.
    AnimatedVisibility(
        visible = showNotifications,
        enter = slideInVertically(
            animationSpec = spring(dampingRatio = Spring.DampingRatioMediumBouncy)
        ),
        exit = fadeOut()
    ) {
        // The Box fills the width and centres its child. statusBarsPadding pushes the card below
        // the status bar before the standard top padding is added.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .statusBarsPadding()
                .padding(top = dimensionResource(id = R.dimen.standard_padding)),
            contentAlignment = Alignment.Center
        ) {
            // The card takes 90 percent of the available width, for example 360dp of a 400dp
            // screen, and is centred by the enclosing Box.
            Card(
                modifier = Modifier.fillMaxWidth(0.9f),
                backgroundColor = MaterialTheme.calvevanColors.shelfSurface,
                contentColor = MaterialTheme.calvevanColors.onShelfSurface,
            ) {
                Column(
                    modifier = Modifier.padding(
                            vertical = dimensionResource(id = R.dimen.standard_padding),
                            horizontal = dimensionResource(id = R.dimen.standard_padding)
                    ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Only the first visible entry is rendered, so the entry shown is the one that
                    // made the card appear. The head of the list is used when none is visible.
                    val notification = activeNotifications.value.firstOrNull { it.isVisible }
                        ?: activeNotifications.value.first()

                    // Each branch smart-casts the entry to its concrete type. Any other type
                    // matches else and renders nothing, which leaves an empty padded card on
                    // screen.
                    when (notification) {
                        is SubscribeToEmailListNotification -> {
                            EmailSubscription(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                            vertical = dimensionResource(
                                                    id = R.dimen.standard_padding
                                            )
                                    ),
                                notification = notification
                            )
                        }

                        is ReviewNotificationSettings -> {
                            ReviewSettings(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        vertical = dimensionResource(
                                            id = R.dimen.standard_padding
                                        )
                                    ),
                                navActions = navActions,
                                settings = notification
                            )
                        }

                        is SyncFailedNotification -> {
                            SyncFailed(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        vertical = dimensionResource(
                                            id = R.dimen.standard_padding
                                        )
                                    ),
                                navActions = navActions,
                                notification = notification
                            )
                        }

                        else -> {}
                    }
                }
            }
        }
    }
}

/**
 * Renders an email-list invitation with a "do not show again" switch. One button subscribes; the
 * other dismisses the invitation and passes the switch value on as futureHide.
 */
@Composable
private fun EmailSubscription(
    modifier: Modifier = Modifier,
    notification: SubscribeToEmailListNotification,
) {
    val inAppNotificationsViewModel = hiltViewModel<HomeNotificationsViewModel>()
    // Keyed on the notification, so the switch starts unchecked again whenever an entry that is
    // not equal to the previous one is shown. Recompositions for the same entry keep the user's
    // choice.
    val dontShowAgain = remember(notification) { mutableStateOf(false) }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(id = notification.title),
            style = MaterialTheme.typography.h6,
            textAlign = TextAlign.Center,
        )

        // description is an optional string resource id. The spacer sits inside let, so no gap is
        // left under the title when there is no description.
        notification.description?.let {
            Spacer(modifier = Modifier.height(height = dimensionResource(id = R.dimen.standard_padding)))

            Text(
                text = stringResource(id = it),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1,
            )
        }

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The switch only updates the remembered local state. Its value reaches the view model
            // only when the dismiss button is pressed.
            Switch(
                checked = dontShowAgain.value,
                onCheckedChange = { dontShowAgain.value = it },
                colors = SwitchDefaults.colors(
                    checkedThumbColor = MaterialTheme.colors.primary,
                )
            )
            Text(
                text = stringResource(id = R.string.in_app_notification_do_not_show_again),
                style = MaterialTheme.typography.body1
            )
        }

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Subscribing does not read the switch; only the notification is passed on.
            StandardButton(
                onClick = { inAppNotificationsViewModel.subscribeToEmailList(notification) },
                text = stringResource(id = R.string.btn_in)
            )

            Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.small_padding)))

            // Reads the switch at click time. A checked switch sends futureHide = true, an
            // unchecked one sends false.
            StandardButton(
                onClick = { inAppNotificationsViewModel.cancelNotification(notification, dontShowAgain.value) },
                text = stringResource(id = R.string.btn_not_for_me)
            )
        }
    }
}

/**
 * Renders a prompt to review notification settings. Both buttons cancel the prompt with futureHide
 * = true; only the OK button also navigates.
 */
@Composable
private fun ReviewSettings(
    modifier: Modifier = Modifier,
    navActions: NavActions,
    settings: ReviewNotificationSettings,
) {
    val inAppNotificationsViewModel = hiltViewModel<HomeNotificationsViewModel>()

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(id = settings.title),
            style = MaterialTheme.typography.h6,
            textAlign = TextAlign.Center,
        )

        settings.description?.let {
            Spacer(modifier = Modifier.height(height = dimensionResource(id = R.dimen.standard_padding)))

            Text(
                text = stringResource(id = it),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1,
            )
        }

        // The medium spacer separates the text block from the button row.
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.medium_padding)))

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The notification is cancelled before navigateToComs is called. The prompt is
            // therefore already dismissed in the view model when the navigation happens.
            StandardButton(
                onClick = {
                    inAppNotificationsViewModel.cancelNotification(settings, futureHide = true)
                    navActions.navigateToComs()
                },
                text = stringResource(id = R.string.btn_ok)
            )

            Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.small_padding)))

            // Skip only dismisses, but it still passes futureHide = true, the same as OK.
            StandardButton(
                onClick = {
                    inAppNotificationsViewModel.cancelNotification(settings, futureHide = true)
                },
                text = stringResource(id = R.string.btn_skip)
            )
        }
    }
}

/**
 * Renders a sync-failure notice with a single acknowledge button. The notice carries no navigation
 * of its own, although navActions is a parameter.
 */
@Composable
private fun SyncFailed(
    modifier: Modifier = Modifier,
    navActions: NavActions,
    notification: SyncFailedNotification,
) {
    val inAppNotificationsViewModel = hiltViewModel<HomeNotificationsViewModel>()

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(id = notification.title),
            style = MaterialTheme.typography.h6,
            textAlign = TextAlign.Center,
        )

        notification.description?.let {
            Spacer(modifier = Modifier.height(height = dimensionResource(id = R.dimen.standard_padding)))

            Text(
                text = stringResource(id = it),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1,
            )
        }

        // Same spacing as in ReviewSettings, keeping this card's layout in line with the other
        // types.
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.medium_padding)))

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Passes futureHide = false, so acknowledging this notice does not ask the view model
            // to suppress later ones. The other dismissals in this file pass true or the switch
            // value instead.
            StandardButton(
                onClick = {
                    inAppNotificationsViewModel.cancelNotification(notification, futureHide = false)
                },
                text = stringResource(id = R.string.btn_ok)
            )
        }
    }
}
