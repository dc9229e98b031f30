/*
 * Shows a tile's offline sections as a full-screen horizontal pager, with a loading screen or a
 * nothing-found screen until sections are available. TileContentBrowser collects sections,
 * pathway, tile, content depth and font step from a Hilt view model and hands them to
 * ContentBrowser. ContentBrowser owns the pager state and the bottom-sheet state and shares them
 * with the header, the bottom bar and BottomSheets. The bottom bar chooses a BrowserSheetView and
 * opens the sheet. BottomSheets renders the panel for that choice and writes font changes back to
 * the same view model, which recomposes the pages with the new size.
 */
package xyz.calvevan.ui.browse

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import xyz.calvevan.R
import xyz.calvevan.ui.common.SimpleLoadingScreen
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.twotone.Close
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.launch
import xyz.calvevan.compose.ui.util.rememberScaledFont
import xyz.calvevan.dto.path.ContentDepth
import xyz.calvevan.engine.session.SimpleTaskBarItem
import xyz.calvevan.repo.model.OfflineSection
import xyz.calvevan.repo.model.Pathway2
import xyz.calvevan.repo.model.Tile2
import xyz.calvevan.ui.NavActions
import xyz.calvevan.ui.common.DelayedScreen
import xyz.calvevan.ui.home.BottomSheet2
import xyz.calvevan.ui.home.BottomSheet2State
import xyz.calvevan.ui.home.BottomSheetValue
import xyz.calvevan.ui.learn.progress.TaskBar
import xyz.calvevan.ui.learn.sheets.BottomBarContent
import xyz.calvevan.ui.learn.sheets.FontSize
import xyz.calvevan.ui.learn.sheets.SuggestEditSection
import xyz.calvevan.ui.theme.calvevanTypography
import xyz.calvevan.util.parse
import java.util.UUID

// Empty full-size surface in the background colour
private val backgroundSurface: @Composable () -> Unit = {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colors.background
        ) {
        }
    }


/**
 * Loading screen with the browse-content loading message.
 */
private val loadingContent: @Composable () -> Unit = {
            SimpleLoadingScreen(stringResource(R.string.browse_content_loading))
        }


/**
 * Filled close icon tinted to contrast with the background.
 */
private val closeIcon: @Composable () -> Unit = {
        Icon(
            Icons.Filled.Close,
            "close",
            tint = MaterialTheme.colors.onBackground
        )
    }

@Composable
fun TileContentBrowser(
    navActions: NavActions,
) {
    // BottomSheets also calls hiltViewModel() from the same view-model store owner, so both
    // composables read one shared instance.
    val model: TileContentBrowserVieModel = hiltViewModel()
    val sections by model.sections.collectAsState()
    val path by model.path.collectAsState()
    val tile by model.tile.collectAsState()
    val contentDepth by model.contentDepth.collectAsState()
    val fontSizeModifierContent by model.fontSizeModifierContent.collectAsState()

    // Copied to a local value so the delegated property can be smart-cast after the null and empty
    // checks.
    val localSections = sections
    if (localSections == null) {
        // Null sections mean loading has not finished; an empty list is handled separately as a
        // nothing-found result.
        DelayedScreen(
            delay = 500,
            persistent = true,
            loading = { SquircleSpinner() },
            error = { ErrorScreen(null, refreshAction = null) })
    } else if (localSections.isEmpty()) {
        SimpleLoadingScreen(stringResource(R.string.browse_content_nothing_found), R.raw.lottie_builder)
    } else {
        // The font step is converted to Int here, and that Int is used for every scaled style
        // below.
        ContentBrowser(
            sections = localSections,
            pathway = path,
            tile = tile,
            contentDepth = contentDepth,
            fontSizeModifierContent = fontSizeModifierContent.toInt(),
            startSectionId = model.sectionId,
            navActions
        )
    }
}

