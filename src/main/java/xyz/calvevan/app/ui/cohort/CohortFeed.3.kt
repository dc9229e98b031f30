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
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import java.util.UUID
import jallalix.android.util.R as UtilR
import xyz.calvevan.components.util.BackStackTreatment
import xyz.calvevan.dto2.content.team.PublicCohortMemberDto
import xyz.calvevan.dto2.profile.AvatarProfilePartDto
import xyz.calvevan.dto2.teamfeed.TeamFeedItemMemoryStrengthenedDto
import xyz.calvevan.theme.R as ThemeR
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanTypography

// Team feed entry that reports a strengthened memory: author header, message text,
// the number of shields earned and a shield icon. The own account's entries are highlighted.
@Composable
private fun FeedItemMemoryStrengthened(
    dto: TeamFeedItemMemoryStrengthenedDto,
    onMap: (BackStackTreatment) -> Unit,
    users: Map<UUID, PublicCohortMemberDto>,
    accountUserId: UUID,
    accountBodyPart: AvatarProfilePartDto?,
    accountColorPart: AvatarProfilePartDto?,
) {
    // This is only true when the entry's author is the signed-in account. It drives the highlight,
    // the avatar source, the name and the message wording.
    val isAccount = dto.userId == accountUserId
    val backgroundColor = if (isAccount) {
        // A faint white overlay marks the own account's entries. Everyone else's entries sit on a
        // transparent background.
        Color.White.copy(alpha = 0.1f)
    } else {
        Color.Transparent
    }
    FeedItemBackground(
        backgroundColor,
        {
            // Tapping any entry navigates with ON_MAP, whatever the entry's author.
            onMap(BackStackTreatment.ON_MAP)
        },
    ) {
        UserMessageHeader(
            colorPart = when (isAccount) {
                false -> users[dto.userId]?.avatarBackground
                // For the own account, the locally held avatar parts come first, and the cohort
                // member list is only a fallback. This lets a just-changed avatar show before the
                // member list catches up.
                true -> accountColorPart ?: users[dto.userId]?.avatarBackground
            },
            bodyPart = when (isAccount) {
                false -> users[dto.userId]?.avatarBody
                true -> accountBodyPart ?: users[dto.userId]?.avatarBody
            },
            name = when (isAccount) {
                // If the author is missing from the users map, the header gets an empty name
                // rather than failing. The avatar parts are null in that case too.
                false -> users[dto.userId]?.name ?: ""
                // The own account is labelled with the localized "you" string instead of its
                // stored name.
                true -> stringResource(UtilR.string.cohort_feed_item_you)
            },
            created = dto.created,
        )
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom,
            modifier = Modifier.padding(top = dimensionResource(id = ThemeR.dimen.padding_vertical_16)),
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = dimensionResource(id = ThemeR.dimen.padding_horizontal_8)),
            ) {
                Text(
                    text = when (isAccount) {
                        false -> stringResource(UtilR.string.cohort_feed_item_strengthened_their_memory)
                        true -> stringResource(UtilR.string.cohort_feed_item_strengthened_your_memory)
                    },
                    style = MaterialTheme.calvevanTypography.h4,
                    modifier = Modifier.padding(bottom = dimensionResource(id = ThemeR.dimen.padding_vertical_8)),
                )
                // Every due review counts toward shields, whether it was answered correctly or
                // wrongly. For example, 3 correct and 2 wrong gives 5 shields.
                val shieldCount = dto.dueCorrect + dto.dueWrong
                Text(
                    text = pluralStringResource(UtilR.plurals.shields, shieldCount, shieldCount),
                    color = MaterialTheme.calvevanColorScheme.cohortShieldColor,
                    style = MaterialTheme.calvevanTypography.h4,
                )
            }
            Icon(
                painter = painterResource(id = ThemeR.drawable.ic_c_feed_message_shield),
                contentDescription = "message",
                tint = MaterialTheme.calvevanColorScheme.cohortShieldColor,
                modifier = Modifier
                    .padding(bottom = dimensionResource(id = ThemeR.dimen.padding_vertical_4))
                    .size(dimensionResource(id = ThemeR.dimen.icon_17)),
            )
        }
    }
}
