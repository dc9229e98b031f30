/*
 * Builds the Compose screens for viewing another user's public profile and for reporting that
 * profile. PublicProfileScreen collects several flows from PublicProfileViewModel: the public
 * profile, a loading flag, the full pathway catalogue, the logged-in user's path ids and their
 * private profile. From that state it picks one body: a hidden notice, a spinner, an empty notice,
 * or PublicProfilePathList. PublicProfilePathList splits the profile's path records by completion
 * rate and matches each record to its Pathway2 by id. It then renders each match as a
 * PathwayInProgress or PathwayCompleted card, and both cards draw a centre-cropped square of the
 * feature image between hexagon borders. ReportProfileScreen keeps the picked reason in local
 * state, submits it through the view model and navigates back once reportingUserState reaches
 * SUCCESS.
 */
package xyz.calvevan.ui.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import coil.compose.AsyncImage
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import java.util.UUID
import xyz.calvevan.R
import xyz.calvevan.dto.profile.PublicPathDataDto
import xyz.calvevan.repo.model.Pathway2
import xyz.calvevan.repo.model.UserProfileEntity
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.size
import androidx.compose.material.LocalContentColor
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import xyz.calvevan.compose.ui.hexMap.painting.HexDrawPrimitives
import xyz.calvevan.compose.ui.util.dashedBorder
import xyz.calvevan.dto.MediaSizeDto
import xyz.calvevan.dto.rating.PathRatingDto
import xyz.calvevan.ui.common.Avatar2
import xyz.calvevan.ui.common.rememberCourseImageBitmap
import xyz.calvevan.ui.theme.calvevanColors
import xyz.calvevan.ui.theme.calvevanTypography
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import xyz.calvevan.ui.common.StandardButton
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import xyz.calvevan.ui.NavActions
import xyz.calvevan.util.AnalyticsEvent
import xyz.calvevan.util.LocalAnalytics
import java.time.Duration
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import xyz.calvevan.dto.metric.ReportedUserReason
import xyz.calvevan.repo.model.OperationState
import xyz.calvevan.ui.common.CalvevanButtonDefaults

/**
 * Draws nothing until allPaths holds a non-null list, because every card needs the full Pathway2
 * for its record. Records whose pathId has no match in that list are skipped. A record counts as
 * completed only when completionRate is exactly 1f. Any other value goes to the in-progress
 * section, including 0.999f or anything above 1.
 */
