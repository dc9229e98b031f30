/*
 * Three composables render the voting feature from a shared Hilt-provided VoteViewModel,
 * collecting its flows as Compose state so that each new emission recomposes the UI. VoteButton is
 * a circular entry icon that appears only while vote groups exist and carries a dot while a new
 * vote is available. VoteList and VoteDetails are full-screen lists with pull-to-refresh: a pull
 * calls viewModel.refresh, and the indicator follows viewModel.refreshing. Both screens take their
 * vote count from the current streak length, fall back to yesterday's streak, and build their rows
 * in voteListItems and voteDetailsItems.
 */
package xyz.calvevan.ui.vote

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import java.time.Duration
import java.time.Instant
import java.util.UUID
import xyz.calvevan.R
import xyz.calvevan.ui.NavActions
import xyz.calvevan.ui.common.UpdateStatusBar
import xyz.calvevan.ui.theme.calvevanColors
import xyz.calvevan.util.LocalAnalytics

@Composable
fun VoteButton(
    modifier: Modifier = Modifier,
    iconSize: Dp = 100.dp,
    outlineColor: Color = Color.White,
    outlineWidth: Dp = 3.dp,
    navActions: NavActions
) {
    val viewModel: VoteViewModel = hiltViewModel()
    val analytics = LocalAnalytics.current
    val groups by viewModel.groups.collectAsState()
    val newVoteAvailable by viewModel.newVoteAvailable.collectAsState()
    // The button stays hidden while groups is empty. The enter transition is chosen from
    // newVoteAvailable as it stands when the button becomes visible: a bouncy vertical slide for a
    // new vote, otherwise a plain fade.
    AnimatedVisibility(
        visible = groups.isNotEmpty(),
        enter = if (newVoteAvailable) {
            slideInVertically(spring(dampingRatio = Spring.DampingRatioHighBouncy))
        } else {
            fadeIn()
        }
    ) {
        Box {
            // The modifier order matters here: size, then border, then clickable, so that the tap
            // area covers the whole circle including the outline. The padding comes last so the
            // icon sits inside the stroke instead of under it.
            Box(
                modifier = modifier
                    .size(iconSize)
                    .border(BorderStroke(outlineWidth, outlineColor), CircleShape)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = false, radius = 24.dp),
                        onClick = voteButtonClick(navActions, analytics)
                    )
                    .padding(outlineWidth)
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_voting),
                    contentDescription = "votes",
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(dimensionResource(R.dimen.small_padding)),
                    colorFilter = ColorFilter.tint(outlineColor)
                )
            }
            // Dot in the top-right corner marking a new vote
            if (newVoteAvailable) {
                val primary = MaterialTheme.colors.primary
                // With the default values the dot is 100.dp / 4 = 25.dp, inset 1.5.dp from the top
                // and end so it straddles the outline. remember(primary) rebuilds the draw lambda
                // only when the theme's primary colour changes.
                Canvas(
                    modifier = Modifier
                        .padding(top = outlineWidth / 2, end = outlineWidth / 2)
                        .size(iconSize / 4)
                        .align(Alignment.TopEnd),
                    onDraw = remember(primary) { voteIndicatorDraw(primary) }
                )
            }
        }
    }
}

