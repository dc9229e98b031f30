package xyz.calvevan.app.ui.cohort

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import java.time.Duration
import java.util.UUID
import jallalix.android.util.R
import xyz.calvevan.components.caches.rememberCachedApiDto
import xyz.calvevan.components.util.BackStackTreatment
import xyz.calvevan.components.util.clickableWithoutIndication
import xyz.calvevan.data.cache.CohortStatsFileCacheKey
import xyz.calvevan.dto2.teamfeed.TeamFeedItemDailyChallengeDto
import xyz.calvevan.dto2.teamfeed.TeamFeedItemCalvevanMessageDto
import xyz.calvevan.dto2.teamfeed.TeamFeedItemMemoryStrengthenedDto
import xyz.calvevan.dto2.teamfeed.TeamFeedItemOrbCompleteDto
import xyz.calvevan.dto2.teamfeed.TeamFeedItemPathCompleteDto
import xyz.calvevan.dto2.teamfeed.TeamFeedItemPathEnrollDto
import xyz.calvevan.dto2.teamfeed.TeamFeedItemTeamMessageDto
import xyz.calvevan.dto2.teamfeed.TeamFeedItemTileCompleteDto
import xyz.calvevan.theme.calvevanTypography

// Team feed: a header with a refresh control, the list of feed items (or placeholders
// while empty) and a load-more row.
@Composable
fun CohortFeed(
    modifier: Modifier = Modifier,
    teamColor: Color,
    teamId: UUID,
    cohortId: UUID,
    currentUserId: UUID?,
    userName: String?,
    userId: UUID?,
    mapWithShelf: (UUID) -> Unit,
    knowledgeBank: (BackStackTreatment) -> Unit,
    globalChallenge: (BackStackTreatment) -> Unit,
) {

    // The view model is keyed by cohortId, so switching cohorts yields a separate instance built
    // with the new team and cohort ids instead of reusing one created for a previous cohort.
    val model: CohortFeedViewModel =
        hiltViewModel<CohortFeedViewModel, CohortFeedViewModel.CohortFeedViewModelFactory>(
            key = cohortId.toString(),
            creationCallback = { factory ->
                factory.create(
                    teamId = teamId,
                    cohortId = cohortId,
                )
            },
        )

    val loading by model.loading.collectAsState()
    val showLoadMore by model.showLoadMore.collectAsState()
    val items by model.items.collectAsState()
    // Cohort stats come from a file cache that is treated as fresh for 15 minutes, so member
    // details shown beside feed items can lag the feed itself by up to that long.
    val cachedCohortRecord by rememberCachedApiDto(
        cacheKey = CohortStatsFileCacheKey(
            cacheDuration = Duration.ofMinutes(15),
            teamId = teamId,
            cohortId = cohortId,
        )
    )
    // Members are indexed by userId so each feed item can look up its actor directly; if the
    // cached record has no payload yet, the map is empty and items render without member stats
    // until the cache fills.
    val stats =
        remember(cachedCohortRecord.payload) {
            cachedCohortRecord.payload?.cohortMembers?.associateBy { it.userId } ?: emptyMap()
        }

    // Starts as null, so the avatar parts below are null until the account emits; item composables
    // receive them as nullable.
    val account by model.account.collectAsState(null)
    val avatarBodyPartDto = account?.avatarBodyPartDto
    val avatarColorPartDto = account?.avatarColorPartDto

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1 lets the title take all remaining width, pushing the refresh control to the
            // row's end.
            Text(
                text = stringResource(R.string.cohort_feed_title),
                style = MaterialTheme.calvevanTypography.h2,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = dimensionResource(xyz.calvevan.theme.R.dimen.padding_horizontal_16))
            )
            // The refresh box keeps the minimum touch target size even though the icon inside is
            // smaller, and stays tappable while loading, so a refresh can be requested again
            // mid-load.
            Box(
                modifier = Modifier
                    .size(dimensionResource(xyz.calvevan.theme.R.dimen.min_touch_target_size))
                    .clickableWithoutIndication(onClick = model::refresh),
                contentAlignment = Alignment.Center
            ) {
                if (loading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(dimensionResource(xyz.calvevan.theme.R.dimen.icon_22)),
                        color = MaterialTheme.colorScheme.primary,
                    )
                } else {
                    // The icon is drawn at 30% of the content colour so it reads as a secondary
                    // control next to the title.
                    Icon(
                        painter = painterResource(xyz.calvevan.theme.R.drawable.ic_c_refresh),
                        contentDescription = "refresh",
                        modifier = Modifier.size(dimensionResource(xyz.calvevan.theme.R.dimen.icon_22)),
                        tint = LocalContentColor.current.copy(alpha = 0.3f),
                    )
                }
            }
        }
        // Three placeholder rows stand in for the feed whenever the list is empty, which covers
        // both first load and a feed with no items; there is no separate empty-state message.
        if (items.isEmpty()) {
            // Placeholders use the larger 16 vertical divider padding while real items use 8, so
            // the skeleton spacing differs from the loaded list.
            repeat(3) {
                HorizontalDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_16)),
                    thickness = dimensionResource(xyz.calvevan.theme.R.dimen.border_standard),
                    color = LocalContentColor.current.copy(alpha = 0.15f)
                )
                FeedItemPlaceholder()
            }

        } else {
            items.forEach { item ->
                HorizontalDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_8)),
                    thickness = dimensionResource(xyz.calvevan.theme.R.dimen.border_standard),
                    color = LocalContentColor.current.copy(alpha = 0.15f)
                )
                // Item types without a branch here render nothing, but their divider above is
                // still drawn, so an unknown type shows as an extra separator line.
                when (item) {
                    is TeamFeedItemPathEnrollDto -> {
                        FeedItemPathEnroll(
                            dto = item,
                            members = stats,
                            userId = userId,
                            avatarBodyPartDto,
                            avatarColorPartDto,
                            mapWithShelf = mapWithShelf
                        )
                    }

                    is TeamFeedItemPathCompleteDto -> {
                        FeedItemPathComplete(
                            dto = item,
                            members = stats,
                            mapWithShelf = mapWithShelf,
                            userId = userId,
                            avatarBodyPartDto,
                            avatarColorPartDto,
                        )
                    }

                    is TeamFeedItemOrbCompleteDto -> {
                        FeedItemOrbComplete(
                            dto = item,
                            members = stats,
                            mapWithShelf = mapWithShelf,
                            userId = userId,
                            avatarBodyPartDto,
                            avatarColorPartDto,
                        )
                    }

                    is TeamFeedItemTileCompleteDto -> {
                        FeedItemTileComplete(
                            dto = item,
                            mapWithShelf = mapWithShelf,
                            members = stats,
                            userId = userId,
                            avatarBodyPartDto,
                            avatarColorPartDto,
                        )
                    }

                    is TeamFeedItemCalvevanMessageDto -> {
                        FeedItemCalvevanMessage(dto = item)
                    }

                    is TeamFeedItemTeamMessageDto -> {
                        // Team messages get the team colour and the signed-in user's name and id
                        // rather than member stats; a missing name is passed as an empty string.
                        FeedItemTeamMessage(
                            item,
                            teamColor,
                            userName.orEmpty(),
                            currentUserId
                        )
                    }

                    is TeamFeedItemMemoryStrengthenedDto -> {
                        FeedItemMemoryStrengthened(
                            dto = item,
                            knowledgeBank = knowledgeBank,
                            members = stats,
                            userId = userId,
                            avatarBodyPartDto,
                            avatarColorPartDto,
                        )
                    }

                    is TeamFeedItemDailyChallengeDto -> {
                        FeedItemDailyChallenge(
                            dto = item,
                            members = stats,
                            globalChallenge = globalChallenge,
                            userId = userId,
                            avatarBodyPartDto,
                            avatarColorPartDto,
                        )
                    }

                    else -> {}
                }
            }
            // Compared with true because the flow may hold null, which hides the row just like
            // false.
            if (showLoadMore == true) {
                Text(
                    text = stringResource(R.string.cohort_feed_load_more),
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickableWithoutIndication(
                            enabled = !loading,
                            onClick = model::loadMore
                        )
                        .padding(
                            top = dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_32),
                            bottom = dimensionResource(xyz.calvevan.theme.R.dimen.padding_vertical_16)
                        ),
                    color = LocalContentColor.current,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.calvevanTypography.h3b
                )
                // The spinner appears under the load-more text while any load runs, including a
                // refresh started from the header, and the text ignores taps for that time.
                if (loading) CircularProgressIndicator(
                    modifier = Modifier.size(dimensionResource(xyz.calvevan.theme.R.dimen.icon_29)),
                    color = MaterialTheme.colorScheme.primary,
                )
            }
        }
    }
}
