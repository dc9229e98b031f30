/*
 * Builds the home map screen from a Hilt-provided HomeMapViewModel. It collects the view model's
 * flows into Compose state and uses two LaunchedEffects to turn tile, orb and outline data into
 * model.mapState. MapView, MapBottomSheet and SmartSessionButton all read that same mapState
 * object. Outlines are rebuilt from the tiles that mapState holds, so each tile update triggers a
 * new outline pass. On top of the map it layers a fading gradient, branding, action buttons, a
 * bottom sheet, the session button and the search overlays, and it leaves all navigation to the
 * caller's lambdas.
 */
package xyz.calvevan.app.ui.map

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.calvevan.components.basic.SyncIndicator
import xyz.calvevan.components.experiment.ScoreIcon
import xyz.calvevan.components.sheets.BottomSheetValue
import xyz.calvevan.components.sheets.rememberBottomSheetState
import xyz.calvevan.components.util.BackStackTreatment
import xyz.calvevan.components.util.clickableWithoutIndication
import xyz.calvevan.data.entity.account.SessionContentType
import xyz.calvevan.map.view.MapView
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.util.analytics.AnalyticsEvent
import xyz.calvevan.util.analytics.LocalAnalytics
import java.util.UUID

/**
 * Each lambda parameter is a navigation callback invoked from the UI below. newsFeed and score are
 * always called with BackStackTreatment.NONE, and orbPreview is passed straight to the bottom
 * sheet.
 */
