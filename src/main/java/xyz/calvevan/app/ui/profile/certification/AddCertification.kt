/*
 * Lists the certifications the user is not yet enrolled in as coloured cards and enrolls the user
 * in one on request, either at once or after a self-assessment step. AddCertificationScreen
 * collects three view-model streams: the unenrolled list, the certification now enrolling, and a
 * completion flag that sends the user back. A card's button either enrolls directly or, when the
 * cached definition carries a prior key, stores the card in priorSelection. Two AnimatedVisibility
 * panes then swap the list for SelectPrior. SelectPrior lets the user pick one of the prior key's
 * grades and hands that grade's ability level and the prior's standard error to the same enroll
 * call.
 */
package xyz.calvevan.app.ui.profile.certification

import androidx.compose.animation.AnimatedVisibility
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
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import jallalix.android.util.R
import xyz.calvevan.components.basic.AvatarigamiInCircle
import xyz.calvevan.components.basic.HeaderWithBackIcon
import xyz.calvevan.components.basic.CalvevanButtonDefaults
import xyz.calvevan.components.basic.CalvevanStandardButton
import xyz.calvevan.components.caches.rememberCachedApiDto
import xyz.calvevan.components.caches.rememberCachedImageBitmap
import xyz.calvevan.data.cache.CertificationDefinitionDtoFileCacheKey
import xyz.calvevan.data.entity.account.CertificationEntity
import xyz.calvevan.dto2.media.MediaSizeDto
import xyz.calvevan.theme.DefaultColorTokens
import xyz.calvevan.theme.R as ThemeR
import xyz.calvevan.theme.BlackAlpha10
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.util.extensions.contrastColor
import xyz.calvevan.util.extensions.rememberColor
import xyz.calvevan.util.resource.LoadState

/**
 * The back callback serves two purposes: the header's back icon calls it, and the completion
 * effect calls it once enrollment finishes.
 */
