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
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.WindowInsets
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.dimensionResource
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
import xyz.calvevan.util.haptics.LocalCalvevanHaptics
import xyz.calvevan.util.ratioPadding

// Standard bitmap header of the Pathway sheet: feature image, title, expert subtitle, chip,
// and the enrol, download and learn controls.
@Composable
private fun PathwayStandardBitmapHeader(
    modifier: Modifier = Modifier,
    pathway: Pathway2,
    colors: PathwayColors,
    stats: PathwayStats2,
    hasPreTest: Boolean,
    expandedState: State<Float>,
    actions: NavActions,
    indicatorHeight: Dp
) {
    // This obtains the HomeViewModel, used here for due counts and enrolment.
    val vm: HomeViewModel = hiltViewModel()
    val statusBarPadding = WindowInsets.statusBars.asPaddingValues()
    val navBarPadding = WindowInsets.navigationBars.asPaddingValues()
    // The flow is keyed on pathway.id, so it is rebuilt only when the sheet shows a different
    // pathway, not on every recomposition. The null initial value means the count is still
    // loading.
    val reviewsDueCount by remember(pathway.id) { vm.observePathwayDueCount(pathway.id) }.collectAsState(null)
    val haptics = LocalCalvevanHaptics.current
    Box(
        modifier = modifier.background(colors.naturalColor)
    ) {
        // With no feature image, only the background color of the enclosing Box shows.
        pathway.featureImageBitmapMediaId?.let {
            val mediaRes by rememberCourseImage(it, MediaSizeDto.MEDIUM)
            mediaRes.uri?.let { uri ->
                Image(
                    painter = rememberAsyncImagePainter(uri),
                    contentDescription = "Path Feature Image",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }
            // The tint is drawn whenever a feature media id exists, even while the image uri is
            // still null. This keeps text contrast the same before and after the image loads.
            Spacer(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colors.naturalColor.copy(0.6f))
            )
        }
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.standard_padding)))
            // The title is capped at two lines and ellipsized. The shadow keeps it readable over
            // the tinted image.
            Text(
                pathway.title,
                modifier = Modifier
                    .ratioPadding(1f - expandedState.value, statusBarPadding, LocalLayoutDirection.current)
                    .padding(
                        horizontal = dimensionResource(id = R.dimen.standard_padding)
                    ),
                color = colors.onVariantColorOne,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.calvevanTypography.h5Bold.copy(
                    shadow = Shadow(
                        color = Color.Black, offset = Offset(4f, 4f), blurRadius = 8f
                    )
                )
            )
            // This column takes all the height left between the title and the button row.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(
                        start = dimensionResource(R.dimen.standard_padding)
                    ),
                horizontalAlignment = Alignment.Start,
            ) {
                // Both branches take weight 1, so the chip always sits at the bottom of this
                // column, with or without a subtitle.
                if (pathway.expertSubtitle == null) {
                    //just an empty filler
                    Spacer(modifier = Modifier.weight(1f))
                } else {
                    Text(
                        pathway.expertSubtitle,
                        modifier = Modifier
                            .weight(1f)
                            .padding(bottom = dimensionResource(R.dimen.standard_padding)),
                        color = colors.onVariantColorOne,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.calvevanTypography.h6Normal.copy(
                            shadow = Shadow(
                                color = Color.Black, offset = Offset(4f, 4f), blurRadius = 8f
                            )
                        )
                    )
                }
                Surface(
                    shape = MaterialTheme.calvevanShapes.chipShape,
                    color = colors.naturalColor
                ) {
                    // Types without their own label fall back to the standard chip text.
                    val labelRes = when (pathway.pathwayType) {
                        PathwayType.AI -> R.string.pathway_chip_ai
                        PathwayType.COMMUNITY -> R.string.pathway_chip_community
                        PathwayType.COLLABORATION -> R.string.pathway_chip_collaboration
                        PathwayType.INTERNAL -> R.string.pathway_chip_internal
                        PathwayType.ENTERPRISE -> R.string.pathway_chip_enterprise
                        else -> R.string.pathway_chip_standard
                    }
                    Text(
                        stringResource(labelRes),
                        modifier = Modifier.padding(
                            horizontal = dimensionResource(id = R.dimen.standard_padding),
                            vertical = dimensionResource(id = R.dimen.small_padding)
                        ),
                        color = colors.naturalContrastColor,
                        style = MaterialTheme.typography.body1
                    )
                }
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.small_padding)))
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.Black.copy(0.2f))
                    .padding(dimensionResource(id = R.dimen.standard_padding))
                    .padding(bottom = indicatorHeight)
                    .ratioPadding(expandedState.value, navBarPadding, LocalLayoutDirection.current),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // Nothing in this row is shown until the first due-review count arrives.
                // collectAsState starts at null, so the enrol or learn controls never flash with a
                // count that has not loaded yet.
                AnimatedVisibility(
                    reviewsDueCount != null,
                    enter = fadeIn()
                ) {
                    // The state is checked in order. Enrolled and offline shows learning, enrolled
                    // and downloading shows progress, and enrolled but not offline shows a retry.
                    // Anything else, including every unenrolled pathway, shows the enrol button
                    // whatever its offline state.
                    if (pathway.enrolled && pathway.offlineState == OfflineState.OFFLINE) {
                        LearnButtons(
                            modifier = Modifier.fillMaxWidth(),
                            dueReviewsCount = reviewsDueCount ?: 0,
                            hasMoreTopics = stats.sectionsCount > stats.sectionReadCount,
                            { actions.learn(pathway) },
                            { actions.dueReviews(pathway) },
                            { actions.quiz(pathway) },
                            shouldShowTakeTestPrompt = hasPreTest && stats.sectionReadCount == 0
                        )
                    } else if (pathway.enrolled && pathway.offlineState == OfflineState.DOWNLOADING) {
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                stringResource(id = R.string.island_details_downloading_path),
                                modifier = Modifier.padding(vertical = dimensionResource(id = R.dimen.small_padding)),
                                color = colors.onVariantColorOne,
                                style = MaterialTheme.typography.h6
                            )
                            LinearProgressIndicator(
                                modifier = Modifier
                                    .fillMaxWidth(0.75f)
                                    .padding(bottom = dimensionResource(id = R.dimen.standard_padding))
                            )
                        }
                    } else if (pathway.enrolled && pathway.offlineState == OfflineState.NOT_OFFLINE) {
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                stringResource(id = R.string.island_details_downloading_failed),
                                modifier = Modifier.padding(vertical = dimensionResource(id = R.dimen.small_padding)),
                                color = colors.onVariantColorOne,
                                style = MaterialTheme.typography.body1
                            )
                            StandardButton(
                                onClick = { vm.enroll(pathway) },
                                textRes = R.string.island_details_btn_enroll_retry
                            )
                        }
                    } else {
                        StandardButton(
                            onClick = {
                                haptics.click()
                                vm.enroll(pathway)
                            },
                            textRes = R.string.island_details_btn_enroll,
                            icon = { Icon(Icons.Filled.Add, contentDescription = null) }
                        )
                    }

                }
            }
        }
    }
}