@Composable
private fun ContentBrowser(
    sections: List<OfflineSection>,
    pathway: Pathway2?,
    tile: Tile2?,
    contentDepth: ContentDepth,
    fontSizeModifierContent: Int,
    startSectionId: UUID,
    navActions: NavActions
) {
    // indexOfFirst returns -1 when no section has the start id, so coerceAtLeast falls back to the
    // first page; for example, a missing id gives -1, which becomes page 0.
    val startPage = remember(startSectionId) {
        sections.indexOfFirst { it.id == startSectionId }.coerceAtLeast(0)
    }
    // The page count is read from this lambda, so it follows the current size of sections.
    val state = rememberPagerState(initialPage = startPage) {
        sections.size
    }
    val baseStyle = MaterialTheme.typography.h4
    val contentStyle = rememberScaledFont(baseStyle, fontSizeModifierContent)
    // Two styles are scaled by the same step: h4 for the tile title and h5Bold as the default
    // style for page content.
    val defaultContentStyle = rememberScaledFont(
        style = MaterialTheme.calvevanTypography.h5Bold, step = fontSizeModifierContent
    )
    // Null when there is no pathway or no base colour; in that case the title falls back to
    // onBackground.
    val pathColor = remember(pathway) {
        pathway?.baseColor?.let { Color.parse(it) }
    }
    val scope = rememberCoroutineScope()
    val sheetState = remember { BottomSheet2State() }
    val sheetContent: MutableState<BrowserSheetView> = remember { mutableStateOf(BrowserSheetView.DEFAULT) }

    // Reset the sheet content once the sheet has been closed
    val value = sheetState.currentValue
    // Reruns each time the sheet's value changes. Once the sheet is closed, the choice returns to
    // DEFAULT, and BottomSheets draws no panel for DEFAULT.
    LaunchedEffect(value) {
        if (sheetState.currentValue == BottomSheetValue.CLOSED) {
            sheetContent.value = BrowserSheetView.DEFAULT
        }
    }

    // Read on every recomposition, so after a swipe it follows the current page; the bottom bar
    // uses it to decide whether to offer depth choices.
    val section = sections[state.currentPage]

    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colors.background,
        contentColor = MaterialTheme.colors.onBackground
    ) {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            Column(
                modifier = Modifier.fillMaxSize()
            ) {
                // Without a pathway, the column stays empty and only the background surface shows.
                if (pathway != null) {
                    ContentBrowserHeader(
                        sections = sections,
                        pathway = pathway,
                        state = state,
                        actions = navActions
                    )

                    tile?.let {
                        Text(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    horizontal = dimensionResource(R.dimen.large_padding),
                                    vertical = dimensionResource(R.dimen.standard_padding)
                                ),
                            text = it.title,
                            color = pathColor ?: MaterialTheme.colors.onBackground,
                            style = contentStyle,
                            textAlign = TextAlign.Center,
                        )
                    }

                    // weight(1f) gives the pager all the height left between the header or title
                    // and the bottom bar. Each page receives a one-element list holding its own
                    // section.
                    HorizontalPager(
                        state = state,
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth(),
                        contentPadding = PaddingValues(horizontal = dimensionResource(R.dimen.small_padding)),
                        pageSpacing = dimensionResource(id = R.dimen.small_padding)
                    ) { index ->
                        ContentBrowserPage(
                            sections = listOf(sections[index]),
                            contentDepth = contentDepth,
                            fontSizeModifierContent = fontSizeModifierContent,
                            defaultContentStyle = defaultContentStyle
                        )
                    }

                    // hasContentDepth is true only when the current section supports at least two
                    // depths; a section with one depth hides that option.
                    BottomBarContent(
                        modifier = Modifier
                            .navigationBarsPadding()
                            .padding(
                                horizontal = dimensionResource(R.dimen.standard_padding),
                                vertical = dimensionResource(R.dimen.small_padding)
                            )
                            .fillMaxWidth()
                            .defaultMinSize(minHeight = dimensionResource(R.dimen.min_touch_target_size)),
                        hasContentDepth = section.getSupportedDepths().size > 1,
                        showFontSize = {
                            scope.launch {
                                // The panel is chosen before the sheet opens, so the sheet never
                                // shows the previous choice. Both steps run in a coroutine on the
                                // composition scope.
                                sheetContent.value = BrowserSheetView.FONT_SIZE
                                sheetState.open()
                            }
                        },
                        showSuggestEdit = {
                            scope.launch {
                                sheetContent.value = BrowserSheetView.SUGGEST_EDIT
                                sheetState.open()
                            }
                        },
                        showDepth = {
                            scope.launch {
                                // The depth action opens the sheet with DEFAULT, which matches
                                // neither panel in BottomSheets.
                                sheetContent.value = BrowserSheetView.DEFAULT
                                sheetState.open()
                            }
                        },
                    )
                }
            }
        }

        // Placed after the Box inside the Surface, so the sheet draws above the browser content.
        if (pathway != null) {
            BottomSheets(sheetState, sheetContent, sections, pathway, state)
        }
    }
}