@Composable
fun VoteList(navActions: NavActions) {
    UpdateStatusBar(darkIcons = false)
    val viewModel: VoteViewModel = hiltViewModel()
    // Both streak flows start as null until they emit, so the first frames show 0 votes.
    val currentStreak by viewModel.currentStreak.collectAsState(null)
    val yesterdayStreak by viewModel.yesterdayStreak.collectAsState(null)
    val refreshing by viewModel.refreshing.collectAsState()
    val enrolledCount by viewModel.enrolledPathCount.collectAsState(0)
    // derivedStateOf reads the delegated streak states, so it recomputes whenever either one
    // changes. For example, current null and yesterday length 5 gives 5, and both null gives 0.
    val votes by remember {
        derivedStateOf {
            (currentStreak ?: yesterdayStreak)?.currentStreakLength ?: 0
        }
    }
    val groups by viewModel.groups.collectAsState()
    val completedGroupIds by viewModel.completedGroupIds.collectAsState()

    // The pull gesture calls viewModel.refresh, and the spinner follows the refreshing flow until
    // the view model clears it.
    val pullRefreshState = rememberPullRefreshState(refreshing, viewModel::refresh)
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.calvevanColors.onboardSurface,
        contentColor = MaterialTheme.calvevanColors.onOnboardSurface
    ) {
        Box(
            modifier = Modifier
                .systemBarsPadding()
                .clipToBounds()
                .pullRefresh(pullRefreshState)
        ) {
            // The item builder is cached and rebuilt only when one of these keys changes, so a
            // change to refreshing alone leaves the list content as it is.
            val listContent = remember(
                navActions,
                votes,
                enrolledCount,
                groups,
                completedGroupIds
            ) {
                voteListItems(groups, votes, navActions, enrolledCount, completedGroupIds)
            }
            LazyColumn(
                modifier = Modifier.padding(
                    horizontal = dimensionResource(R.dimen.standard_padding)
                ),
                content = listContent
            )
            PullRefreshIndicator(
                refreshing, pullRefreshState, Modifier.align(Alignment.TopCenter),
                contentColor = MaterialTheme.calvevanColors.primary
            )
        }
    }
}

@Composable
fun VoteDetails(navActions: NavActions, groupId: UUID) {
    UpdateStatusBar(darkIcons = false)
    val viewModel: VoteViewModel = hiltViewModel()
    val analytics = LocalAnalytics.current
    val discordUrl = stringResource(R.string.discord_url)
    val context = LocalContext.current
    val currentStreak by viewModel.currentStreak.collectAsState(null)
    val yesterdayStreak by viewModel.yesterdayStreak.collectAsState(null)
    val votes by remember {
        derivedStateOf {
            (currentStreak ?: yesterdayStreak)?.currentStreakLength ?: 0
        }
    }
    val groups by viewModel.groups.collectAsState()
    val options by viewModel.options.collectAsState()
    val userVotes by viewModel.userVotes.collectAsState()
    // The result is null whenever groupId is not among the loaded groups.
    val group by remember {
        derivedStateOf {
            groups.firstOrNull { it.id == groupId }
        }
    }
    val optionList by remember {
        derivedStateOf {
            // options is looked up by group id, and a missing entry becomes an empty list.
            // Reversing the comparator's order puts the options that compare greatest first.
            options[group?.id].orEmpty().sortedWith(voteOptionComparator()).reversed()
        }
    }
    // If the group is not found, for example before groups load, the composable returns here and
    // draws nothing at all.
    val currentGroup = group ?: return
    // A negative duration means expires is already in the past. For example, expires at 10:00 and
    // now at 10:05 gives minus five minutes, so expired is true. The value is only recalculated
    // when this composable recomposes.
    val expired = Duration.between(Instant.now(viewModel.clock), currentGroup.expires).isNegative
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.calvevanColors.onboardSurface,
        contentColor = MaterialTheme.calvevanColors.onOnboardSurface
    ) {
        val refreshing by viewModel.refreshing.collectAsState()
        val pullRefreshState = rememberPullRefreshState(
            refreshing,
            onRefresh = viewModel::refresh
        )
        Box(
            modifier = Modifier
                .systemBarsPadding()
                .clipToBounds()
                .pullRefresh(pullRefreshState)
        ) {
            // Unlike VoteList, the items are rebuilt through voteDetailsItems on every
            // recomposition, with the view model, context and analytics passed in for the item
            // actions.
            LazyColumn(
                modifier = Modifier
                    .systemBarsPadding()
                    .padding(
                        horizontal = dimensionResource(R.dimen.standard_padding)
                    ),
                content = voteDetailsItems(
                    optionList,
                    navActions,
                    currentGroup,
                    expired,
                    viewModel,
                    userVotes,
                    votes,
                    groupId,
                    analytics,
                    discordUrl,
                    context
                )
            )
            // Declared after the list so the indicator is drawn on top of it, centred at the top
            // of the clipped box.
            PullRefreshIndicator(
                refreshing, pullRefreshState, Modifier.align(Alignment.TopCenter),
                contentColor = MaterialTheme.calvevanColors.primary
            )
        }
    }
}
