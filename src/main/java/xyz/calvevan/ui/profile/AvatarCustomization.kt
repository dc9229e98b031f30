/*
 * Builds the avatar customization screen: a large avatar preview at the top, then choosers for
 * body, headgear and background gradient. The screen collects the view model's profile, usable
 * parts and streak-day flows as Compose state and passes them down. Each chooser filters the
 * shared parts list by type and marks as selected the part whose id equals the matching profile
 * field. Image parts are laid out in pager pages of eight, as two rows of four, while gradients
 * sit in one horizontally scrolling row of circles. A tap sends a part id, or null for a blank
 * choice, to viewModel.usePart with the chooser's type.
 */
package xyz.calvevan.ui.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import kotlin.math.ceil
import xyz.calvevan.R
import xyz.calvevan.compose.ui.util.LoadState
import xyz.calvevan.dto.MediaSizeDto
import xyz.calvevan.dto.challenge.CrownType
import xyz.calvevan.repo.model.AvatarPartEntity
import xyz.calvevan.repo.model.AvatarPartType
import xyz.calvevan.ui.NavActions
import xyz.calvevan.ui.common.Avatar2
import xyz.calvevan.ui.common.PagerDots
import xyz.calvevan.ui.common.rememberCourseImageBitmap
import xyz.calvevan.ui.theme.calvevanColors
import xyz.calvevan.util.parse

@Composable
fun AvatarCustomizationScreen(navActions: NavActions) {
    val viewModel: AvatarCustomizationViewModel = hiltViewModel()
    // The initial values mean the first frames draw with no profile and empty choosers, until the
    // flows emit.
    val profile by viewModel.privateProfile.collectAsState(initial = null)
    val usableParts by viewModel.usableParts.collectAsState(initial = emptyList())
    val possibleStreakDay by viewModel.possibleStreakDay.collectAsState(initial = null)

    // Text and Icon inside default to onBackground from here, and PagerDots reads this same value
    // through LocalContentColor.current.
    CompositionLocalProvider(
        LocalContentColor provides MaterialTheme.colors.onBackground
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding()
                .padding(horizontal = 10.dp)
                .verticalScroll(rememberScrollState()), horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = dimensionResource(id = R.dimen.medium_padding))
            ) {
                // With no streak day yet, or none at all, the avatar is drawn with CrownType.NONE.
                val crownType = possibleStreakDay?.crownType ?: CrownType.NONE
                Avatar2(
                    modifier = Modifier.align(Alignment.Center),
                    userProfile = profile,
                    size = 150.dp,
                    outlineSize = 6.dp,
                    crownType = crownType,
                )
                IconButton(
                    onClick = {
                        navActions.back()
                    }, modifier = Modifier.align(Alignment.TopStart)
                ) {
                }
            }
            // Body is the only image chooser built with addBlankChoice = false, so nothing is put
            // before the body parts.
            ImagePartChooser(
                modifier = Modifier
                    .padding(bottom = dimensionResource(R.dimen.medium_padding)),
                title = stringResource(R.string.avatar_customization_choose_body),
                usableParts = usableParts,
                type = AvatarPartType.BODY,
                selectedItem = profile?.avatarBody,
                onChoose = { viewModel.usePart(partId = it, type = AvatarPartType.BODY) },
                addBlankChoice = false,
            )
            // Headgear keeps the default addBlankChoice = true, so AvatarPartEntity.blank()
            // becomes the first cell of its first page.
            ImagePartChooser(
                modifier = Modifier.padding(bottom = dimensionResource(R.dimen.medium_padding)),
                title = stringResource(R.string.avatar_customization_choose_headgear),
                usableParts = usableParts,
                type = AvatarPartType.HEADGEAR,
                selectedItem = profile?.avatarGear,
                onChoose = { viewModel.usePart(partId = it, AvatarPartType.HEADGEAR) }
            )
            // GradientChooser's callback takes a non-null String, so this chooser has no way to
            // send null.
            GradientChooser(
                modifier = Modifier.padding(bottom = dimensionResource(R.dimen.medium_padding)),
                title = stringResource(R.string.avatar_customization_choose_background),
                usableParts = usableParts,
                type = AvatarPartType.GRADIENT,
                selectedItem = profile?.avatarBackgroundGradient,
                onChoose = { viewModel.usePart(partId = it, AvatarPartType.GRADIENT) })
        }
    }
}