@Composable
private fun ContentBrowserHeader(
    modifier: Modifier = Modifier,
    sections: List<OfflineSection>,
    pathway: Pathway2,
    state: PagerState,
    actions: NavActions
) {
    // Rebuilt only when the sections list changes; every item takes the pathway's parsed base
    // colour and the section id as its key.
    val sectionItems = remember(sections) {
        val baseColor = Color.parse(pathway.baseColor)
        sections.map { SimpleTaskBarItem(baseColor, it.id.toString(), 3) }
    }

    // Items from the current page to the end
    val items = remember {
        // Recomputes only when the current page changes. For example, with five sections on page
        // 2, the items are 2, 3 and 4.
        derivedStateOf { sectionItems.subList(state.currentPage, sectionItems.size) }
    }

    Row(
        modifier = modifier
            .statusBarsPadding()
            .padding(horizontal = dimensionResource(R.dimen.standard_padding))
            .padding(bottom = dimensionResource(R.dimen.small_padding)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The close button only navigates back; it has no content description.
        IconButton(onClick = actions.back) {
            Icon(
                imageVector = Icons.TwoTone.Close,
                contentDescription = null
            )
        }

        // Receives the remaining items together with the full list, so the bar can show progress
        // through the sections.
        TaskBar(
            modifier = Modifier.weight(1f),
            currentItems = items.value,
            allItems = sectionItems
        )
    }
}

@Composable
private fun BottomSheets(
    state: BottomSheet2State,
    sheetContent: State<BrowserSheetView>,
    sections: List<OfflineSection>,
    pathway: Pathway2,
    pagerState: PagerState
) {
    val model: TileContentBrowserVieModel = hiltViewModel()
    val contentDepth = model.contentDepth.collectAsState()
    val fontSizeModifierContent = model.fontSizeModifierContent.collectAsState()
    val tile = model.tile.collectAsState()
    // The section on the visible page, which is passed to the suggest-edit panel.
    val currentSection = sections[pagerState.currentPage]
    val currentTile = tile.value

    val scope = rememberCoroutineScope()

    BottomSheet2(
        state = state, previewHeight = 0.dp
    ) {
        // The font panel receives the State itself, not its value. Its update writes to the view
        // model, and the new step flows back through TileContentBrowser to rescale the title and
        // pages.
        if (sheetContent.value == BrowserSheetView.FONT_SIZE) {
            FontSize(
                modifier = Modifier
                    .padding(horizontal = dimensionResource(R.dimen.standard_padding))
                    .navigationBarsPadding()
                    .padding(top = dimensionResource(R.dimen.medium_padding)),
                curFontSizeModifier = fontSizeModifierContent,
                update = { model.setFontSizeModifierContent(it) }
            )
        } else if (sheetContent.value == BrowserSheetView.SUGGEST_EDIT) {
            // Suggests an edit for the visible section at the current content depth.
            SuggestEditSection(
                modifier = Modifier
                    .statusBarsPadding()
                    .padding(top = dimensionResource(R.dimen.medium_padding)),
                section = currentSection,
                path = pathway,
                contentDepth = contentDepth.value,
                onClose = {
                    scope.launch {
                        // Closing the sheet also makes the effect in ContentBrowser reset the
                        // panel choice to DEFAULT.
                        state.close()
                    }
                }
            )
        }
    }
}