@Composable
fun PublicProfilePathList(
    modifier: Modifier = Modifier,
    paths: List<PublicPathDataDto>?,
    allPaths: State<List<Pathway2>?>,
    isLoggedInUser: Boolean,
    ratingsPublic: Boolean,
    onClickPath: (id: UUID) -> Unit,
    loggedInUserPathIds: List<UUID>? = null,
    privateProfile: UserProfileEntity? = null,
) {
    // derivedStateOf reads allPaths.value, so the id map is rebuilt only when that State changes,
    // not on every recomposition. The remember has no key, so it keeps reading the State object
    // passed on first composition. If two pathways share an id, associateBy keeps the later one.
    val allPathsMap by remember {
        derivedStateOf {
            allPaths.value?.associateBy { it.id }
        }
    }

    // Both splits are keyed on the paths list, so they are recomputed only when a different list
    // is passed. A null list yields null for both splits, and then neither section header appears.
    val activePaths = remember(paths) {
        paths?.filter { it.completionRate != 1f }
    }

    val completedPaths = remember(paths) {
        paths?.filter { it.completionRate == 1f }
    }

    // The whole column, headers included, waits for the map. An empty but non-null catalogue still
    // enters this block, and every lookup inside it then misses.
    allPathsMap?.let { pathsMap ->
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The header depends on the split records, not on matched pathways. It therefore shows
            // whenever an in-progress record exists, even if none of those records resolves to a
            // card.
            if (activePaths?.isNotEmpty() == true) {
                Text(
                    text = stringResource(R.string.public_profile_path_list_in_progress),
                    modifier = Modifier.padding(bottom = dimensionResource(R.dimen.standard_padding) * 1.5f),
                    style = MaterialTheme.typography.h5
                )
                activePaths.forEach {
                    // Lookup by the record's pathId. The click handler below reports pathway.id,
                    // which is the same key, so the caller receives the catalogue id.
                    val pathway = pathsMap[it.pathId]
                    if (pathway != null) {
                        PathwayInProgress(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = dimensionResource(R.dimen.standard_padding)),
                            pathway2 = pathway,
                            progress = it.completionRate,
                            mastery = it.masteryRate,
                            isLoggedInUser = isLoggedInUser,
                            rating = it.rating,
                            ratingsPublic = ratingsPublic,
                            onClick = {
                                onClickPath(pathway.id)
                            },
                            inCommon = loggedInUserPathIds?.contains(pathway.id) == true,
                            privateProfile = privateProfile,
                        )
                    }
                }
            }
            // Completed paths get their own header. The spacer above it is added only when an
            // in-progress section was drawn, so a profile with only completed paths starts
            // directly with this header.
            if (completedPaths?.isNotEmpty() == true) {
                if (activePaths?.isNotEmpty() == true) {
                    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.medium_padding)))
                }

                Text(
                    text = stringResource(R.string.public_profile_path_list_completed),
                    modifier = Modifier.padding(bottom = dimensionResource(R.dimen.standard_padding) * 1.5f),
                    style = MaterialTheme.typography.h5
                )

                // Completed cards take mastery and rating but no progress value, because their
                // image is drawn at full colour without the progress blend.
                completedPaths.forEach {
                    val pathway = pathsMap[it.pathId]
                    if (pathway != null) {
                        PathwayCompleted(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = dimensionResource(R.dimen.standard_padding)),
                            pathway2 = pathway,
                            mastery = it.masteryRate,
                            isLoggedInUser = isLoggedInUser,
                            rating = it.rating,
                            ratingsPublic = ratingsPublic,
                            onClick = {
                                onClickPath(pathway.id)
                            },
                            inCommon = loggedInUserPathIds?.contains(pathway.id) == true,
                            privateProfile = privateProfile,
                        )
                    }
                }
            }
        }
    }
}

/**
 * The box reserves a minimum height of half the screen width: on a 400dp wide screen that is at
 * least 200dp. Its translucent gray background fills that space before and around the image.
 * ContentScale.Fit keeps the whole image visible at its aspect ratio within the full width.
 */
@Composable
private fun UserImage(url: String?) {

    val configuration = LocalConfiguration.current

    val shape = RectangleShape

    Box(
        modifier = Modifier
            .background(
                color = Color.Gray.copy(alpha = 0.25f),
                shape = shape
            )
            .clip(shape)
            .heightIn(min = (configuration.screenWidthDp / 2).dp)
            .fillMaxWidth()
    ) {
        AsyncImage(
            model = url,
            contentDescription = null,
            contentScale = ContentScale.Fit,
            modifier = Modifier
                .fillMaxWidth()
        )
    }
}

