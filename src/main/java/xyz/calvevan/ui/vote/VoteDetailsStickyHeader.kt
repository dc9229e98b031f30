/*
 * Renders the pinned header of a vote group's details list: a full-width column on the onboarding
 * surface colour, holding a back button above the group title. The column lines children up at the
 * top and start, so the back button sits at the left while the title centres its own text across
 * the full width. The back tap is passed straight to the navigation actions, and the title comes
 * from the group DTO given at construction.
 */
package xyz.calvevan.ui.vote

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import xyz.calvevan.R
import xyz.calvevan.dto.vote.VoteGroupDto
import xyz.calvevan.ui.NavActions
import xyz.calvevan.ui.theme.calvevanColors
import xyz.calvevan.ui.theme.calvevanTypography

class VoteDetailsStickyHeader(
    private val navActions: NavActions,
    private val dto: VoteGroupDto
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.calvevanColors.onboardSurface),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A tap only calls `navActions.back()`; nothing else is done here.
            IconButton(onClick = { navActions.back() }) {
                // The icon's content description comes from a string resource, so screen readers
                // announce the button.
                Icon(
                    painter = painterResource(R.drawable.ic_back_arrow),
                    contentDescription = stringResource(R.string.generic_back_cd)
                )
            }
            // The title uses horizontal standard padding so long titles wrap away from the edges,
            // and is set in the bold h3 custom style.
            Text(
                text = dto.title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(R.dimen.standard_padding)),
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.h3Bold
            )
        }
    }

}