@Composable
private fun ImagePartChooser(
    modifier: Modifier = Modifier,
    title: String,
    usableParts: List<AvatarPartEntity>,
    type: AvatarPartType,
    selectedItem: String?,
    onChoose: (String?) -> Unit,
    addBlankChoice: Boolean = true,
) {
    // The filtered list is keyed only on usableParts, so it is rebuilt when that list changes and
    // not when type or addBlankChoice change.
    val parts = remember(usableParts) {
        val parts = usableParts.filter { it.type == type }
        if (addBlankChoice) {
            listOf(AvatarPartEntity.blank()) + parts
        } else {
            parts
        }
    }
    // There are eight cells per page, so the count is rounded up. For example, 9 parts give ceil(9
    // / 8) = 2 pages, 8 parts give 1, and 0 parts give 0.
    val pages = ceil(parts.size.toFloat() / 8).toInt()
    val pagerState = rememberPagerState(
        pageCount = { pages }
    )
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(bottom = dimensionResource(R.dimen.standard_padding)),
            style = MaterialTheme.typography.h6,
            textAlign = TextAlign.Center
        )
        // Page p shows parts p*8 up to p*8+7. For 9 parts, page 1 takes subList(8, 9), which holds
        // one part, and take(8) leaves it at one.
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxWidth()) { page ->
            val partsOnPage = parts.subList(page * 8, parts.size).take(8)
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.Start
            ) {
                // The first row draws indices 0 to 3 of the page's slice.
                ImagePartRow(
                    partsOnPage = partsOnPage,
                    selectedItem = selectedItem,
                    partStartIndex = 0,
                    onChoose = onChoose
                )
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.standard_padding)))
                // The second row draws indices 4 to 7. On a short page, the indices past the
                // slice's end become empty cells.
                ImagePartRow(
                    partsOnPage = partsOnPage,
                    selectedItem = selectedItem,
                    partStartIndex = 4,
                    onChoose = onChoose
                )


            }
        }
        // With one page or none there is nothing to swipe, so the dots are left out.
        if (pages > 1) {
            PagerDots(
                modifier = Modifier.padding(
                    top = dimensionResource(R.dimen.standard_padding),
                    bottom = dimensionResource(R.dimen.small_padding)
                ),
                size = 10.dp,
                color = LocalContentColor.current,
                pagerState = pagerState,
                pages = pages
            )
        }
    }
}