// Card for a pathway in progress: hexagon graphic, title and rating line.
@Composable
fun PathwayInProgress(
    modifier: Modifier = Modifier,
    pathway2: Pathway2,
    progress: Float,
    mastery: Float,
    isLoggedInUser: Boolean,
    rating: PathRatingDto?,
    ratingsPublic: Boolean,
    onClick: () -> Unit,
    inCommon: Boolean = false,
    privateProfile: UserProfileEntity? = null,
) {
    // Only naturalColor from the pathway's colour set is used here, for the title text.
    val colors = pathway2.pathwayColors
    // Remembered once per card, so the same primitives object serves every redraw of this canvas.
    val primitives = remember {
        HexDrawPrimitives()
    }
    // A saturation of 0 turns the colour matrix into a grayscale filter. It is remembered so each
    // recomposition does not build a new matrix.
    val masteredFilter = remember {
        ColorFilter.colorMatrix(
            ColorMatrix().apply {
                setToSaturation(0f)
            }
        )
    }

    val shape = MaterialTheme.shapes.large

    // Delegated read of the loaded bitmap state. While the bitmap is null, the canvas draws only
    // the two hexagon borders.
    val featureImage by rememberCourseImageBitmap(pathway2.featureImageBitmapMediaId, MediaSizeDto.MEDIUM)

    // Modifier order matters here. The rounded background is painted first, the whole padded area
    // is clickable, and the dashed border wraps the click area. The inner padding comes last so
    // the content sits inside the border. height(IntrinsicSize.Max) gives the row a fixed height,
    // which lets the avatar column's fillMaxHeight stretch to the tallest child.
    Row(
        modifier = modifier
            .background(
                MaterialTheme.calvevanColors.onShelfSurfaceSurface,
                shape
            )
            .clickable(onClick = onClick)
            .dashedBorder(
                8.dp,
                MaterialTheme.colors.onBackground,
                width = dimensionResource(R.dimen.border_thin),
                alpha = 0.7f
            )
            .height(IntrinsicSize.Max)
            .padding(dimensionResource(id = R.dimen.standard_padding)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val canvasBackgroundColor = MaterialTheme.calvevanColors.onShelfSurfaceSurface
        val borderColor = MaterialTheme.calvevanColors.onBackground.copy(alpha = 0.7f)

        // Drawing moves the origin to the canvas centre before calling the hexagon primitives and
        // moves it back at the end; the second translate exactly undoes the first. Paint order is
        // dashed outer border, then the image layers, then a solid border at 0.87 scale drawn on
        // top in the row's background colour.
        Canvas(
            modifier = Modifier.size(dimensionResource(id = R.dimen.intermediate_widget_size)),
            onDraw = {
                val halfWidth = size.width / 2f
                val halfHeight = size.height / 2f

                drawContext.transform.translate(halfWidth, halfHeight)
                primitives.dashedBorder(this, SolidColor(borderColor))

                val image = featureImage.bitmap

                if (image != null) {
                    // The crop side is the shorter edge. For a 300x200 bitmap the side is 200, and
                    // the branches below give an offset of (50, 0), which takes the middle 200x200
                    // region.
                    val imageSize = minOf(image.width, image.height)

                    // Square crop taken from the centre of the image
                    val srcSize = IntSize(imageSize, imageSize)
                    // A tall 200x300 bitmap gives an offset of (0, 50). A wide one gives (x, 0). A
                    // square one uses the whole image from the origin.
                    val srcOffset = when {
                        image.width < image.height -> {
                            IntOffset(
                                0,
                                (image.height - image.width) / 2
                            )
                        }
                        image.width > image.height -> {
                            IntOffset(
                                (image.width - image.height) / 2,
                                0
                            )
                        }
                        else -> {
                            IntOffset.Zero
                        }
                    }

                    // Desaturated image first, then the coloured image drawn over it
                    primitives.drawBitmapImage(this, BitmapPainter(image, srcOffset, srcSize), true, 0.85f, 0.5f, colorFilter = masteredFilter)

                    // The coloured layer's alpha is 1 - progress, clamped to 0.2..0.9. Progress
                    // 0.25 gives 0.75, progress 0 gives 1, which clamps to 0.9, and progress 0.95
                    // gives 0.05, which clamps to 0.2. The higher the progress, the more of the
                    // grayscale layer shows through.
                    primitives.drawBitmapImage(this, BitmapPainter(image, srcOffset, srcSize), true, 0.85f, alpha = (1f - progress).coerceIn(0.2f, 0.9f))
                }

                primitives.solidBorder(this, SolidColor(canvasBackgroundColor), scale = 0.87f)

                drawContext.transform.translate(-halfWidth, -halfHeight)
            },
        )

        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = dimensionResource(R.dimen.standard_padding)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = pathway2.shortTitle,
                color = colors.naturalColor,
                style = MaterialTheme.typography.h6
            )

            // Order of checks: a private-ratings profile always shows the private notice, even
            // when a rating exists. Only public ratings show the stars, and the no-rating text
            // appears only when ratings are public and rating is null.
            if (!ratingsPublic) {
                Text(
                    text = stringResource(id = R.string.public_profile_path_list_private_rating),
                    style = MaterialTheme.calvevanTypography.h6Normal.copy(fontStyle = FontStyle.Italic),
                    color = LocalContentColor.current.copy(
                        alpha = 0.6f
                    ),
                )
            } else if (rating != null) {
                // One star character per point of overallRating, so a rating of 3 gives three
                // stars. A rating of 0 or less gives an empty range and an empty string.
                val rateString = (0 until rating.overallRating).joinToString("") {
                    "\u2B50"
                }

                Text(
                    text = if (isLoggedInUser) {
                        // The same star string fills one of two format strings, chosen by whether
                        // the card belongs to the logged-in user.
                        stringResource(id = R.string.public_profile_path_list_rating_me, rateString)
                    } else {
                        stringResource(id = R.string.public_profile_path_list_rating_other, rateString)
                    },
                    style = MaterialTheme.calvevanTypography.h6Normal,
                )
            } else {
                Text(
                    text = stringResource(id = R.string.public_profile_path_list_no_rating),
                    style = MaterialTheme.calvevanTypography.h6Normal.copy(fontStyle = FontStyle.Italic),
                    color = LocalContentColor.current.copy(
                        alpha = 0.6f
                    ),
                )
            }
        }

        // The avatar column appears only for a shared path when the private profile is loaded. Its
        // weighted spacer pushes the avatar to the bottom of the row's height.
        if (inCommon && privateProfile != null) {
            Column(
                modifier = Modifier
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(modifier = Modifier.weight(1f))

                Avatar2(
                    userProfile = privateProfile,
                    size = dimensionResource(R.dimen.icon_small),
                    outlineSize = dimensionResource(R.dimen.border_thin),
                )
            }
        }
    }
}