@Composable
public fun AddCertificationScreen(back: () -> Unit) {
    val model = hiltViewModel<AddCertificationViewModel>()
    // The unenrolled flow starts from an empty list, so no cards render until it first emits; the
    // other two streams are read without an initial value.
    val unenrolled by model.unenrolled.collectAsState(emptyList())
    // While enrolling is non-null, every card's button is disabled, and the card whose id matches
    // shows a progress bar.
    val enrolling by model.enrolling.collectAsState()
    val enrollingComplete by model.enrollingComplete.collectAsState()
    // When priorSelection is null the list pane shows; any non-null value switches to the
    // self-assessment pane for that certification.
    var priorSelection by remember { mutableStateOf<CertificationEntity?>(null) }

    // The effect is keyed on the flag, so it reruns whenever the flag changes, but it only leaves
    // when the flag is true. This covers enrollments started from either pane, since both call
    // model.enroll.
    LaunchedEffect(enrollingComplete) {
        if (enrollingComplete) back()
    }

    // The two panes' visibility conditions are opposites, so outside an enter or exit animation
    // only one pane is shown.
    Box(modifier = Modifier.fillMaxSize()) {
        AnimatedVisibility(
            visible = priorSelection == null,
            modifier = Modifier.fillMaxSize(),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .systemBarsPadding()
                    .verticalScroll(rememberScrollState()),
            ) {
                HeaderWithBackIcon(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dimensionResource(ThemeR.dimen.padding_horizontal_24)),
                    stringResource(R.string.certification_add_title),
                    back = back,
                )
                // Composable state inside this loop is tied to position, not to the item. The
                // remember calls below are keyed on color and bitmap, so they recompute when a
                // different certification lands at that position.
                unenrolled.forEachIndexed { i, it ->
                    val color = rememberColor(it.color, DefaultColorTokens.DefaultCertificationColor)
                    // The contrast colour becomes the Surface content colour, so the card's text
                    // and progress bar take it. It is recomputed only when the card colour
                    // changes.
                    val contrast = remember(color) { color.contrastColor() }

                    // Until the image loads, payload is null, so painter is null and the avatar
                    // circle gets no painter.
                    val image = rememberCachedImageBitmap(it.squareImage, MediaSizeDto.SMALL)
                    val painter = image.value.payload?.let { bitmap -> remember(bitmap) { BitmapPainter(bitmap) } }
                    // This definition decides what the button does, because only the definition
                    // reveals whether a prior key exists. The button is therefore enabled only
                    // after the definition loads with SUCCESS; before that, a click could not tell
                    // the two paths apart.
                    val definition = rememberCachedApiDto(
                        CertificationDefinitionDtoFileCacheKey(
                            teamId = it.teamId,
                            certificationId = it.id,
                        ),
                    )
                    Surface(
                        Modifier
                            .fillMaxWidth()
                            .padding(
                                horizontal = dimensionResource(ThemeR.dimen.padding_horizontal_24),
                            )
                            .padding(
                                bottom = dimensionResource(ThemeR.dimen.padding_vertical_24),
                            ),
                        MaterialTheme.shapes.medium,
                        color = color,
                        contentColor = contrast,
                    ) {
                        // The match is by id, so the bar still appears if the model holds a
                        // different instance of the same certification.
                        if (enrolling?.id == it.id) {
                            LinearProgressIndicator(
                                Modifier.fillMaxWidth(),
                                color = LocalContentColor.current,
                            )
                        }
                        Column(
                            modifier = Modifier.padding(
                                horizontal = dimensionResource(ThemeR.dimen.padding_vertical_24),
                                vertical = dimensionResource(ThemeR.dimen.padding_vertical_32),
                            ),
                        ) {
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Start,
                            ) {
                                AvatarigamiInCircle(
                                    painter = painter,
                                    size = dimensionResource(ThemeR.dimen.icon_50),
                                    color = BlackAlpha10,
                                )
                                Column(
                                    modifier = Modifier
                                        .weight(1f)
                                        .padding(
                                            start = dimensionResource(ThemeR.dimen.padding_horizontal_24),
                                        ),
                                ) {
                                    Text(text = it.title, style = MaterialTheme.calvevanTypography.h3b)
                                    Text(text = it.subTitle ?: "", style = MaterialTheme.calvevanTypography.p1a)
                                }
                            }
                            // The button is enabled only when both conditions hold: this card's
                            // definition has loaded successfully, and no enrollment is already in
                            // progress anywhere in the list.
                            CalvevanStandardButton(
                                Modifier
                                    .fillMaxWidth()
                                    .padding(top = dimensionResource(ThemeR.dimen.padding_vertical_24)),
                                onClick = {
                                    // Certifications with a prior key ask for a self-assessment before enrolling
                                    if (definition.value.payload?.priorKey != null) {
                                        // Storing the card hides the list pane and shows
                                        // SelectPrior for it.
                                        priorSelection = it
                                    } else {
                                        // Without a prior key, the call passes 0f and 1f in the
                                        // two places SelectPrior fills with ability level and
                                        // standard error.
                                        model.enroll(it, 0f, 1f)
                                    }
                                },
                                text = stringResource(R.string.btn_add_certification),
                                colors = CalvevanButtonDefaults.defaultButtonColors(
                                    Color.White,
                                    color,
                                    Color.White.copy(alpha = .5f),
                                    color.copy(alpha = .5f),
                                ),
                                shape = CalvevanButtonDefaults.onSurfaceButtonShape,
                                enabled = definition.value.state == LoadState.SUCCESS && enrolling == null,
                            )
                        }
                    }
                }
            }
        }
        // Back in this pane only clears priorSelection, which returns to the list rather than
        // leaving the screen.
        AnimatedVisibility(
            visible = priorSelection != null,
            modifier = Modifier.fillMaxSize(),
        ) {
            // The selection is looked up again by id in unenrolled here; if the list has changed
            // and it is no longer listed, firstOrNull yields nothing and an empty panel shows
            // until back clears the selection.
            priorSelection?.let { selected ->
                unenrolled.firstOrNull { c -> c.id == selected.id }?.let { entity ->
                    SelectPrior(
                        back = { priorSelection = null },
                        onEnroll = { a, b ->
                            model.enroll(entity, a, b)
                        },
                        entity = entity,
                    )
                }
            }
        }
    }
}

/**
 * Asks the user to rate themselves against the certification's prior key. It keeps the chosen
 * grade index locally and calls onEnroll with that grade's ability level and the prior's standard
 * error. It never clears the selection itself; the screen leaves through the parent's completion
 * effect once enrollment finishes.
 */