@Composable
fun ImagePartRow(
    partsOnPage: List<AvatarPartEntity>,
    selectedItem: String?,
    partStartIndex: Int,
    onChoose: (String?) -> Unit
) {
    Row(
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top,
    ) {
        // Each row always has four cells, partStartIndex to partStartIndex + 3. getOrNull gives
        // null for an index past the end of partsOnPage instead of throwing.
        for (i in partStartIndex..partStartIndex + 3) {
            val part = partsOnPage.getOrNull(i)
            // The gap goes only between cells, so a row has three gaps and none at its edges.
            if (i > partStartIndex) {
                Spacer(modifier = Modifier.width(dimensionResource(R.dimen.standard_padding)))
            }
            // An empty cell takes the same weight and square shape as a real one. This keeps cell
            // sizes the same on a partly filled row as on a full one.
            if (part == null) {
                Spacer(
                    modifier = Modifier
                        .weight(1f)
                        .aspectRatio(1f)
                )
                continue
            }
            // Every cell is square and shares the row width equally. The selected one, found by
            // comparing its id with selectedItem, gets the shelfSurface fill.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .aspectRatio(1f)
                    .background(
                        if (part.id == selectedItem) MaterialTheme.calvevanColors.shelfSurface else Color.Transparent,
                        MaterialTheme.shapes.medium
                    )
                    .border(
                        dimensionResource(R.dimen.border_standard), when (part.id) {
                            // The border is full strength only on the selected cell. All other
                            // cells use the same colour at alpha 0.7.
                            selectedItem -> MaterialTheme.calvevanColors.onShelfSurface
                            else -> {
                                MaterialTheme.calvevanColors.onShelfSurface.copy(alpha = 0.7f)
                            }
                        }, shape = MaterialTheme.shapes.medium
                    )
                    .clickable(onClick = {
                        onChoose(if (part.type == AvatarPartType.UNKOWN) null else part.id)
                    }),
                contentAlignment = Alignment.Center
            ) {
                // The bitmap is looked up at SMALL size for each cell before the type check. Its
                // load state then picks the branch below for parts that are not UNKOWN.
                val imageBitmap = rememberCourseImageBitmap(part.mediaId, MediaSizeDto.SMALL)
                // An UNKOWN part always shows the blank-choice icon at 30% size and half alpha,
                // whatever the bitmap's state.
                if (part.type == AvatarPartType.UNKOWN) {
                    Icon(
                        painterResource(R.drawable.ic_blank_choice),
                        contentDescription = "Error",
                        modifier = Modifier
                            .fillMaxSize(0.3f)
                            .alpha(0.5f)
                    )
                } else if (imageBitmap.value.state == LoadState.LOADING) {
                    CircularProgressIndicator(
                        color = MaterialTheme.colors.primary,
                        modifier = Modifier.fillMaxSize(0.5f)
                    )
                } else if (imageBitmap.value.state == LoadState.SUCCESS) {
                    Image(
                        bitmap = imageBitmap.value.bitmap!!,
                        contentDescription = "avatar image",
                        modifier = Modifier.fillMaxSize(0.8f),
                        contentScale = ContentScale.Fit
                    )
                } else {
                    Icon(
                        painterResource(R.drawable.ic_edit_type_other),
                        contentDescription = "Error",
                        modifier = Modifier.fillMaxSize(0.5f)
                    )
                }
            }
        }
    }
}

@Composable
private fun GradientChooser(
    modifier: Modifier = Modifier,
    title: String,
    usableParts: List<AvatarPartEntity>,
    type: AvatarPartType,
    selectedItem: String?,
    onChoose: (String) -> Unit
) {
    // Only parts of the given type with a non-null, non-empty gradient list are kept. This is what
    // lets part.gradient!! below hold.
    val gradientParts = remember(usableParts) {
        usableParts.filter { it.type == type && !it.gradient.isNullOrEmpty() }
    }
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(bottom = dimensionResource(R.dimen.standard_padding)),
            style = MaterialTheme.typography.h6,
            textAlign = TextAlign.Center
        )
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier.horizontalScroll(
                rememberScrollState()
            )
        ) {
            // Each gradient is a circle in one row that scrolls sideways, so there is no paging
            // here.
            for (part in gradientParts) {
                // The parsed colours run from top to bottom in list order. For example, a list of
                // two strings gives a two-stop vertical gradient.
                val gradient = Brush.verticalGradient(
                    colors = part.gradient!!.map { Color.parse(it) },
                )
                // The outer box is a min_touch_target_size square that takes the tap. The circle
                // fill and border are added only when part.id equals selectedItem.
                Box(
                    modifier = Modifier
                        .size(dimensionResource(R.dimen.min_touch_target_size))
                        .clickable {
                            onChoose(part.id)
                        }
                        .then(
                            if (selectedItem == part.id) Modifier.background(
                                color = MaterialTheme.calvevanColors.shelfSurface, shape = CircleShape
                            ).border(
                                dimensionResource(R.dimen.border_standard),
                                color = MaterialTheme.calvevanColors.onShelfSurface,
                                shape = CircleShape
                            ) else Modifier
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // The gradient circle fills 65% of the box, so the selection circle behind it
                    // shows as a ring.
                    Box(
                        modifier = Modifier
                            .fillMaxSize(0.65f)
                            .background(gradient, shape = CircleShape)
                    )
                }
            }
        }
    }
}