/**
 * Same layout as PathwayInProgress, with these differences: a solid border and background tinted
 * by the pathway's natural colour, the full-colour image only, and a gold medal at the top of the
 * trailing column. The shared-path avatar is also hidden when isLoggedInUser is true.
 */
@Composable
fun PathwayCompleted(
    modifier: Modifier = Modifier,
    pathway2: Pathway2,
    mastery: Float,
    isLoggedInUser: Boolean,
    rating: PathRatingDto?,
    ratingsPublic: Boolean,
    onClick: () -> Unit,
    inCommon: Boolean = false,
    privateProfile: UserProfileEntity? = null
) {
    // The pathway's natural colour drives the tint, the border and the title on this card.
    val colors = pathway2.pathwayColors
    val onShelfSurfaceSurface = MaterialTheme.calvevanColors.onShelfSurfaceSurface
    val primitives = remember {
        HexDrawPrimitives()
    }
    // The State itself is kept rather than delegated. Its value is read inside the draw block, so
    // the canvas redraws when the bitmap arrives.
    val courseImageBitmap = rememberCourseImageBitmap(pathway2.featureImageBitmapMediaId, MediaSizeDto.MEDIUM)
    Row(
        modifier = modifier
            .background(colors.naturalColor.copy(alpha = 0.1f), shape = MaterialTheme.shapes.large)
            .border(
                dimensionResource(R.dimen.border_thin),
                colors.naturalColor,
                shape = MaterialTheme.shapes.large
            )
            .clickable(onClick = onClick)
            .height(IntrinsicSize.Max)
            .padding(dimensionResource(R.dimen.standard_padding)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The solid inner hexagon border must match the row behind it. That row shows a 10%
        // natural colour over the shelf surface, so the same blend is composited here into one
        // opaque colour.
        val canvasBackgroundColor = colors.naturalColor.copy(alpha = 0.1f).compositeOver(onShelfSurfaceSurface)
        val borderColor = MaterialTheme.calvevanColors.onBackground.copy(alpha = 0.7f)
        Canvas(modifier = Modifier.size(dimensionResource(R.dimen.intermediate_widget_size))) {
            // The scoped translate restores the origin when its block ends, so no manual inverse
            // translate is needed.
            translate(size.width / 2, size.height / 2) {
                primitives.dashedBorder(this, SolidColor(borderColor))
                courseImageBitmap.value.bitmap?.let { bitmap ->
                    // Crop the feature image to a centred square
                    val side = bitmap.width.coerceAtMost(bitmap.height)
                    val srcOffset = when {
                        bitmap.width < bitmap.height -> IntOffset(0, (bitmap.height - bitmap.width) / 2)
                        bitmap.width > bitmap.height -> IntOffset((bitmap.width - bitmap.height) / 2, 0)
                        else -> IntOffset.Zero
                    }
                    primitives.drawBitmapImage(
                        this,
                        BitmapPainter(bitmap, srcOffset, IntSize(side, side)),
                        true,
                        0.85f
                    )
                }
                primitives.solidBorder(this, SolidColor(canvasBackgroundColor), scale = 0.87f)
            }
        }
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = dimensionResource(R.dimen.standard_padding)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = pathway2.shortTitle,
                color = colors.naturalColor,
                style = MaterialTheme.typography.h6
            )
            if (!ratingsPublic) {
                Text(
                    text = stringResource(R.string.public_profile_path_list_private_rating),
                    color = LocalContentColor.current.copy(alpha = 0.6f),
                    style = MaterialTheme.calvevanTypography.h6Normal.copy(fontStyle = FontStyle.Italic)
                )
            } else if (rating != null) {
                // Builds the same star string as the in-progress card: overallRating 4 gives four
                // stars, and 0 or below gives an empty string.
                val stars = mutableListOf<String>()
                repeat(rating.overallRating) {
                    stars.add("\u2b50")
                }
                val starString = stars.joinToString("")
                Text(
                    text =
                    if (isLoggedInUser) stringResource(
                        R.string.public_profile_path_list_rating_me,
                        starString
                    ) else stringResource(
                        R.string.public_profile_path_list_rating_other,
                        starString
                    ),
                    style = MaterialTheme.calvevanTypography.h6Normal
                )
            } else {
                Text(
                    text = stringResource(R.string.public_profile_path_list_no_rating),
                    color = LocalContentColor.current.copy(alpha = 0.6f),
                    style = MaterialTheme.calvevanTypography.h6Normal.copy(fontStyle = FontStyle.Italic)
                )
            }
        }
        // fillMaxHeight works because the row has an intrinsic max height. The medal sits at the
        // top, and the weighted spacer pushes any avatar to the bottom.
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val goldMedal = R.drawable.ic_medal_gold
            Image(
                painter = painterResource(goldMedal),
                contentDescription = "gold medal",
                modifier = Modifier.size(dimensionResource(R.dimen.icon_small))
            )
            Spacer(modifier = Modifier.weight(1f))
            // The avatar needs three things at once: the viewer is someone else, the path is
            // shared with the logged-in user, and the private profile is loaded.
            if (!isLoggedInUser && inCommon && privateProfile != null) {
                Avatar2(
                    userProfile = privateProfile,
                    size = dimensionResource(R.dimen.icon_small),
                    outlineSize = dimensionResource(R.dimen.border_thin)
                )
            }
        }
    }
}

