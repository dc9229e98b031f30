/*
 * Shows the screen after a tile is finished: a Lottie celebration recoloured from the pathway's
 * base color, a greeting naming the tile and pathway, a pathway rating widget, completion stats,
 * and controls supplied by the caller. CompleteTile derives three shades from path.baseColor and
 * maps them, plus a theme-dependent confetti color, onto named layers of the animation through
 * dynamic properties. The visible flag gates both the animation's playback and a fanfare sound
 * effect. The greeting text comes from toAnnotatedString, which formats a string resource and then
 * applies styled spans for the two titles found in it. Star ratings go to a Hilt-provided
 * RatingViewModel, keyed by the pathway id.
 */
package xyz.calvevan.ui.learn.info

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import kotlinx.coroutines.launch
import xyz.calvevan.R
import xyz.calvevan.repo.model.Pathway2
import xyz.calvevan.repo.model.TileAndStats
import xyz.calvevan.repo.model.UserProfileEntity
import xyz.calvevan.ui.common.RateWidget
import xyz.calvevan.ui.learn.interstitials.CompletionStats
import xyz.calvevan.ui.theme.calvevanColors
import xyz.calvevan.util.addLightness
import xyz.calvevan.util.annotateAsBold
import xyz.calvevan.util.annotateAsItalic
import xyz.calvevan.util.parse
import xyz.calvevan.util.removeLightness
import xyz.calvevan.util.sound.CalvevanSoundIds
import xyz.calvevan.util.sound.LocalCalvevanSoundEffects

/**
 * Lays out the completion screen top to bottom. visible drives playback and sound, so callers that
 * pre-compose this screen off-screen should pass false until it is shown. controls is invoked
 * inside the Column with ColumnScope as receiver, so it can use column modifiers such as weight or
 * align.
 */
