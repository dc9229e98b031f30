/*
 * Renders a screen that explains an account conflict and offers two ways to resolve it. Each
 * choice is reported through the retry callback. A centered header column shows a tinted image, a
 * headline and a description. Below it, two titled ConfirmBox sections each pass one
 * AccountConflictResolutionDto value to retry. The screen holds no state of its own, so the caller
 * decides what happens after a choice.
 */
package xyz.calvevan.app.ui.settings.parts

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import jallalix.android.account.R as AccountR
import xyz.calvevan.components.screens.ConfirmBox
import xyz.calvevan.components.screens.SubSectionTitle
import xyz.calvevan.dto2.account.AccountConflictResolutionDto
import xyz.calvevan.theme.R

/**
 * Draws the conflict explanation and the two resolution options, and retry receives either
 * KEEP_EXISTING or KEEP_ANONYMOUS. The caller's modifier is applied only to the inner header
 * column, while the outer column uses a plain Modifier.
 */
@Composable
fun AccountConflictResolution(retry: (AccountConflictResolutionDto) -> Unit, modifier: Modifier = Modifier) {
    // The outer column keeps start alignment, so the section titles and boxes below the centered
    // header line up at the left edge.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.padding_standard)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // The image takes 40% of the available width, and FillWidth scaling lets its height
            // follow the drawable's aspect ratio. The tint recolors it to the surrounding content
            // color.
            Image(
                painter = painterResource(AccountR.drawable.img_accountconflict),
                contentDescription = "Calvevan logo",
                modifier = Modifier.fillMaxWidth(0.4f),
                contentScale = ContentScale.FillWidth,
                colorFilter = ColorFilter.tint(LocalContentColor.current),
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_large)))
            Text(
                stringResource(AccountR.string.link_login_account_conflict_header),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineMedium
            )
            Spacer(modifier = Modifier.size(dimensionResource(R.dimen.padding_medium)))
            Text(
                stringResource(AccountR.string.link_login_account_conflict_description),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        Spacer(modifier = Modifier.size(dimensionResource(R.dimen.padding_medium)))
        SubSectionTitle(title = stringResource(AccountR.string.link_login_account_conflict_keep_existing_header))
        // Both boxes share the same background, white at 10% alpha over whatever lies behind, and
        // take their text color from the surrounding content color.
        ConfirmBox(
            description = stringResource(AccountR.string.link_login_account_conflict_keep_existing_description),
            backgroundColor = Color.White.copy(alpha = 0.1f),
            contentColor = LocalContentColor.current,
            buttonText = stringResource(AccountR.string.link_login_account_conflict_btn_keep_existing)
        ) {
            // Runs when ConfirmBox invokes its trailing lambda, handing the keep-existing choice
            // to the caller.
            retry(AccountConflictResolutionDto.KEEP_EXISTING)
        }
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_large)))
        SubSectionTitle(title = stringResource(AccountR.string.link_login_account_conflict_keep_anonymous_header))
        ConfirmBox(
            description = stringResource(AccountR.string.link_login_account_conflict_keep_anonymous_description),
            backgroundColor = Color.White.copy(alpha = 0.1f),
            contentColor = LocalContentColor.current,
            buttonText = stringResource(AccountR.string.link_login_account_conflict_btn_keep_anonymous)
        ) {
            // Follows the same path as the first box, but reports KEEP_ANONYMOUS.
            retry(AccountConflictResolutionDto.KEEP_ANONYMOUS)
        }
    }
}
