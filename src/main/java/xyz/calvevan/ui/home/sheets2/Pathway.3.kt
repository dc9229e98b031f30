package xyz.calvevan.ui.home.sheets2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.rememberAsyncImagePainter
import xyz.calvevan.R
import xyz.calvevan.dto.MediaSizeDto
import xyz.calvevan.dto.PathwayType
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
import xyz.calvevan.util.haptics.LocalCalvevanHaptics
import xyz.calvevan.util.ratioPadding

// Standard header of the pathway sheet: the title, the feature image, the pathway type
// chip and the learn, download or enrol actions.
@Composable
private fun PathwayStandardHeader(
    modifier: Modifier = Modifier,
    pathway: Pathway2,
    colors: PathwayColors,
    stats: PathwayStats2,
    hasPreTest: Boolean,
    expandedState: State<Float>,
    navActions: NavActions,
    indicatorHeight: Dp,
) {
    val viewModel = hiltViewModel<HomeViewModel>()
    val statusBarPaddings = WindowInsets.statusBars.asPaddingValues()
    val navigationBarPaddings = WindowInsets.navigationBars.asPaddingValues()
    // Remembered per pathway id so the due-count flow is only created again when the pathway
    // changes, not on every recomposition; otherwise collectAsState would restart and drop back to
    // null each time.
    val reviewsDue = remember(pathway.id) { viewModel.observePathwayDueCount(pathway.id) }.collectAsState(null)
    val haptics = LocalCalvevanHaptics.current
    Column(
        modifier = modifier
            .background(colors.naturalColor),
    ) {
        // Fades the status bar inset as the sheet expands. An expanded value of 0 gives the full
        // inset on the title and 1 gives none; the bottom row uses the value itself, so the
        // navigation bar inset grows as the title's shrinks.
        val alpha = 1f - expandedState.value
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.standard_padding)))

        Text(
            modifier = Modifier
                .ratioPadding(alpha = alpha, padding = statusBarPaddings, direction = LocalLayoutDirection.current)
                .padding(horizontal = dimensionResource(R.dimen.standard_padding)),
            text = pathway.title,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.calvevanTypography.h5Bold,
            color = colors.onVariantColorOne,
        )
        // Takes all height left over after the title and the action row, so the image and chip
        // area shrinks first when space is tight.
        Box(modifier = Modifier
            .fillMaxWidth()
            .weight(1f)) {
            // The image is only drawn once a URI is known; until then the area stays empty rather
            // than showing a placeholder.
            val uri = rememberCourseImage(pathway.featureImageMediaId, MediaSizeDto.MEDIUM).value.uri
            uri?.let {
                // Tinted with the pathway colour and scaled to fill the height, anchored
                // bottom-end, so the text column on the left can overlap it.
                Image(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .fillMaxHeight(),
                    painter = rememberAsyncImagePainter(model = it),
                    contentDescription = "SVG Image",
                    colorFilter = ColorFilter.tint(colors.onVariantColorOne),
                    contentScale = ContentScale.FillHeight,
                )
            }
            // Limited to 70% of the width so the subtitle and chip leave the right side of the
            // image uncovered.
            Column(
                modifier = Modifier
                    .fillMaxWidth(0.7f)
                    .fillMaxHeight()
                    .padding(start = dimensionResource(R.dimen.standard_padding)),
                horizontalAlignment = Alignment.Start,
            ) {
                val description = pathway.expertSubtitle
                // With no subtitle an empty weighted spacer takes its place, so the chip stays
                // pinned to the bottom of the image area either way.
                if (description != null) {
                    Text(
                        modifier = Modifier
                            .weight(1f)
                            .padding(bottom = dimensionResource(R.dimen.standard_padding)),
                        text = description,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.calvevanTypography.h6Normal,
                        color = colors.onVariantColorOne,
                    )
                } else {
                    Spacer(modifier = Modifier.weight(1f))
                }
                Surface(
                    shape = MaterialTheme.calvevanShapes.chipShape,
                    color = whiteTransparent25,
                ) {
                    // Any type not listed, including one added later, gets the standard chip
                    // label.
                    val joinText = when (pathway.pathwayType) {
                        PathwayType.AI -> stringResource(R.string.pathway_chip_ai)
                        PathwayType.COMMUNITY -> stringResource(R.string.pathway_chip_community)
                        PathwayType.COLLABORATION -> stringResource(R.string.pathway_chip_collaboration)
                        PathwayType.INTERNAL -> stringResource(R.string.pathway_chip_internal)
                        PathwayType.ENTERPRISE -> stringResource(R.string.pathway_chip_enterprise)
                        else -> stringResource(R.string.pathway_chip_standard)
                    }

                    Text(
                        modifier = Modifier.padding(
                            horizontal = dimensionResource(R.dimen.standard_padding),
                            vertical = dimensionResource(R.dimen.small_padding),
                        ),
                        text = joinText,
                        style = MaterialTheme.typography.body1,
                        color = colors.onVariantColorOne,
                    )
                }
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.small_padding)))
            }
        }

        Row(modifier = Modifier
            .fillMaxWidth()
            .background(colors.variantColorOne)
            .padding(dimensionResource(R.dimen.standard_padding))
            .padding(bottom = indicatorHeight)
            .ratioPadding(alpha = expandedState.value, padding = navigationBarPaddings, direction = LocalLayoutDirection.current),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Center) {
            // The actions stay hidden until the first due count arrives. The flow is collected
            // with an initial null, so null means "not loaded yet", not zero, and this keeps the
            // buttons from showing a count of zero before the real value is known.
            AnimatedVisibility(reviewsDue.value != null, enter = fadeIn()) {
                // Enrolled and downloaded: show the learn actions. The offline state picks the
                // branch only when enrolled; any pathway not enrolled falls to the enrol button at
                // the end, whatever its offline state.
                if (pathway.enrolled && pathway.offlineState == OfflineState.OFFLINE) {
                    LearnButtons(
                        modifier = Modifier.fillMaxWidth(),
                        reviewsDueCount = reviewsDue.value ?: 0,
                        hasReviews = stats.sectionsCount > stats.sectionReadCount,
                        onFirst = { navActions.openNotesForPathway(pathway.id) },
                        onSecond = { navActions.openSectionsForPathway(pathway.id) },
                        onThird = { navActions.openCardsForPathway(pathway.id) },
                        showPreTest = hasPreTest && stats.sectionReadCount == 0,
                    )
                } else if (pathway.enrolled && pathway.offlineState == OfflineState.DOWNLOADING) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(
                            modifier = Modifier.padding(
                                vertical = dimensionResource(R.dimen.small_padding),
                            ),
                            text = stringResource(R.string.island_details_downloading_path),
                            style = MaterialTheme.typography.h6,
                            color = colors.onVariantColorOne,
                        )
                        LinearProgressIndicator(
                            modifier = Modifier
                                .fillMaxWidth(0.75f)
                                .padding(bottom = dimensionResource(R.dimen.standard_padding)),
                        )
                    }
                } else if (pathway.enrolled && pathway.offlineState == OfflineState.NOT_OFFLINE) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(
                            modifier = Modifier.padding(
                                vertical = dimensionResource(R.dimen.small_padding),
                            ),
                            text = stringResource(R.string.island_details_downloading_failed),
                            style = MaterialTheme.typography.body1,
                            color = colors.onVariantColorOne,
                        )
                        StandardButton(
                            onClick = { viewModel.enroll(pathway) },
                            stringId = R.string.island_details_btn_enroll_retry,
                        )
                    }
                } else {
                    StandardButton(
                        onClick = { haptics.dialogActionInfo(); viewModel.enroll(pathway) },
                        stringId = R.string.island_details_btn_enroll,
                        labelComposable = {
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Center,
                            ) {
                                // A 66% corner radius on a square gives a near-circular badge
                                // behind the arrow.
                                Surface(
                                    RoundedCornerShape(percent = 66),
                                    color = MaterialTheme.colors.secondary,
                                    modifier = Modifier.size(dimensionResource(R.dimen.really_big_padding)),
                                ) {
                                    Box(
                                        modifier = Modifier.fillMaxSize(),
                                        contentAlignment = Alignment.Center,
                                    ) {
                                        Icon(
                                            painter = painterResource(R.drawable.ic_baseline_arrow_forward_24),
                                            modifier = Modifier
                                                .padding(vertical = dimensionResource(R.dimen.small_padding))
                                                .size(dimensionResource(R.dimen.big_icon_size)),
                                            contentDescription = stringResource(R.string.cd_cta),
                                            tint = MaterialTheme.colors.onSecondary,
                                        )
                                    }
                                }
                                Spacer(modifier = Modifier.size(dimensionResource(R.dimen.really_small_padding)))
                                Text(
                                    text = stringResource(R.string.island_details_btn_enroll),
                                    textAlign = TextAlign.Center,
                                    style = MaterialTheme.calvevanTypography.h5Bold,
                                    color = MaterialTheme.colors.onSecondary,
                                )
                            }
                        },
                    )
                }
            }
        }
    }
}