@Composable
fun CompleteTile(
    modifier: Modifier = Modifier,
    tile: TileAndStats,
    path: Pathway2,
    user: UserProfileEntity?,
    timeSpentMillis: Long,
    visible: Boolean,
    controls: @Composable() (ColumnScope.() -> Unit),
) {
    // hiltViewModel returns the instance held by the nearest ViewModelStoreOwner, so
    // recompositions reuse the same RatingViewModel rather than creating a new one.
    val vm = hiltViewModel<RatingViewModel>()

    // The composition loads asynchronously; until it resolves, the delegated value is null and
    // LottieAnimation has nothing to draw.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.lottie_tile_complete_5))

    // remember has no key, so c, light and dark are computed on first composition and kept even if
    // a different path is passed later.
    val c = remember { Color.parse(path.baseColor) }
    val light = remember { c.addLightness(0.3f) }
    val dark = remember { c.removeLightness(0.2f) }

    // Not remembered, so it is re-evaluated on every recomposition and follows a theme switch; the
    // confetti properties below pick up the new value.
    val yellow = if (MaterialTheme.colors.isLight) {
        Color.Yellow
    } else {
        Color.White
    }

    // Each entry recolours the layers matched by a keypath into the raw animation; "**" matches
    // any depth of nested layers. The literal layer names must match the animation file exactly,
    // otherwise that entry matches nothing and the layer keeps its built-in color. COLOR targets
    // fills and STROKE_COLOR targets strokes, and both take ARGB ints, hence toArgb.
    val dynamicProperties = rememberLottieDynamicProperties(
        // === Center white tile
        rememberLottieDynamicProperty(LottieProperty.COLOR, c.toArgb(), "tile loop", "**", "Tile rotate 5", "**"),  // main
        rememberLottieDynamicProperty(LottieProperty.COLOR, c.toArgb(), "tile loop", "**", "Tile rotate 6", "**"),  // main
        rememberLottieDynamicProperty(LottieProperty.COLOR, c.toArgb(), "tile loop", "**", "Tile rotate 8", "**"),  // main
        rememberLottieDynamicProperty(LottieProperty.COLOR, c.toArgb(), "tile loop", "**", "Tile rotate 10", "**"),  // main
        rememberLottieDynamicProperty(LottieProperty.COLOR, c.toArgb(), "tile loop", "**", "Tile rotate 12", "**"),  // main
        rememberLottieDynamicProperty(LottieProperty.COLOR, dark.toArgb(), "tile loop", "**", "Tile rotate 2", "**"),  // top 2
        rememberLottieDynamicProperty(LottieProperty.COLOR, dark.toArgb(), "tile loop", "**", "Tile rotate 4", "**"),  // top 2
        rememberLottieDynamicProperty(LottieProperty.COLOR, dark.toArgb(), "tile loop", "**", "Tile rotate 7", "**"),  // top 2
        rememberLottieDynamicProperty(LottieProperty.COLOR, dark.toArgb(), "tile loop", "**", "Tile rotate 13", "**"),  // top 2
        rememberLottieDynamicProperty(LottieProperty.COLOR, light.toArgb(), "tile loop", "**", "Tile rotate 1", "**"),  // bottom 2
        rememberLottieDynamicProperty(LottieProperty.COLOR, light.toArgb(), "tile loop", "**", "Tile rotate 3", "**"),  // bottom 2
        rememberLottieDynamicProperty(LottieProperty.COLOR, light.toArgb(), "tile loop", "**", "Tile rotate 9", "**"),  // bottom 2
        rememberLottieDynamicProperty(LottieProperty.COLOR, light.toArgb(), "tile loop", "**", "Tile rotate 11", "**"),  // bottom 2

        // === Top curved line(s)
        rememberLottieDynamicProperty(LottieProperty.STROKE_COLOR, c.toArgb(), "BARS", "**", "Ellipse 1", "**"),  // main

        // === Center top
        rememberLottieDynamicProperty(LottieProperty.COLOR, light.toArgb(), "tile no animated", "up", "**"),
        rememberLottieDynamicProperty(LottieProperty.COLOR, dark.toArgb(), "tile no animated", "down", "**"),
        rememberLottieDynamicProperty(LottieProperty.COLOR, c.toArgb(), "tile no animated", "1", "**"),  // main
        rememberLottieDynamicProperty(LottieProperty.COLOR, c.toArgb(), "tile no animated", "2", "**"),  // main

        // === Just the yellow smattering confetti
        rememberLottieDynamicProperty(LottieProperty.COLOR, yellow.toArgb(), "circle explotion", "**"),
        rememberLottieDynamicProperty(LottieProperty.COLOR, yellow.toArgb(), "stars", "Shape Layer 1", "**"),
        rememberLottieDynamicProperty(LottieProperty.COLOR, yellow.toArgb(), "stars", "Shape Layer 2", "**"),
        rememberLottieDynamicProperty(LottieProperty.COLOR, yellow.toArgb(), "stars", "Shape Layer 3", "**"),
        rememberLottieDynamicProperty(LottieProperty.COLOR, yellow.toArgb(), "stars", "Shape Layer 4", "**"),
        rememberLottieDynamicProperty(LottieProperty.COLOR, yellow.toArgb(), "stars", "Shape Layer 5", "**"),
        rememberLottieDynamicProperty(LottieProperty.COLOR, yellow.toArgb(), "stars", "Shape Layer 6", "**"),
        rememberLottieDynamicProperty(LottieProperty.COLOR, yellow.toArgb(), "stars", "Shape Layer 7", "**"),
        rememberLottieDynamicProperty(LottieProperty.COLOR, yellow.toArgb(), "stars", "Shape Layer 8", "**"),
        rememberLottieDynamicProperty(LottieProperty.COLOR, yellow.toArgb(), "stars", "Shape Layer 9", "**"),
        rememberLottieDynamicProperty(LottieProperty.COLOR, yellow.toArgb(), "stars", "Shape Layer 10", "**"),
        rememberLottieDynamicProperty(LottieProperty.COLOR, yellow.toArgb(), "stars", "Shape Layer 11", "**"),
        rememberLottieDynamicProperty(LottieProperty.COLOR, yellow.toArgb(), "stars", "Shape Layer 12", "**"),
        rememberLottieDynamicProperty(LottieProperty.COLOR, yellow.toArgb(), "stars", "Shape Layer 13", "**"),
        rememberLottieDynamicProperty(LottieProperty.COLOR, yellow.toArgb(), "stars", "Shape Layer 14", "**"),
        rememberLottieDynamicProperty(LottieProperty.COLOR, yellow.toArgb(), "stars", "Shape Layer 15", "**"),
        rememberLottieDynamicProperty(LottieProperty.COLOR, yellow.toArgb(), "stars", "Shape Layer 16", "**"),
        rememberLottieDynamicProperty(LottieProperty.COLOR, yellow.toArgb(), "stars", "Shape Layer 17", "**"),
        rememberLottieDynamicProperty(LottieProperty.COLOR, yellow.toArgb(), "stars", "Shape Layer 18", "**"),
        rememberLottieDynamicProperty(LottieProperty.COLOR, yellow.toArgb(), "stars", "Shape Layer 19", "**"),
        rememberLottieDynamicProperty(LottieProperty.COLOR, yellow.toArgb(), "stars", "Shape Layer 20", "**"),
    )

    // The sound player is read from a CompositionLocal, so it must be provided higher in the tree.
    val sfx = LocalCalvevanSoundEffects.current
    // Keyed on visible: the block restarts on every change, so the fanfare plays on each
    // transition to true, and on first composition if visible is already true. When visible
    // changes, the running block and its launched child are cancelled.
    LaunchedEffect(visible) {
        if (visible) launch {
            sfx.performSoundEffect(CalvevanSoundIds.FANFARE_2)
        }
    }

    // The column scrolls vertically when its content is taller than the available height.
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Paired with the weight(1f) spacer after CompletionStats; both carry equal weight around
        // the central content.
        Spacer(Modifier.weight(1f))
        // isPlaying follows visible, so the animation pauses while hidden. The height is fixed to
        // large_widget_size and ContentScale.Fit keeps the whole composition inside that box,
        // anchored at the top.
        LottieAnimation(
            composition,
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(id = R.dimen.large_widget_size)),
            dynamicProperties = dynamicProperties,
            isPlaying = visible,
            contentScale = ContentScale.Fit,
            alignment = Alignment.TopCenter,
        )
        // When user is null, the literal "Hi" is passed as the first format argument instead of a
        // handle.
        Text(
            toAnnotatedString(
                word = user?.handle ?: "Hi",
                tile.title,
                path.title
            ),
            style = MaterialTheme.typography.h5,
            textAlign = TextAlign.Center
        )

        Spacer(Modifier.height(dimensionResource(id = R.dimen.medium_padding)))

        // Heading for the rating surface below.
        Text(
            stringResource(id = R.string.rate_widget_pathway_label),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(id = R.dimen.standard_padding)),
            style = MaterialTheme.typography.body1,
            textAlign = TextAlign.Center
        )

        // The rating widget sits on a shaped surface in the app's shelf colors, inset by standard
        // padding on each side.
        Surface(
            modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.standard_padding)),
            shape = MaterialTheme.shapes.medium,
            color = MaterialTheme.calvevanColors.onShelfSurfaceSurface,
            contentColor = MaterialTheme.calvevanColors.onShelfSurface,
        ) {
            // Each rating is sent to vm.ratePathway with this pathway's id and the star value.
            RateWidget(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = dimensionResource(id = R.dimen.medium_padding),
                        vertical = dimensionResource(R.dimen.standard_padding)
                    ),
                onRated = { rating, reason ->
                    vm.ratePathway(pathId = path.id, stars = rating)
                }
            )
        }

        Spacer(Modifier.height(dimensionResource(id = R.dimen.large_padding)))

        // Heading for the stats block below.
        Text(
            stringResource(R.string.learn_session_tile_complete_stats_box_label),
            Modifier
                .fillMaxWidth(),
            style = MaterialTheme.typography.body1,
            textAlign = TextAlign.Center
        )

        Spacer(Modifier.height(dimensionResource(R.dimen.small_padding)))

        // sectionCount and answeredAtLeastOnceReviewCount are passed by position, so they must
        // stay in the order CompletionStats declares its parameters. Only the time value is named.
        CompletionStats(
            Modifier
                .padding(horizontal = dimensionResource(id = R.dimen.standard_padding)),
            tile.sectionCount,
            timeStudiedMillis = timeSpentMillis,
            tile.answeredAtLeastOnceReviewCount
        )
        Spacer(Modifier.weight(1f))
        // The fixed spacer keeps a minimum gap above the controls in addition to the weighted one.
        Spacer(Modifier.height(dimensionResource(R.dimen.medium_padding)))

        // Caller-provided actions render last, before the bottom padding.
        controls()

        Spacer(Modifier.height(dimensionResource(id = R.dimen.large_padding)))
    }
}

/**
 * Builds the greeting: it formats learn_session_tile_complete_text with word, tileTitle and
 * pathTitle, then looks for each title inside the formatted text to style it. This function is
 * composable because stringResource reads the current resources from the composition.
 * annotateAsBold and annotateAsItalic each return a SpanStyle range over template or null. A null
 * result adds no span, and the text is still shown unstyled. For example, if the formatted text
 * were "Sam finished Loops in Kotlin", the bold range would be taken from template for "Loops" and
 * the italic range for "Kotlin".
 */
@Composable
private fun toAnnotatedString(
    word: String,
    tileTitle: String,
    pathTitle: String,
): AnnotatedString {
    val template = stringResource(
        R.string.learn_session_tile_complete_text,
        word,
        tileTitle,
        pathTitle
    )
    // Spans are collected in call order, bold first and then italic, and passed together to the
    // AnnotatedString.
    val annotationList: MutableList<AnnotatedString.Range<SpanStyle>> = mutableListOf()

    annotateAsBold(template, tileTitle)?.let(annotationList::add)
    annotateAsItalic(template, pathTitle)?.let(annotationList::add)

    return AnnotatedString(
        text = template,
        spanStyles = annotationList,
    )
}