/**
 * The logged-in user sees an explanation and an enable button wired to enablePublicPathways. Any
 * other viewer sees a centred message filled with the handle, or with the literal fallback when
 * the handle is null.
 */
@Composable
fun PublicProfilePathListHidden(
    modifier: Modifier = Modifier,
    isLoggedInUser: Boolean,
    enablePublicPathways: () -> Unit,
    handle: String?,
) {
    Box(
        contentAlignment = Alignment.Center,
            modifier = modifier
        ) {
        if (isLoggedInUser) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(id = R.string.public_profile_path_list_hidden_me),
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(bottom = dimensionResource(id = R.dimen.standard_padding)),
                    style = MaterialTheme.calvevanTypography.h6Normal.copy(
                        fontStyle = FontStyle.Italic
                    )
                )
                StandardButton(
                    onClick = enablePublicPathways,
                    text = stringResource(R.string.btn_enable)
                )

            }
        } else if (!isLoggedInUser) {
            val notFoundMessage = "Unknown handle"
            Text(
                text = stringResource(
                    id = R.string.public_profile_path_list_hidden_other,
                    handle ?: notFoundMessage
                ),
                textAlign = TextAlign.Center,
                style = MaterialTheme.calvevanTypography.h4Normal.copy(
                    fontStyle = FontStyle.Italic
                )
            )
        }
    }
}

