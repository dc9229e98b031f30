/*
 * Renders a tappable map notification card for a how/why result. It gets two flows from the
 * Hilt-provided NotificationViewModel, both keyed by the notification's contentItemId: one gives
 * the content title and the other gives the pathway. The card is drawn only once the pathway is
 * non-null, and the pathway's base color tints the container. Tapping the card opens the how/why
 * result screen for the same contentItemId with BackStackTreatment.NONE.
 */
package xyz.calvevan.app.ui.notification

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import xyz.calvevan.app.navigation.LocalMainNavActions
import xyz.calvevan.components.util.BackStackTreatment
import xyz.calvevan.data.entity.content.PathwayEntity
import xyz.calvevan.data.entity.notification.NotificationHowWhyResult
import xyz.calvevan.theme.DefaultColorTokens
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.util.extensions.rememberColor

@Composable
fun HowWhyResultMapNotification(modifier: Modifier = Modifier, notification: NotificationHowWhyResult) {
    val viewModel = hiltViewModel<NotificationViewModel>()
    val navActions = LocalMainNavActions.current
    // The flow is remembered per notification, so it is rebuilt only when a different notification
    // is passed. A fresh flow on every recomposition would restart collection and drop the value
    // back to the null initial state.
    val observeContentTitleForHowWhy by remember(notification) {
        viewModel.observeContentTitleForHowWhy(notification.contentItemId)
    }.collectAsState(null)
    // This flow is keyed and started the same way as the title flow. Because its value starts as
    // null, the early return below hides the card until the first emission arrives.
    val pathway: PathwayEntity? by remember(notification) {
        viewModel.observePathwayForHowWhy(notification.contentItemId)
    }.collectAsState(null)
    // Nothing is shown until the pathway has been loaded
    val pw = pathway?: return
    
    // rememberColor receives the pathway's baseColor together with DefaultPathColor, and its
    // result becomes the container color. Content drawn inside picks up onPathwayColor through
    // LocalContentColor.
    MapNotificationContainer(
        modifier = modifier,
        containerColor = rememberColor(pw.baseColor, DefaultColorTokens.DefaultPathColor),
        contentColor = MaterialTheme.calvevanColorScheme.onPathwayColor,
        onClick = {
            navActions.navigateToHowWhyResult(
                notification.contentItemId,
                BackStackTreatment.NONE
            )
        }
    ){
        // IntrinsicSize.Max sizes the row to its tallest child. This gives the trailing Box a
        // bounded height to fill.
        Row(modifier = Modifier.height(IntrinsicSize.Max), verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painter = painterResource(R.drawable.ic_c_pen_with_stars),
                contentDescription = "Write-Up icon",
                modifier = Modifier.width(dimensionResource(R.dimen.icon_35)),
                tint = LocalContentColor.current,
            )

            // weight(1f) gives the text column whatever width the two fixed-width icons leave.
            // Long titles therefore wrap instead of pushing the chevron out of the row.
            Column(modifier = Modifier
                .weight(1f)
                .padding(
                    start = dimensionResource(id = R.dimen.padding_horizontal_12),
                    end = dimensionResource(id = R.dimen.padding_horizontal_24)
                )
            ) {
                Text(
                    text = stringResource(id = jallalix.android.util.R.string.notification_howwhy_title),
                    style = MaterialTheme.calvevanTypography.h4,
                )
                // The title is null before its first emission, so an empty string is shown until
                // it arrives.
                Text(
                    text = observeContentTitleForHowWhy ?: "",
                    style = MaterialTheme.calvevanTypography.p3
                )
            }

            // The Box fills the row's intrinsic height, which pins the chevron to the bottom of
            // the card rather than its centre.
            Box(modifier = Modifier.fillMaxHeight(), contentAlignment = Alignment.BottomCenter) {
                Icon(
                    painter = painterResource(R.drawable.ic_chevron_right),
                    contentDescription = "Team icon",
                    modifier = Modifier.width(dimensionResource(R.dimen.icon_8)),
                    tint = LocalContentColor.current
                )
            }
        }
    }
}
