package xyz.calvevan.ui.home.sheets2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.rememberAsyncImagePainter
import xyz.calvevan.R
import xyz.calvevan.dto.MediaSizeDto
import xyz.calvevan.repo.model.OfflineState
import xyz.calvevan.repo.model.Pathway2
import xyz.calvevan.repo.model.PathwayColors
import xyz.calvevan.repo.model.PathwayStats2
import xyz.calvevan.ui.NavActions
import xyz.calvevan.ui.common.LearnButtons
import xyz.calvevan.ui.common.StandardButton
import xyz.calvevan.ui.common.rememberCourseImage
import xyz.calvevan.ui.home.HomeViewModel
import xyz.calvevan.ui.theme.calvevanShapes
import xyz.calvevan.ui.theme.calvevanTypography
import xyz.calvevan.ui.theme.whiteTransparent25
import xyz.calvevan.util.haptics.CalvevanHaptics
import xyz.calvevan.util.haptics.LocalCalvevanHaptics
import xyz.calvevan.util.ratioPadding

// Draws the expert header of a pathway sheet: its title, subtitle, chip,
// expert image and the learn or enrol controls.
@Composable
private fun PathwayExpertHeader(
    modifier: Modifier = Modifier,
    pathway: Pathway2,
    colors: PathwayColors,
    stats: PathwayStats2,
    hasPreTest: Boolean,
    expandedState: State<Float>,
    navActions: NavActions,
    indicatorHeight: Dp,
) {
    val homeVM = hiltViewModel<HomeViewModel>()
    val statusBarInset = WindowInsets.statusBars.asPaddingValues()
    val navBarInset = WindowInsets.navigationBars.asPaddingValues()
    // Keyed on pathway.id so the due-count flow is created once per pathway and not again on every
    // recomposition; a new id starts a fresh flow.
    val dueCountState = remember(pathway.id) {
        homeVM.observePathwayDueCount(pathway.id)
    }.collectAsState(initial = null)
    val haptics = LocalCalvevanHaptics.current
    Column(
        modifier = modifier.background(color = colors.naturalColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(height = dimensionResource(R.dimen.standard_padding)))
        // The title's inset padding shrinks as the sheet expands: at expandedState 0 it takes the
        // full status-bar inset, at 1 it takes none. This keeps the title clear of the status bar
        // while collapsed.
        Text(
            modifier = Modifier.ratioPadding(
                1f - expandedState.value,
                statusBarInset,
                LocalLayoutDirection.current
            ).padding(
                horizontal = dimensionResource(R.dimen.standard_padding)
            ),
            color = colors.onVariantColorOne,
            text = pathway.title,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            textAlign = TextAlign.Start,
            style = MaterialTheme.calvevanTypography.h5Bold
        )
        // Weight 1 lets this row take whatever height the title and the bottom controls leave
        // over, so the image area grows and shrinks with the sheet.
        Row(
            modifier = Modifier.weight(1f).padding(start = dimensionResource(R.dimen.standard_padding)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The subtitle gets all the column height left after the chip and spacer, and is
                // cut with an ellipsis when it does not fit. A null subtitle shows as empty text.
                Text(
                    modifier = Modifier.weight(1f),
                    color = colors.onVariantColorOne,
                    text = pathway.expertSubtitle.orEmpty(),
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.calvevanTypography.h6Normal
                )
                Surface(
                    shape = MaterialTheme.calvevanShapes.chipShape,
                    color = whiteTransparent25
                ) {
                    Text(
                        modifier = Modifier.padding(
                            horizontal = dimensionResource(R.dimen.standard_padding),
                            vertical = dimensionResource(R.dimen.small_padding)
                        ),
                        color = colors.onVariantColorOne,
                        text = stringResource(R.string.pathway_chip_expert),
                        style = MaterialTheme.typography.body1
                    )
                }
                Spacer(modifier = Modifier.height(height = dimensionResource(R.dimen.small_padding)))
            }
            val image = rememberCourseImage(pathway.expertImageMediaId, MediaSizeDto.MEDIUM).value
            // The image box is a fixed 150dp wide and fills the row's height. The image is pinned
            // to the bottom end, so on a short row it lines up with the bottom controls.
            Box(
                modifier = Modifier.width(width = 150.dp).fillMaxHeight(),
                contentAlignment = Alignment.TopStart
            ) {
                // Nothing is drawn until the image has a URI; the box still keeps its width so the
                // text column does not jump.
                image.uri?.let { uri ->
                    Image(
                        modifier = Modifier.size(150.dp).align(alignment = Alignment.BottomEnd),
                        painter = rememberAsyncImagePainter(uri),
                        contentScale = ContentScale.Fit,
                        contentDescription = "SVG Image"
                    )
                }
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth()
                .background(color = colors.variantColorOne)
                .padding(dimensionResource(R.dimen.standard_padding))
                .padding(bottom = indicatorHeight)
                .ratioPadding(
                    expandedState.value,
                    navBarInset,
                    LocalLayoutDirection.current
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // The buttons stay hidden until the due-count flow emits, since the initial value is
            // null. This keeps LearnButtons from first drawing with a due count that is not yet
            // known.
            AnimatedVisibility(visible = dueCountState.value != null, enter = fadeIn()) {
                when {
                    // Branches are checked in order and use identity comparison on the
                    // OfflineState values. An enrolled pathway with any other offline state, and
                    // every pathway not enrolled, falls through to the enrol button.
                    pathway.enrolled && pathway.offlineState === OfflineState.OFFLINE -> {
                        // The null fallback is only reached in the short gap before
                        // AnimatedVisibility finishes hiding; while visible the count is non-null.
                        LearnButtons(
                            modifier = Modifier.fillMaxWidth(),
                            dueCount = dueCountState.value ?: 0,
                            hasSectionsLeftToLearn = (stats.sectionsCount > stats.sectionReadCount),
                            onStudyClick = { navActions.openStudy(pathway) },
                            onPracticeClick = { navActions.openPractice(pathway) },
                            onPreTestClick = { navActions.openPreTest(pathway) },
                            isAwaitingPreTestCompletion = (hasPreTest && stats.sectionReadCount == 0),
                        )
                    }

                    pathway.enrolled &&
                            pathway.offlineState === OfflineState.DOWNLOADING -> {
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Text(
                                text = stringResource(R.string.island_details_downloading_path),
                                color = colors.onVariantColorOne,
                                modifier = Modifier.padding(vertical = dimensionResource(R.dimen.small_padding)),
                                style = MaterialTheme.typography.h6
                            )
                            LinearProgressIndicator(
                                modifier = Modifier
                                    .fillMaxWidth(0.75f)
                                    .padding(
                                        bottom = dimensionResource(R.dimen.standard_padding)
                                    )
                            )
                        }
                    }

                    // An enrolled pathway that is not offline is treated as a failed download, so
                    // the only action offered is a retry.
                    pathway.enrolled &&
                            pathway.offlineState === OfflineState.NOT_OFFLINE -> {
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Text(
                                text = stringResource(R.string.island_details_downloading_failed),
                                color = colors.onVariantColorOne,
                                modifier = Modifier.padding(vertical = dimensionResource(R.dimen.small_padding)),
                                style = MaterialTheme.typography.body1
                            )
                            StandardButton(
                                onClick = { homeVM.retryDownload(pathway) },
                                textRes = R.string.island_details_btn_enroll_retry
                            )
                        }
                    }

                    else -> StandardButton(
                        onClick = {
                            haptics.click()
                            homeVM.enroll(pathway)
                        },
                        textRes = R.string.island_details_btn_enroll,
                        icon = {
                            Icon(imageVector = Icons.Filled.Add, contentDescription = null)
                        },
                    )
                }
            }
        }
    }
}