@Composable
fun HomeMap(
    smartSession: (SessionContentType) -> Unit,
    pathwaySession: (UUID) -> Unit,
    orbPreview: (UUID) -> Unit,
    newsFeed: (BackStackTreatment) -> Unit,
    score: (BackStackTreatment) -> Unit
) {
    // Read from the theme on each composition and used as a key of the tile effect, so a theme
    // change re-converts the tiles; it also colours the edge gradient.
    val backgroundColor: Color = MaterialTheme.colorScheme.background
    val analytics = LocalAnalytics.current
    val scope = rememberCoroutineScope()
    val model: HomeMapViewModel = hiltViewModel()
    // The flows given an initial value start out false or null, so the feed and score buttons stay
    // hidden until their flows emit. The calls with no initial value use StateFlow's current
    // value.
    val feedIcon by model.feedIcon.collectAsState(false)
    val scoreIcon by model.scoreIcon.collectAsState(false)
    val syncing by model.syncing.collectAsState()
    val lastSync by model.lastSync.collectAsState(null)
    val account by model.account.collectAsState(null)
    val searchActive by model.searchActive.collectAsState()
    val searchTerm by model.searchTerm.collectAsState()
    val searchResult by model.searchResult.collectAsState()
    val tileData by model.mapTileData.collectAsState(initial = emptyList())
    val orbData by model.mapOrbData.collectAsState(initial = emptyList())
    // Single key that changes whenever either tile or orb data changes
    val derivedHash by remember {
        // tileData and orbData are State-backed delegates, so derivedStateOf tracks them and
        // recomputes on each emission even though remember has no keys.
        derivedStateOf { tileData.hashCode() + orbData.hashCode() }
    }
    LaunchedEffect(key1 = derivedHash, key2 = backgroundColor) {
        // Conversion always runs, but its result is applied only when both lists are non-empty.
        // For example, if tiles arrive while orbs are still the initial empty list, the result is
        // dropped; once orbs arrive, the hash changes, the effect restarts and the tiles are set.
        val newTileData = model.convertMapTileData(backgroundColor, tileData, orbData)
        if (tileData.isNotEmpty() && orbData.isNotEmpty()) {
            model.mapState.setTiles(newTileData)
        }
    }
    val pathOutlineData by model.pathOutlineData.collectAsState(emptyList())
    val continentData by model.continentOutlineData.collectAsState(emptyList())
    val tiles by model.mapState.tiles.collectAsState()
    // Keying on mapState.tiles means that each setTiles call from the effect above restarts this
    // effect, so path outlines are recomputed against the current tiles. A key change cancels any
    // run still in progress.
    LaunchedEffect(key1 = pathOutlineData, key2 = continentData, key3 = tiles) {
        // backgroundColor is not a key here, so the value captured at launch is used until one of
        // the three keys changes.
        val newContinentOutlines = model.convertContinentOutlineData(
            backgroundColor,
            continentData
        )
        val newPathOutlines = model.convertPathOutlineData(
            backgroundColor,
            pathOutlineData,
            tiles
        )
        // Only the store into mapState is moved to the IO dispatcher; both conversions above run
        // in the effect's own context.
        withContext(Dispatchers.IO) {
            model.mapState.setOutlines(newContinentOutlines + newPathOutlines)
        }
    }

    // Box draws its children in order, later ones on top: map, gradient, branding, action buttons,
    // bottom sheet, session button, search results, and finally the search bar.
    Box(modifier = Modifier.fillMaxSize()) {
        MapView(
            modifier = Modifier
                .fillMaxSize(),
            mapState = model.mapState
        )
        // The gradient is opaque at the top and bottom edges and fully transparent from 26% to 74%
        // of the height, so only the middle band shows the map unobscured.
        Spacer(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    brush = Brush.verticalGradient(
                        0f to backgroundColor,
                        0.13f to backgroundColor.copy(alpha = 0.8f),
                        0.26f to backgroundColor.copy(alpha = 0f),
                        0.74f to backgroundColor.copy(alpha = 0f),
                        0.87f to backgroundColor.copy(alpha = 0.8f),
                        1f to backgroundColor
                    )
                )
        )
        // The branding and the action column both fade out while search is active, giving the top
        // of the screen to the search bar.
        AnimatedVisibility(
            visible = !searchActive,
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(
                    start = dimensionResource(R.dimen.padding_horizontal_30),
                    top = dimensionResource(R.dimen.padding_vertical_16)
                )
                .statusBarsPadding(),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            Column(
                modifier = Modifier.clickableWithoutIndication {
                    // Tapping the branding recenters the map in a coroutine tied to this
                    // composition, so the call is cancelled if HomeMap leaves composition.
                    scope.launch {
                        model.mapState.recenter()
                    }
                },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = xyz.calvevan.app.R.string.map_branding_top),
                    lineHeight = 56.sp,
                    style = MaterialTheme.calvevanTypography.h0
                )
                Text(
                    text = stringResource(xyz.calvevan.app.R.string.map_branding_slogan),
                    color = MaterialTheme.calvevanColorScheme.onBackgroundMinor,
                    style = MaterialTheme.calvevanTypography.h4
                )
            }
        }
        AnimatedVisibility(
            visible = !searchActive,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(
                    top = dimensionResource(R.dimen.padding_vertical_32),
                    end = dimensionResource(R.dimen.padding_horizontal_30)
                )
                .statusBarsPadding(),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // activateSearch changes searchActive, which hides both top overlays and shows
                // SearchResult and SearchBar instead.
                IconButton(
                    onClick = { model.activateSearch() },
                    modifier = Modifier
                        .padding(bottom = dimensionResource(R.dimen.padding_vertical_16))
                        .size(dimensionResource(R.dimen.min_touch_target_size)),
                    colors = IconButtonDefaults.iconButtonColors(
                        containerColor = MaterialTheme.calvevanColorScheme.mapIconContainerColor,
                        contentColor = MaterialTheme.calvevanColorScheme.mapIconContentColor
                    )
                    ) {
                    Icon(
                        imageVector = ImageVector.vectorResource(id = R.drawable.ic_search),
                        contentDescription = stringResource(
                            id = xyz.calvevan.app.R.string.cd_pathway_search
                        )
                    )
                }
                // The feed button is present only while the view model's feedIcon flow reports
                // true; it starts hidden because of the false initial value.
                if (feedIcon) {
                    IconButton(
                        onClick = {
                            newsFeed(BackStackTreatment.NONE)
                        },
                        modifier = Modifier
                            .padding(bottom = dimensionResource(R.dimen.padding_vertical_16))
                            .size(dimensionResource(R.dimen.min_touch_target_size)),
                        colors = IconButtonDefaults.iconButtonColors(
                            containerColor = MaterialTheme.calvevanColorScheme.mapIconContainerColor,
                            contentColor = MaterialTheme.calvevanColorScheme.mapIconContentColor
                        )
                        ) {
                        Icon(
                            imageVector =ImageVector.vectorResource(id = R.drawable.ic_feed),
                            contentDescription = stringResource(
                                id = xyz.calvevan.app.R.string.news_banner_cd
                            )
                        )
                    }
                }
                if (scoreIcon) {
                    ScoreIcon(
                        modifier = Modifier
                            .clickableWithoutIndication {
                                // The analytics event is logged before navigating, so the view is
                                // recorded even if navigation replaces this screen.
                                analytics.logEvent(AnalyticsEvent.RETENTION_EXPERIMENT_FEATURE_13_VIEW)
                                score(BackStackTreatment.NONE)
                            }
                            .padding(bottom = dimensionResource(R.dimen.padding_vertical_16))
                            .size(dimensionResource(R.dimen.min_touch_target_size))
                    )
                }
                // The indicator shows while a sync runs or before an account has been emitted;
                // account is null initially, so it appears on first composition. Inside this
                // branch the isSyncing argument is true, and lastSync is passed along with it.
                if (syncing || account == null) {
                    SyncIndicator(
                        modifier = Modifier
                            .padding(bottom = dimensionResource(R.dimen.padding_vertical_16))
                            .size(dimensionResource(R.dimen.min_touch_target_size)),
                        isSyncing = syncing || account == null,
                        lastSyncAt = lastSync,
                    )
                }
            }
        }
        // The sheet starts closed. Its state is shared with the session button state, so the
        // button can respond to the sheet's position.
        val bottomBarState = rememberBottomSheetState(BottomSheetValue.CLOSED)
        val smartSessionButtonState = rememberSmartSessionButtonState(
            bottomSheetState = bottomBarState
        )
        // Composed before SmartSessionButton, so the button is drawn above the sheet.
        MapBottomSheet(
            mapState = model.mapState,
            sheetState = bottomBarState,
            sessionButtonState = smartSessionButtonState,
            openOrbPreview = orbPreview
        )
        SmartSessionButton(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .navigationBarsPadding(),
            state = smartSessionButtonState,
            mapState = model.mapState,
            smartSession = smartSession,
            pathwaySession = pathwaySession
        )
        // Choosing a pathway closes search first and then opens the pathway shelf for the chosen
        // item.
        SearchResult(
            visible = searchActive,
            deactivate = model::deActivateSearch,
            searchResult = searchResult,
            pathwayShelf = {
                model.deActivateSearch()
                model.openPathShelf(it)
            }
        )
        // Composed last so it sits above the results. It uses the same top padding and end
        // alignment as the action column it replaces while search is active.
        SearchBar(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = dimensionResource(R.dimen.padding_vertical_32))
                .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_30))
                .statusBarsPadding(),
            visible = searchActive,
            searchTerm = searchTerm,
            onChange = model::updatePathwaySearch,
            dismiss = model::deActivateSearch
        )
    }
}
