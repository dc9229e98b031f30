/*
 * Renders a full-screen choice between two ways of resolving an account conflict for a given code.
 * A centered block of illustration, header and description sits above two titled confirm boxes.
 * Both boxes send the same code through the injected MagicLinkViewModel's tryCode and differ only
 * in the AccountConflictResolutionDto value they pass. What follows the choice is left to the view
 * model.
 */
package xyz.calvevan.ui.onboard

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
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
import androidx.hilt.navigation.compose.hiltViewModel
import xyz.calvevan.R
import xyz.calvevan.dto.AccountConflictResolutionDto
import xyz.calvevan.ui.NavActions
import xyz.calvevan.ui.common.ConfirmBox
import xyz.calvevan.ui.common.SubSectionTitle
import xyz.calvevan.ui.profile.MagicLinkViewModel

@Composable
fun AccountConflictResolution(
    modifier: Modifier = Modifier,
    navActions: NavActions,
    code: String,
) {
    // hiltViewModel resolves through the current ViewModelStoreOwner, so recomposition reuses the
    // same instance instead of creating a new one.
    val model: MagicLinkViewModel = hiltViewModel<MagicLinkViewModel>()

    // systemBarsPadding keeps content clear of the status and navigation bars. The standard
    // horizontal padding applies to every child, including the confirm boxes.
    Column(
        modifier = modifier
            .fillMaxSize()
            .systemBarsPadding()
            .padding(horizontal = dimensionResource(R.dimen.standard_padding)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // This adds a second standard padding on top of the outer one, so the centered image and
        // texts sit further from the edges than the options below.
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.standard_padding)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally) {
            // The image takes 40% of the inner column's width, and FillWidth scales its height to
            // keep the drawable's aspect ratio. The tint recolors it with the current content
            // color so it follows the theme.
            Image(
                painter = painterResource(R.drawable.img_accountconflict),
                modifier = Modifier.fillMaxWidth(0.4f),
                contentScale = ContentScale.FillWidth,
                contentDescription = "Calvevan logo",
                colorFilter = ColorFilter.tint(LocalContentColor.current)
            )
            Spacer(Modifier.height(dimensionResource(R.dimen.large_padding)))
            Text(
                stringResource(R.string.link_login_account_conflict_header),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h3
            )

            Spacer(Modifier.size(dimensionResource(R.dimen.medium_padding)))
            Text(
                stringResource(R.string.link_login_account_conflict_description),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1
            )
        }
        Spacer(Modifier.size(dimensionResource(R.dimen.medium_padding)))
        SubSectionTitle(title = stringResource(R.string.link_login_account_conflict_keep_existing_header))
        // The arguments are positional, so their meaning comes from ConfirmBox's parameter order.
        // The second is white at 10% alpha, since copy's first parameter is alpha.
        ConfirmBox(
            stringResource(R.string.link_login_account_conflict_keep_existing_description),
            Color.White.copy(.1f),
            LocalContentColor.current,
            R.string.link_login_account_conflict_btn_keep_existing,
            {
                // This resubmits the code this screen received, paired with KEEP_EXISTING.
                model.tryCode(code, AccountConflictResolutionDto.KEEP_EXISTING)
            })
        Spacer(Modifier.height(dimensionResource(R.dimen.large_padding)))
        SubSectionTitle(title = stringResource(R.string.link_login_account_conflict_keep_anonymous_header))
        ConfirmBox(
            stringResource(R.string.link_login_account_conflict_keep_anonymous_description),
            Color.White.copy(.1f),
            LocalContentColor.current,
            R.string.link_login_account_conflict_btn_keep_anonymous,
            {
                // This sends the same code as the first option, paired with KEEP_ANONYMOUS
                // instead.
                model.tryCode(code, AccountConflictResolutionDto.KEEP_ANONYMOUS)
            })
    }
}
