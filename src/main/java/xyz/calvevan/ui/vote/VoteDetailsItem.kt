/*
 * Renders the details body of one vote group inside a lazy list: the centred description, then
 * either a countdown to expiry or an expired message. The `expired` flag passed in chooses between
 * the two, not the timestamps, and medium-padding spacers separate and bracket the parts.
 */
package xyz.calvevan.ui.vote

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import xyz.calvevan.R
import xyz.calvevan.dto.vote.VoteGroupDto
import xyz.calvevan.ui.common.DaysHoursMinutesTimer
import xyz.calvevan.ui.theme.calvevanTypography
import java.time.Duration
import java.time.Instant

class VoteDetailsItem(
    private val dto: VoteGroupDto,
    private val expired: Boolean,
    private val model: VoteViewModel
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Spacer(Modifier.height(dimensionResource(R.dimen.medium_padding)))
        Text(
            text = dto.description,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.calvevanTypography.h6Normal
        )

        Spacer(Modifier.height(dimensionResource(R.dimen.medium_padding)))
        // The branch depends only on the constructor flag, so the caller must compute expiry
        // consistently with `dto.expires`.
        if (!expired) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // The timer sits in a centred row and takes three quarters of the width.
                DaysHoursMinutesTimer(
                    modifier = Modifier.fillMaxWidth(0.75f),
                    title = stringResource(R.string.vote_details_timer_header),
                    initialSeconds = Duration.between(Instant.now(model.clock), dto.expires).seconds
                )
            }
        } else {
            // The expired message gets horizontal standard padding and uses the plain theme h6
            // style, not the custom typography.
            Text(
                text = stringResource(R.string.vote_details_expired),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(R.dimen.standard_padding)),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h6
            )
        }
        Spacer(Modifier.height(dimensionResource(R.dimen.medium_padding)))
    }

}