/**
 * Same split as the hidden notice. The owner gets a prompt and a get-started button calling toMap,
 * while other viewers get a message naming the handle, with the same literal fallback.
 */
@Composable
fun PublicProfilePathListEmpty(
    modifier: Modifier = Modifier,
    isLoggedInUser: Boolean,
    toMap: () -> Unit,
    handle: String?,
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        if (isLoggedInUser) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(R.string.public_profile_path_list_empty_me),
                    style = MaterialTheme.calvevanTypography.h6Normal.copy(fontStyle = FontStyle.Italic),
                    modifier = Modifier.padding(bottom = dimensionResource(R.dimen.standard_padding)),
                    textAlign = TextAlign.Center,
                )

                StandardButton(
                    onClick = toMap,
                    text = stringResource(R.string.btn_get_started),
                )
            }
        } else {
            Text(
                text = stringResource(
                    R.string.public_profile_path_list_empty_other,
                    handle ?: "Unknown handle"
                ),
                style = MaterialTheme.calvevanTypography.h4Normal.copy(fontStyle = FontStyle.Italic),
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Centres a primary-coloured spinner in whatever space the modifier gives it.
 */
@Composable
fun PublicProfileLoading(modifier: Modifier = Modifier) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = MaterialTheme.colors.primary)
    }
}