@Composable
private fun SelectPrior(
    back: () -> Unit,
    onEnroll: (abilityLevel: Float, standardError: Float) -> Unit,
    entity: CertificationEntity,
) {
    // The cache key is the same as the one the card used, so the definition is normally already
    // loaded; the card's button needed a successful load to open this pane.
    val definition = rememberCachedApiDto(
        CertificationDefinitionDtoFileCacheKey(
            teamId = entity.teamId,
            certificationId = entity.id,
        ),
    )
    val color = rememberColor(entity.color, DefaultColorTokens.DefaultCertificationColor)
    val contrast = remember(color) { color.contrastColor() }
    // A value of -1 means no grade is chosen, and the finish button stays disabled until a grade
    // button is tapped.
    var selectedIndex by remember { mutableIntStateOf(-1) }
    Column(modifier = Modifier.fillMaxSize().systemBarsPadding()) {
        HeaderWithBackIcon(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(ThemeR.dimen.padding_horizontal_24)),
            stringResource(R.string.certification_add_title),
            back = back,
        )

        // weight(1f) gives the scroll area whatever height is left after the header and the finish
        // button, so the finish button stays pinned at the bottom.
        Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
            Column(
                Modifier
                    .fillMaxSize()
                    .verticalScroll(
                        state = rememberScrollState(),
                    ),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The title shows an empty string while the payload or its prior key is missing.
                val title = definition.value.payload?.priorKey?.title ?: ""
                Text(
                    title,
                    modifier = Modifier
                        .padding(horizontal = dimensionResource(ThemeR.dimen.padding_horizontal_45))
                        .padding(bottom = dimensionResource(ThemeR.dimen.padding_vertical_32)),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.calvevanTypography.h3,
                )
                // If grades is null, no grade buttons are drawn, and the finish button can never
                // be enabled because selectedIndex stays -1.
                val options = definition.value.payload?.priorKey?.grades
                options?.forEachIndexed { i, it ->
                    val isSelected = selectedIndex == i
                    // Each grade button is 35% of the width and is centred by the column's
                    // horizontal alignment.
                    CalvevanStandardButton(
                        modifier = Modifier
                            .fillMaxWidth(.35f)
                            .padding(bottom = dimensionResource(ThemeR.dimen.padding_vertical_16)),
                        onClick = { selectedIndex = i },
                        colors = CalvevanButtonDefaults.defaultButtonColors(color, contrast),
                        text = it.label,
                        border = if (isSelected) {
                            // Only one index is stored, so at most one grade shows the outline,
                            // drawn in the current content colour.
                            CalvevanButtonDefaults.outlineBorder(color = LocalContentColor.current)
                        } else {
                            null
                        },
                    )
                }
                // When the prior key has no description, a default description string is shown
                // instead.
                Text(
                    definition.value.payload?.priorKey?.description
                        ?: stringResource(R.string.certification_prior_default_description),
                    modifier = Modifier.padding(
                        horizontal = dimensionResource(ThemeR.dimen.padding_horizontal_45),
                        vertical = dimensionResource(ThemeR.dimen.padding_vertical_32),
                    ),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.calvevanTypography.h4,
                )

                // This spacer matches the gradient's height, so the last text can scroll fully
                // above the fade.
                Spacer(
                    Modifier.height(dimensionResource(ThemeR.dimen.padding_vertical_60)),
                )
            }
            // The gradient is drawn after the scrolling column inside the Box, so it overlays the
            // bottom edge of the content, fading from transparent into the background colour.
            Spacer(
                Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(dimensionResource(ThemeR.dimen.padding_vertical_60))
                    .background(
                        brush = Brush.verticalGradient(
                            listOf(Color.Transparent, MaterialTheme.colorScheme.background),
                        ),
                    ),
            )
        }
        // The enabled check tests the payload and the selection but not the prior key itself; the
        // click handler covers a missing prior key by returning early.
        val enabled = definition.value.payload != null && selectedIndex != -1
        CalvevanStandardButton(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(ThemeR.dimen.padding_horizontal_24))
                .padding(bottom = dimensionResource(ThemeR.dimen.padding_vertical_24)),
            onClick = onClick@{
                // With grade 2 selected and no priorStd in the definition, onEnroll receives
                // grades[2].abilityLevel and 0.35f. If the prior key, its grades, or that grade's
                // ability level is null, the click returns without enrolling.
                onEnroll(definition.value.payload?.priorKey?.grades?.get(selectedIndex)?.abilityLevel
                        ?: return@onClick,
                    definition.value.payload?.priorKey?.priorStd ?: .35f)
            },
            colors = CalvevanButtonDefaults.defaultSurfaceButtonColors(
                Color.White,
                color,
                Color.White.copy(alpha = .8f),
            ),
            text = stringResource(R.string.btn_finish),
            enabled = enabled,
        )
    }
}
