package xyz.calvevan.ui.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import xyz.calvevan.R
import xyz.calvevan.dto.profile.PublicPathDataDto
import xyz.calvevan.repo.model.Pathway2
import xyz.calvevan.repo.model.UserProfileEntity
import xyz.calvevan.ui.NavActions
import xyz.calvevan.ui.common.Avatar2
import xyz.calvevan.ui.common.StandardButton
import xyz.calvevan.util.AnalyticsEvent
import xyz.calvevan.util.LocalAnalytics
import java.time.Duration
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.UUID

@Composable
fun PublicProfileScreen(
    navActions: NavActions,
) {
    val viewModel: PublicProfileViewModel = hiltViewModel()
    val modifier = Modifier
        .fillMaxSize()
        .navigationBarsPadding()
        .padding(horizontal = dimensionResource(R.dimen.standard_padding))

    // Starts empty, and the other two flows start null, so the path list can render before the
    // first emission arrives.
    val allPaths: State<List<Pathway2>> = viewModel.allPaths.collectAsState(initial = listOf())
    val loggedInUserPathIds: List<UUID>? by viewModel.loggedInUserPathIds.collectAsState(null)
    val privateProfile: UserProfileEntity? by viewModel.privateProfile.collectAsState(null)

    fun onHiddenClick() {
        // Hidden path lists have no action.
    }

    fun onRatingClick(rating: PublicPathDataDto) = navActions.openRatingScreen(rating.pathId)

    fun onBackClick() {
        // When popBack reports that nothing was popped, go home so the back button always leads
        // somewhere.
        if (!navActions.popBack()) navActions.openHomeScreen()
    }

    fun onSettingsClick() = navActions.openSettingsScreen()
    // Tapping the empty path list opens settings, the same destination as the settings button.
    fun onEmptyClick() = navActions.openSettingsScreen()
    fun onHomeClick() = navActions.openHomeScreen()

    val publicProfile by viewModel.publicProfile.collectAsState()
    val loadingHandle by viewModel.loadingHandle.collectAsState()

    val analytics = LocalAnalytics.current
    // Keyed on Unit, so the view is logged once each time the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        analytics.logEvent(AnalyticsEvent.PUBLIC_PROFILE_VIEW)
    }
    // Keyed on the creation instant, so formatting reruns only when it changes. The date is
    // rendered in the device zone and in the locale's long date style. It stays empty until the
    // profile loads, leaving the line as "Joined on ".
    val joinDate = remember(publicProfile?.created) {
        publicProfile?.created?.let {
            LocalDateTime.ofInstant(it, ZoneId.systemDefault())
                .format(DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG))
        } ?: ""
    }

    // The profile layout shows while the handle is known and the profile is either loaded or still
    // loading. A null profile after loading ends, or a null handle, falls through to the not-found
    // screen.
    if (viewModel.handle != null && (publicProfile != null || loadingHandle)) {
        // Both branches set onBackground as the content color, so icons and text without an
        // explicit color match the background.
        CompositionLocalProvider(LocalContentColor provides MaterialTheme.colors.onBackground) {
            Column(
                modifier = modifier
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(Modifier.statusBarsPadding())
                Box(
                    modifier = Modifier
                        .fillMaxWidth(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Avatar2(
                        modifier = Modifier.align(Alignment.Center),
                        avatarBackgroundGradient = publicProfile?.avatarBackgroundGradient,
                        avatarBody = publicProfile?.avatarBody,
                        avatarGear = publicProfile?.avatarGear,
                        size = 100.dp,
                        6.dp,
                    )
                    IconButton(
                        modifier = Modifier.align(Alignment.TopStart),
                        onClick = ::onBackClick,
                    ) {
                        Icon(
                            imageVector = Icons.Default.ArrowBack,
                            contentDescription = null
                        )
                    }
                    IconButton(
                        modifier = Modifier.align(Alignment.TopEnd),
                        onClick = ::onSettingsClick
                    ) {
                        Icon(
                            imageVector = Icons.Default.Settings,
                            contentDescription = null
                        )
                    }
                }
                Text(
                    modifier = Modifier.padding(
                        top = dimensionResource(R.dimen.standard_padding)
                    ),
                    text = "@${publicProfile?.handle}",
                    style = MaterialTheme.typography.h4,
                )
                Text(
                    modifier = Modifier
                        .fillMaxWidth(),
                    text = "Joined on $joinDate",
                    style = MaterialTheme.typography.body1,
                    textAlign = TextAlign.Center,
                )
                Spacer(Modifier.height(dimensionResource(R.dimen.medium_padding)))
                // The streak counts only if its last day is less than two days (172,800,000 ms)
                // before the view model clock. With the clock at Monday 12:00, a streak day of
                // Saturday 13:00 shows the stored length, while Saturday 11:00 shows 0. A null
                // profile or null streak day also gives 0.
                PublicProfileStatsRow(
                    modifier = Modifier.fillMaxWidth(),
                    dailyStreak = if (publicProfile?.currentStreakDay?.isAfter(
                            viewModel.clock.instant()
                                .minusMillis(Duration.ofDays(2).toMillis()),
                        ) == true
                    ) {
                        publicProfile?.currentStreakLength ?: 0
                    } else {
                        0
                    },
                    crownCount = (publicProfile?.challengeCrownsDiamond ?: 0) + (publicProfile?.challengeCrownsGold ?: 0),
                    completedTiles = publicProfile?.completedTiles ?: 0,
                )
                Spacer(Modifier.size(dimensionResource(R.dimen.medium_padding)))
                // Branch order matters. A hidden path list wins over an empty one. A null profile
                // skips the first branch, because the comparison with false is not true, and
                // reaches the loading branch. A null pathwayData is not treated as empty and goes
                // to the full list.
                when {
                    publicProfile?.pathwaysPublic == false -> {
                        Spacer(Modifier.weight(1f))
                        PublicProfilePathListHidden(
                            Modifier.fillMaxWidth(),
                            isTranslator = false,
                            onHiddenClick = ::onHiddenClick,
                            handle = publicProfile?.handle,
                        )
                        Spacer(Modifier.weight(1f))
                    }
                    publicProfile == null -> {
                        Spacer(Modifier.weight(1f))
                        PublicProfileLoading(Modifier.fillMaxWidth())
                        Spacer(Modifier.weight(1f))
                    }
                    publicProfile?.pathwayData?.isEmpty() == true -> {
                        Spacer(Modifier.weight(1f))
                        PublicProfilePathListEmpty(
                            Modifier.fillMaxWidth(),
                            isTranslator = false,
                            onEmptyClick = ::onEmptyClick,
                            handle = publicProfile?.handle,
                        )
                        Spacer(Modifier.weight(1f))
                    }
                    else -> {
                        PublicProfilePathList(
                            Modifier.fillMaxWidth(),
                            ratingPaths = publicProfile?.pathwayData,
                            allPaths = allPaths,
                            isTranslator = false,
                            showRatings = publicProfile?.ratingsPublic ?: true,
                            onRatingClick = ::onRatingClick,
                            loggedInUserPathIds = loggedInUserPathIds,
                            friendsPublicProfile = privateProfile,
                        )
                        Spacer(Modifier.weight(1f))
                    }
                }
                Spacer(Modifier.size(dimensionResource(R.dimen.medium_padding)))
                PublicProfileFooter()
                Spacer(Modifier.size(dimensionResource(R.dimen.small_padding)))
            }
        }
    } else {
        CompositionLocalProvider(LocalContentColor provides MaterialTheme.colors.onBackground) {
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(R.string.public_profile_not_found),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h6,
                )
                StandardButton(
                    modifier = Modifier.padding(top = dimensionResource(R.dimen.medium_padding)),
                    onClick = ::onHomeClick,
                    text = stringResource(R.string.btn_home),
                )
            }
        }
    }
}