@Composable
fun PublicProfileScreen(
    navActions: NavActions,
) {
    // The view model supplies the handle, the clock and every flow collected below.
    val viewModel: PublicProfileViewModel = hiltViewModel()
    // Shared base modifier for both branches: full size, clear of the navigation bar, with
    // horizontal padding.
    val modifier = Modifier
        .fillMaxSize()
        .navigationBarsPadding()
        .padding(horizontal = dimensionResource(R.dimen.standard_padding))

    // Starting from an empty list means PublicProfilePathList's map is never null on this screen.
    // Until the catalogue arrives, cards are skipped, but section headers can still show.
    val allPaths: State<List<Pathway2>> = viewModel.allPaths.collectAsState(initial = listOf())
    val loggedInUserPathIds: List<UUID>? by viewModel.loggedInUserPathIds.collectAsState(null)
    val privateProfile: UserProfileEntity? by viewModel.privateProfile.collectAsState(null)

    // The local functions below are passed as function references to the buttons and list
    // callbacks.
    fun onHiddenClick() {
        // Hidden path lists have no action.
    }

    // Tapping a path card opens home with that path selected.
    fun onRatingClick(pathId: UUID) = navActions.navigateHomeWithPathOpen(pathId)

    fun onBackClick() {
        navActions.back()
    }

    fun onSettingsClick() = navActions.navigateToSettings()
    // This screen passes isLoggedInUser = false to the hidden and empty composables, so they show
    // their text branch and not the buttons wired to these handlers.
    fun onEmptyClick() = navActions.navigateToSettings()
    fun onHomeClick() = navActions.navigateToHome()

    val publicProfile by viewModel.publicProfile.collectAsState()
    val loadingHandle by viewModel.loadingHandle.collectAsState()

    val analytics = LocalAnalytics.current
    // Keyed on Unit, so the view event is logged once each time this screen enters composition,
    // not on recomposition.
    LaunchedEffect(Unit) {
        analytics.logEvent(AnalyticsEvent.PUBLIC_PROFILE_VIEW)
    }
    // Recomputed only when the creation instant changes. The instant is converted in the device's
    // time zone and formatted with the locale's LONG date style. A null instant gives an empty
    // string.
    val joinDate = remember(publicProfile?.created) {
        publicProfile?.created?.let {
            LocalDateTime.ofInstant(it, ZoneId.systemDefault())
                .format(DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG))
        } ?: ""
    }

    // The profile layout shows while loading as well as after loading. The not-found branch is
    // used when there is no handle, or when loading has finished with no profile.
    if (viewModel.handle != null && (publicProfile != null || loadingHandle)) {
        // Sets the default content colour for the profile branch, including the icons and the
        // hidden, empty and path-list text below.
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
                    // While loading, the avatar ids are null and the avatar is drawn from those
                    // nulls at the same size.
                    Avatar2(
                        modifier = Modifier.align(Alignment.Center),
                        bgGradientId = publicProfile?.avatarBackgroundGradient,
                        bodyId = publicProfile?.avatarBody,
                        gearId = publicProfile?.avatarGear,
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
                // The streak counts only if currentStreakDay is later than the view model clock's
                // now minus two days. A last streak day 36 hours ago keeps currentStreakLength,
                // while one 3 days ago shows 0.
                PublicProfileStatsRow(
                    modifier = Modifier.fillMaxWidth(),
                    streakCount = if (publicProfile?.currentStreakDay?.isAfter(
                            viewModel.clock.instant()
                                .minusMillis(Duration.ofDays(2).toMillis()),
                        ) == true
                    ) {
                        publicProfile?.currentStreakLength ?: 0
                    } else {
                        0
                    },
                    crownCount = (publicProfile?.challengeCrownsDiamond ?: 0) + (publicProfile?.challengeCrownsGold ?: 0),
                    tileCount = publicProfile?.completedTiles ?: 0,
                )
                Spacer(Modifier.size(dimensionResource(R.dimen.medium_padding)))
                // Branch order decides which body shows. A profile with pathwaysPublic == false
                // shows the hidden notice even if it has path data. A null profile shows the
                // spinner, an empty list shows the empty notice, and everything else, including a
                // null pathwayData, goes to the path list.
                when {
                    publicProfile?.pathwaysPublic == false -> {
                        Spacer(Modifier.weight(1f))
                        PublicProfilePathListHidden(
                            Modifier.fillMaxWidth(),
                            isLoggedInUser = false,
                            enablePublicPathways = ::onHiddenClick,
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
                            isLoggedInUser = false,
                            toMap = ::onEmptyClick,
                            handle = publicProfile?.handle,
                        )
                        Spacer(Modifier.weight(1f))
                    }
                    else -> {
                        PublicProfilePathList(
                            Modifier.fillMaxWidth(),
                            paths = publicProfile?.pathwayData,
                            allPaths = allPaths,
                            isLoggedInUser = false,
                            ratingsPublic = publicProfile?.ratingsPublic ?: true,
                            onClickPath = ::onRatingClick,
                            loggedInUserPathIds = loggedInUserPathIds,
                            privateProfile = privateProfile,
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
        // Not-found branch: the message and home button are centred in the full-size padded
        // column.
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

// Screen for reporting a public profile: it looks up the view model and its reporting state,
// lets the user pick a reason, and lays out the title, the reason list and the submit button.
@Composable
fun ReportProfileScreen(
    navActions: NavActions
) {

    // Reads the reporting state, the handle for the title and reportProfile from this view model.
    val pubViewModel: PublicProfileViewModel = hiltViewModel()
    val reportingState by pubViewModel.reportingUserState.collectAsState()
    // The chosen reason is held with remember, not rememberSaveable. The submit button is enabled
    // only while it is non-null, which is what makes the non-null assertion in its click handler
    // hold.
    var chosenReason: ReportedUserReason? by remember { mutableStateOf(null) }

    // The effect restarts on every change of reportingState and navigates back only when the state
    // is SUCCESS. Other states leave the screen in place.
    LaunchedEffect(reportingState) {
        if (reportingState == OperationState.SUCCESS) {
            // Reporting was successful. Should take the user back to the previous screen.
            navActions.back()
        }
    }

    CompositionLocalProvider(
        LocalContentColor provides MaterialTheme.colors.onBackground
    ) {

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.fillMaxSize()
                .systemBarsPadding()
                .padding(horizontal = dimensionResource(R.dimen.standard_padding))
                .verticalScroll(rememberScrollState())
        ) {

            // Top Bar with title.
            Box(
                modifier = Modifier.fillMaxWidth()
            ) {

                // navActions.back is passed directly as the click lambda here. Elsewhere the same
                // member is invoked with parentheses.
                IconButton(
                    onClick = navActions.back,
                    modifier = Modifier.align(Alignment.CenterStart)
                ) {
                    Icon(Icons.Default.ArrowBack, contentDescription = null)
                }

                // The title shows "@handle", or the literal "user" when the view model has no
                // handle.
                Text(
                    stringResource(
                        R.string.public_profile_report_title,
                        pubViewModel.handle?.let { "@$it" } ?: "user"
                    ),
                    modifier = Modifier.align(Alignment.Center),
                    style = MaterialTheme.typography.h5
                )
            }

            // The bar appears only during IN_PROGRESS and disappears for any other state.
            if (reportingState == OperationState.IN_PROGRESS) {
                LinearProgressIndicator(
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colors.primary
                )
            }

            // Info + reason picker.
            Divider(
                modifier = Modifier.padding(bottom = dimensionResource(R.dimen.standard_padding))
                    .fillMaxWidth()
                    .width(dimensionResource(R.dimen.border_standard)),
                color = LocalContentColor.current.copy(0.4f)
            )

            Text(
                stringResource(R.string.public_profile_report_text),
                modifier = Modifier.fillMaxWidth()
                    .padding(
                        vertical = dimensionResource(R.dimen.medium_padding)
                    ),
                style = MaterialTheme.typography.body1,
                textAlign = TextAlign.Start
            )

            // One row per enum constant, in declaration order. The when is exhaustive over the
            // three constants, so a new ReportedUserReason constant will not compile until it has
            // a string here.
            ReportedUserReason.values().forEachIndexed { _, reason ->
                val text = when (reason) {
                    ReportedUserReason.AVATAR -> stringResource(R.string.public_profile_report_reason_avatar)
                    ReportedUserReason.HANDLE -> stringResource(R.string.public_profile_report_reason_handle)
                    ReportedUserReason.OTHER -> stringResource(R.string.public_profile_report_reason_other)
                }
                // The selected reason's circle is filled with the primary colour, and the others
                // with the background colour.
                val color = if (chosenReason == reason) MaterialTheme.colors.primary
                else MaterialTheme.calvevanColors.background
                // Modifier order: the click area includes the bottom gap, because padding comes
                // after clickable. The surface background is applied after that padding, so the
                // gap between rows stays unpainted. The inner padding then insets the circle and
                // label.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.fillMaxWidth()
                        .clickable(onClick = { chosenReason = reason })
                        .padding(bottom = dimensionResource(R.dimen.medium_padding))
                        .background(
                            MaterialTheme.calvevanColors.alternativeSurface,
                            shape = MaterialTheme.shapes.medium
                        )
                        .padding(
                            horizontal = dimensionResource(R.dimen.standard_padding),
                            vertical = dimensionResource(R.dimen.medium_padding)
                        )
                ) {
                    // Acts as a radio indicator: a circle filled per selection and outlined in the
                    // current content colour.
                    Box(
                        modifier = Modifier.size(dimensionResource(R.dimen.icon_medium))
                            .background(color, shape = CircleShape)
                            .border(
                                dimensionResource(R.dimen.border_standard),
                                LocalContentColor.current,
                                shape = CircleShape
                            )
                    )
                    Text(
                        text,
                        modifier = Modifier.padding(start = dimensionResource(R.dimen.standard_padding)),
                        style = MaterialTheme.typography.h6
                    )
                }
            }

            // Report button.
            StandardButton(
                modifier = Modifier.fillMaxWidth(0.7f),
                onClick = {
                    pubViewModel.reportProfile(chosenReason!!)
                },
                text = stringResource(R.string.btn_submit),
                contentPadding = CalvevanButtonDefaults.contentPaddingMedium,
                enabled = chosenReason != null
            )
        }
    }
}
