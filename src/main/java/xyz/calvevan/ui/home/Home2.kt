/*
 * Builds the home screen as a stack of layers: a full-screen map, a top bar, notifications, a
 * bottom row of action buttons, a bottom sheet and a practice reminder. Both Home2 and TopNavBar
 * resolve HomeViewModel through hiltViewModel and collect its flows as Compose state. Values such
 * as the streak day count, the enrolled pathway count and the last sync time decide which buttons
 * appear. TopNavBar also keeps its own search state. The search bar's expanded state and term
 * drive a LaunchedEffect that recomputes the matching pathways, and those results are shown in a
 * scrollable overlay under the bar.
 */
package xyz.calvevan.ui.home

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.delay
import xyz.calvevan.R
import xyz.calvevan.api.auth.CalvevanAuthState
import xyz.calvevan.dto.challenge.CrownType
import xyz.calvevan.repo.model.Pathway2
import xyz.calvevan.ui.NavActions
import xyz.calvevan.ui.challenge.EnterChallengeButton
import xyz.calvevan.ui.common.ExpandedState
import xyz.calvevan.ui.common.CalvevanExpandableSearchBar
import xyz.calvevan.ui.common.ProfileIndicator
import xyz.calvevan.ui.common.UpdateStatusBar
import xyz.calvevan.ui.help.HelpButton
import xyz.calvevan.ui.store.StoreOfKnowledgeIndicator
import xyz.calvevan.ui.streak.StreakIndicator
import xyz.calvevan.ui.sync.SyncIndicator
import xyz.calvevan.ui.theme.calvevanColors
import xyz.calvevan.ui.theme.calvevanShapes
import xyz.calvevan.ui.tilemap.Map2
import xyz.calvevan.ui.vote.VoteButton
import xyz.calvevan.util.haptics.LocalCalvevanHaptics
import java.util.UUID

/**
 * Entry composable for the home screen. When openPathShelf is given, the view model is asked to
 * open that pathway shortly after the screen first composes.
 */
@Composable
fun Home2(navActions: NavActions, openPathShelf: UUID? = null) {
    val model = hiltViewModel<HomeViewModel>()
    val dailyGameParticipation by model.dailyGameParticipation.collectAsState()
    val profile by model.privateProfile.collectAsState(initial = null)
    model.showLabsInvitation.collectAsState()
    val context = LocalContext.current
    // Passes whether the current theme colors are light, so the status bar treatment follows the
    // theme.
    UpdateStatusBar(MaterialTheme.colors.isLight)

    val streakDayCount by model.streakDayCount.collectAsState(0)
    val pathwayCount by model.enrolledPathwayCount.collectAsState(0)

    // The effect is keyed on openPathShelf, so it restarts whenever the id changes. If a new id
    // arrives during the 500 ms wait, the earlier coroutine is cancelled and only the latest id is
    // opened. A null id ends the effect at once.
    LaunchedEffect(openPathShelf) {
        if (openPathShelf == null) return@LaunchedEffect
        delay(500)
        model.openDeepLinkPath(openPathShelf)
    }

    // Box children are drawn in order, so the map sits at the bottom and each later child is
    // layered over it. The practice reminder, composed last, ends up on top.
    Box(Modifier.fillMaxSize()) {
        Map2()
        TopNavBar(navActions)
        HomeNotifications(navActions)
        Box(
            Modifier
                .navigationBarsPadding()
                .padding(bottom = dimensionResource(R.dimen.large_padding))
                .fillMaxWidth()
                .align(Alignment.BottomCenter)) {
            // The centre button needs at least one enrolled pathway and a non-null lastSynced.
            // While the profile flow still holds its initial null, profile?.lastSynced is null, so
            // the button stays hidden until a loaded profile reports a sync.
            if (pathwayCount > 0) {
                //need to sync first
                if (profile?.lastSynced != null) {
                    val haptics = LocalCalvevanHaptics.current
                    Surface(
                        modifier = Modifier
                            .semantics { homeSurfaceSemantics }
                            .height(dimensionResource(R.dimen.map_icon_buttons_size))
                            .align(Alignment.Center)
                            .pointerInput(true) {
                                detectTapGestures(
                                    onTap = tapAction(navActions),
                                    onLongPress = longPressAction(haptics, navActions)
                                )
                            },
                        shape = MaterialTheme.calvevanShapes.buttonShape,
                        color = MaterialTheme.colors.primary,
                        contentColor = contentColorFor(MaterialTheme.colors.primary),
                        border = null,
                        elevation = 2.dp
                    ) {
                        RestoreOrContinueButton()
                    }
                }
            }

            // The vote button takes the left slot of the bottom row only once the streak day count
            // is above zero. Until the flow emits, that count starts at 0.
            if (streakDayCount > 0)
                VoteButton(
                    Modifier
                        .align(Alignment.CenterStart)
                        .padding(start = dimensionResource(R.dimen.standard_padding)),
                    dimensionResource(R.dimen.map_icon_buttons_size),
                    MaterialTheme.calvevanColors.mapIconButtonColor,
                    dimensionResource(R.dimen.map_icon_buttons_outline),
                    navActions
                )

            // The right slot holds exactly one button: the challenge entry while daily game
            // participation is true, and the help button otherwise.
            if (dailyGameParticipation) {
                EnterChallengeButton(
                    Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = dimensionResource(R.dimen.standard_padding)),
                    dimensionResource(R.dimen.map_icon_buttons_size),
                    MaterialTheme.calvevanColors.mapIconButtonColor,
                    dimensionResource(R.dimen.map_icon_buttons_outline),
                    navActions
                )
            } else {
                HelpButton(
                    Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = dimensionResource(R.dimen.standard_padding)),
                    dimensionResource(R.dimen.map_icon_buttons_size),
                    MaterialTheme.calvevanColors.mapIconButtonColor,
                    dimensionResource(R.dimen.map_icon_buttons_outline),
                    navActions
                )
            }
        }

        // Composed after the bottom row, so the bottom sheet draws above the row's buttons.
        BottomSheetControl2(navActions)

        EnsurePracticeReminder(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.large_padding))
                .align(Alignment.Center)
        )
    }
}

