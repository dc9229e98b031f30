package xyz.calvevan.app.ui.cohort

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import java.util.UUID
import jallalix.android.util.R.string
import xyz.calvevan.components.util.BackStackTreatment
import xyz.calvevan.dto2.content.team.PublicCohortMemberDto
import xyz.calvevan.dto2.profile.AvatarProfilePartDto
import xyz.calvevan.dto2.teamfeed.TeamFeedItemDailyChallengeDto
import xyz.calvevan.theme.R
import xyz.calvevan.theme.R.dimen
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanTypography

@Composable
private fun FeedItemDailyChallenge(dto: TeamFeedItemDailyChallengeDto,
                                   cohortMembers: Map<UUID, PublicCohortMemberDto>,
                                   onMapClick: (BackStackTreatment) -> Unit,
                                   userId: UUID?,
                                   accountBody: AvatarProfilePartDto?,
                                   accountBackground: AvatarProfilePartDto?) {
  // A null userId never equals a non-null dto.userId, so without a signed-in user no item gets the
  // highlight.
  val clickable = dto.userId == userId
  // Only the tint depends on clickable; onClick is always set, so items by other members also open
  // the map.
  FeedItemBackground(
    color = if (clickable) Color.White.copy(alpha = 0.1F) else Color.Transparent,
    onClick = {
      onMapClick(BackStackTreatment.ON_MAP)
    }
  ) {
    UserMessageHeader(
      background = if (dto.userId == userId) {
        // For the user's own item, the account's avatar parts come first and the cohort entry is
        // the fallback. If neither exists, null is passed.
        accountBackground ?: cohortMembers[dto.userId]?.avatarBackground
      } else {
        cohortMembers[dto.userId]?.avatarBackground
      },
      body = if (dto.userId == userId) {
        accountBody ?: cohortMembers[dto.userId]?.avatarBody
      } else {
        cohortMembers[dto.userId]?.avatarBody
      },
      userName = if (dto.userId == userId) {
        stringResource(id = string.cohort_feed_item_you)
      } else {
        cohortMembers[dto.userId]?.name ?: ""
      },
      messageTime = dto.created
    )

    Row(
      modifier = Modifier.padding(top = dimensionResource(dimen.padding_vertical_16)),
      verticalAlignment = Alignment.Bottom,
    ) {
      Column(
        modifier = Modifier
          .weight(1F)
          .padding(end = dimensionResource(dimen.padding_horizontal_8)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
      ) {
        // The score shown is capped at 10, so a score of 14 reads as 10; values of 10 or less pass
        // through unchanged.
        Text(
          text = stringResource(id = string.cohort_feed_item_daily_challenge, dto.score.coerceAtMost(10)),
          modifier = Modifier.padding(bottom = dimensionResource(dimen.padding_vertical_8)),
          style = MaterialTheme.calvevanTypography.h4
        )

        Text(
          text = stringResource(id = string.cohort_feed_item_daily_challenge_title),
          style = MaterialTheme.calvevanTypography.h4,
          color = MaterialTheme.calvevanColorScheme.cohortDailyChallengeColor
        )
      }

      Icon(
        painter = painterResource(id = R.drawable.ic_c_feed_message_crown),
        contentDescription = "message",
        modifier = Modifier
          .padding(bottom = dimensionResource(dimen.padding_vertical_4))
          .size(dimensionResource(dimen.icon_17)),
        tint = MaterialTheme.calvevanColorScheme.cohortDailyChallengeColor
      )
    }
  }
}