/**
 * Draws the row of profile, search, store, streak and sync indicators along the top. When the
 * search bar is expanded, it also draws the overlay listing matching pathways.
 */
@Composable
private fun TopNavBar(navActions: NavActions) {
    val model = hiltViewModel<HomeViewModel>()
    val profile by model.privateProfile.collectAsState(initial = null)
    val avatar by model.avatarPartsCount.collectAsState(initial = null)
    val online by model.online.collectAsState()
    val authState by model.authState.collectAsState()
    val streakDayCount by model.streakDayCount.collectAsState(0)
    val pathways by model.allPathways.collectAsState(initial = listOf())
    val isSyncing by model.syncing.collectAsState()
    val possibleStreakDay by model.possibleStreakDay.collectAsState(initial = null)
    // defer indicating sync
    val indicatingSync = remember { mutableStateOf(isSyncing) }

    val searchTerm = remember { mutableStateOf("") }
    val searchedPathways = remember { mutableStateOf(listOf<Pathway2>()) }
    val searchBarState = remember { mutableStateOf(ExpandedState.CONTRACTED) }
    // Each change of isSyncing cancels the pending coroutine and starts a new one, so
    // indicatingSync only follows a value that holds for 100 ms. For example, if syncing flips
    // true and then back to false within 50 ms, the first assignment never runs and the indicator
    // never shows. Its starting value is isSyncing at first composition.
    LaunchedEffect(isSyncing) {//defer updating of UI sync indicator
        delay(100)
        indicatingSync.value = isSyncing
    }
    // Recomputed whenever the term, the bar state or the pathway list changes. An expanded bar
    // with a blank term lists only enrolled pathways, and any state other than EXPANDED clears the
    // list. Otherwise, title matches come first and description or subtitle matches follow.
    // distinctBy keeps each id's first occurrence, so a pathway matching both keeps its title
    // rank. For example, "Art" is lowercased to "art", and a pathway titled "Modern Art" whose
    // description also says art appears once, in the title group.
    LaunchedEffect(searchTerm.value, searchBarState.value, pathways) {
        searchedPathways.value = if (searchTerm.value.isBlank() && searchBarState.value == ExpandedState.EXPANDED) {
            pathways.filter { it.enrolled }
        } else if (searchBarState.value != ExpandedState.EXPANDED) {
            listOf()
        } else {
            val term = searchTerm.value.lowercase()
            (pathways.filter {
                it.title.lowercase().contains(term)
            } + pathways.filter {
                // A null expertSubtitle makes the chain yield null, and comparing with true counts
                // that as no match.
                it.description.lowercase().contains(term) || it.expertSubtitle?.lowercase()
                    ?.contains(term) == true
            }).distinctBy { p -> p.id }
        }
    }
    val fm = LocalFocusManager.current
    val coroutineScope = rememberCoroutineScope()

    val density = LocalDensity.current
    // Converts the status bar's top inset from pixels to dp so it can be combined with dimension
    // resources below.
    val statusBarHeightDp =
        with(density) { WindowInsets.statusBars.getTop(this).toDp() }
    Box(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.standard_padding))
    ) {
        // Status Bar
        Row(
            Modifier.fillMaxWidth(),
            Arrangement.Start, Alignment.Top
        ) {
            // With no possible streak day loaded yet, the crown type falls back to NONE.
            val streakDay = possibleStreakDay?.crownType ?: CrownType.NONE
            // With no crown, the profile indicator is padded by the full system bars. With a
            // crown, the top padding is the status bar height minus 30% of the icon size, clamped
            // at zero. For example, a 24 dp status bar and a 40 dp icon give 24 − 12 = 12 dp. A
            // hidden status bar of 0 dp clamps to 0 dp instead of going negative.
            val navBarPadding =
                if (streakDay == CrownType.NONE) Modifier.systemBarsPadding() else Modifier.padding(
                    top = (statusBarHeightDp - dimensionResource(R.dimen.map_icon_buttons_size) * 0.3f)
                        .coerceAtLeast(0.dp)
                )

            // The online flag passed here needs both connectivity and an avatar parts count above
            // zero. A count that has not loaded yet (null) is treated as 0.
            ProfileIndicator(
                Modifier
                    .then(navBarPadding),

                online && (avatar ?: 0) > 0,
                authState == CalvevanAuthState.AUTHENTICATED,
                profile, streakDay,
                navActions
            )

            // weight(1f) gives the search bar all row width left by the fixed-size indicators. Its
            // callbacks write into searchBarState and searchTerm, which re-trigger the filtering
            // effect above.
            CalvevanExpandableSearchBar(
                Modifier
                    .statusBarsPadding()
                    .weight(1f)
                    .padding(horizontal = dimensionResource(R.dimen.small_padding))
                    .height(dimensionResource(R.dimen.map_icon_buttons_size)),
                onStateUpdate = { searchBarState.value = it },
                onUpdateSearchTerm = { searchTerm.value = it }
            )

            // The store indicator fades out while the search bar is expanded, and it is only shown
            // once the streak count is above zero.
            AnimatedVisibility(
                searchBarState.value == ExpandedState.CONTRACTED && streakDayCount > 0,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                StoreOfKnowledgeIndicator(
                    Modifier
                        .statusBarsPadding()
                        .padding(end = dimensionResource(R.dimen.small_padding)),
                    dimensionResource(R.dimen.map_icon_buttons_size),
                    MaterialTheme.calvevanColors.mapIconButtonColor,
                    dimensionResource(R.dimen.map_icon_buttons_outline),
                    navActions
                )
            }

            Column(
                Modifier.statusBarsPadding(),
                Arrangement.Top,
                Alignment.Start
            ) {
                if (streakDayCount > 0) {
                    StreakIndicator(
                        Modifier,
                        dimensionResource(R.dimen.map_icon_buttons_size),
                        MaterialTheme.calvevanColors.mapIconButtonColor,
                        dimensionResource(R.dimen.map_icon_buttons_outline),
                        navActions
                    )
                }
                // The sync indicator is shown while a deferred sync is in progress, or whenever
                // there is no last sync time. That includes the period before the profile loads,
                // since a null profile gives a null lastSynced.
                if (indicatingSync.value || profile?.lastSynced == null) {
                    // The spacer only separates the sync indicator from a streak indicator drawn
                    // above it.
                    if (streakDayCount > 0) {
                        Spacer(Modifier.height(dimensionResource(R.dimen.small_padding)))
                    }
                    SyncIndicator(
                        Modifier,
                        dimensionResource(R.dimen.map_icon_buttons_size),
                        MaterialTheme.calvevanColors.mapIconButtonColor,
                        dimensionResource(R.dimen.map_icon_buttons_outline),
                        indicatingSync.value || profile == null,
                        profile?.lastSynced,
                        navActions
                    )
                }
            }
        }

        // The overlay exists only while the bar is expanded. Its top padding of icon size plus
        // standard padding, plus the status bar, places it below the indicator row.
        if (searchBarState.value == ExpandedState.EXPANDED)
            Box(
                Modifier
                    .fillMaxSize()
                    .padding(top = dimensionResource(R.dimen.map_icon_buttons_size) + dimensionResource(R.dimen.standard_padding))
                    .statusBarsPadding()
                    .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                        fm.clearFocus()
                    }
            ) {
                if (searchedPathways.value.isNotEmpty()) {
                    // A positive IME bottom padding means the keyboard is showing, so only a
                    // standard gap is kept and imePadding below lifts the list above the keyboard.
                    // Without the keyboard, the gap of two large paddings plus the icon size keeps
                    // the list clear of the bottom button row, which sits one large padding above
                    // the navigation bar.
                    val bottomPadding =
                        if (WindowInsets.ime
                                .asPaddingValues()
                                .calculateBottomPadding()
                                .value > 0
                        ) {
                            dimensionResource(R.dimen.standard_padding)
                        } else {
                            (dimensionResource(R.dimen.large_padding) * 2 + dimensionResource(R.dimen.map_icon_buttons_size))
                        }
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .padding(bottom = bottomPadding)
                            .imePadding()
                    ) {
                        // The start padding leaves a left margin of icon size plus small padding,
                        // and animateContentSize animates the surface's height as the result count
                        // changes.
                        Surface(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = dimensionResource(R.dimen.map_icon_buttons_size) + dimensionResource(R.dimen.small_padding))
                                .align(Alignment.TopEnd)
                                .animateContentSize(),
                            shape = MaterialTheme.shapes.large,
                            color = MaterialTheme.calvevanColors.background,
                            contentColor = MaterialTheme.calvevanColors.onBackground,
                            border = null,
                            elevation = 0.dp
                        ) {
                            LazyColumn(
                                Modifier.padding(
                                    horizontal = dimensionResource(R.dimen.small_padding),
                                    vertical = dimensionResource(R.dimen.standard_padding)
                                )
                            ) {
                                pathwayListItems(searchedPathways, fm, coroutineScope, model)
                            }
                        }
                    }
                }
            }
    }
}
