/*
 * Shows the screen for a completed pathway. It draws a Lottie animation recoloured from the
 * pathway's base colour, a greeting naming the pathway, a rating widget whose result goes to
 * RatingViewModel, a stats box, and caller-supplied controls at the bottom. The `visible` flag
 * does two things: it starts and pauses the animation, and each time it becomes true a fanfare
 * sound plays. The base colour is parsed first, and its lighter and darker variants plus the
 * theme-dependent line and star colours come from it. These colours are bound to named animation
 * layers through dynamic properties. `toAnnotatedString` builds the greeting from a string
 * resource and styles the title within it.
 */
package xyz.calvevan.ui.learn.info

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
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
import xyz.calvevan.repo.model.PathwayStats2
import xyz.calvevan.repo.model.UserProfileEntity
import xyz.calvevan.ui.common.RateWidget
import xyz.calvevan.ui.learn.interstitials.CompletionStats
import xyz.calvevan.ui.theme.calvevanColors
import xyz.calvevan.util.addLightness
import xyz.calvevan.util.annotateAsBold
import xyz.calvevan.util.parse
import xyz.calvevan.util.removeLightness
import xyz.calvevan.util.sound.CalvevanSoundIds
import xyz.calvevan.util.sound.LocalCalvevanSoundEffects

/**
 * Renders the pathway completion screen.
 *
 * @param visible whether or not the screen is visible; the animation plays and the completion sound
 * is played while it is.
 */
@Composable
public fun CompletePath(
    modifier: Modifier = Modifier,
    pathway: Pathway2,
    pathwayStats: PathwayStats2,
    user: UserProfileEntity?,
    visible: Boolean,
    controls: @Composable ColumnScope.() -> Unit,
) {
    // The view model is resolved through Hilt, and this screen uses it only to record the pathway
    // rating.
    val viewModel: RatingViewModel = hiltViewModel()
    // The sound player comes from a composition local, so a provider must be set above this
    // composable for the fanfare to play.
    val sounds = LocalCalvevanSoundEffects.current
    // This is read once per composition. The `remember` blocks below that use it have no keys, so
    // a theme switch while the screen is shown does not recompute the star or line colours.
    val lightTheme = MaterialTheme.colors.isLight

    // The composition loads asynchronously from a raw resource. Its `value` stays null until
    // loading finishes, and `LottieAnimation` draws nothing until then.
    val completeAnimation =
        rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.lottie_path_complete_1))
    // This is keyed on the colour string, so the colour is parsed again only when
    // `pathway.baseColor` changes.
    val baseColor = remember(pathway.baseColor) { Color.parse(pathway.baseColor) }
    // Like the darker variant below, this has no key. It is computed once, from the first base
    // colour, for as long as this call stays in composition.
    val up = remember { baseColor.addLightness(0.3f) }
    val down = remember { baseColor.removeLightness(0.2f) }
    // Stars are yellow on a light theme and white on a dark one.
    val starColor = remember { if (lightTheme) Color.Yellow else Color.White }
    // The end tiles share the base colour itself. The value is not remembered, so it always
    // follows the current `baseColor`.
    val tileEnd = baseColor
    // The line colour is grey at 0.2 alpha on a light theme and white at 0.5 alpha on a dark one.
    val tileLine = remember { if (lightTheme) Color.Gray.copy(alpha = 0.2f) else Color.White.copy(alpha = 0.5f) }
    // `copy(alpha = …)` replaces the alpha rather than scaling it. So this is always 0.3 alpha,
    // and the next value is always 0.1, in both themes. On a light theme that makes this one more
    // opaque than `tileLine` itself.
    val bgLineLighter = remember { tileLine.copy(alpha = 0.3f) }
    val bgLineLightest = remember { tileLine.copy(alpha = 0.1f) }

    // Tints the animation layers with the pathway's colours.
    val dynamicProperties = rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(
            LottieProperty.STROKE_WIDTH,
            0f,
            "*", "Tile Black Base", "**",
        ),
        rememberLottieDynamicProperty(
            LottieProperty.GRADIENT_COLOR,
            arrayOf(bgLineLightest.toArgb(), bgLineLightest.toArgb(), bgLineLightest.toArgb(), bgLineLightest.toArgb(), bgLineLightest.toArgb()),
            "*", "Tile Black Base", "3", "**",
        ),
        rememberLottieDynamicProperty(
            LottieProperty.GRADIENT_COLOR,
            arrayOf(bgLineLighter.toArgb(), bgLineLighter.toArgb(), bgLineLighter.toArgb(), bgLineLighter.toArgb(), bgLineLighter.toArgb()),
            "*", "Tile Black Base", "1", "**",
        ),
        rememberLottieDynamicProperty(
            LottieProperty.GRADIENT_COLOR,
            arrayOf(tileLine.toArgb(), tileLine.toArgb(), tileLine.toArgb(), tileLine.toArgb(), tileLine.toArgb()),
            "*", "Tile Black Base", "2", "**",
        ),
        rememberLottieDynamicProperty(
            LottieProperty.GRADIENT_COLOR,
            arrayOf(tileLine.toArgb(), tileLine.toArgb(), tileLine.toArgb(), tileLine.toArgb(), tileLine.toArgb()),
            "*", "Tile Black Base", "4", "**",
        ),
        rememberLottieDynamicProperty(
            LottieProperty.COLOR,
            up.toArgb(),
            "*", "filled up Tile", "up", "**",
        ),
        rememberLottieDynamicProperty(
            LottieProperty.COLOR,
            down.toArgb(),
            "*", "filled up Tile", "down", "**",
        ),
        rememberLottieDynamicProperty(
            LottieProperty.COLOR,
            tileEnd.toArgb(),
            "*", "filled up Tile", "1", "**",
        ),
        rememberLottieDynamicProperty(
            LottieProperty.COLOR,
            tileEnd.toArgb(),
            "*", "filled up Tile", "2", "**",
        ),

        rememberLottieDynamicProperty(
            LottieProperty.COLOR,
            baseColor.toArgb(),
            "*", "tile loop", "**", "Tile rotate 5", "**",
        ),
        rememberLottieDynamicProperty(
            LottieProperty.COLOR,
            baseColor.toArgb(),
            "*", "tile loop", "**", "Tile rotate 6", "**",
        ),
        rememberLottieDynamicProperty(
            LottieProperty.COLOR,
            tileEnd.toArgb(),
            "*", "tile loop", "**", "Tile rotate 8", "**",
        ),
        rememberLottieDynamicProperty(
            LottieProperty.COLOR,
            baseColor.toArgb(),
            "*", "tile loop", "**", "Tile rotate 10", "**",
        ),
        rememberLottieDynamicProperty(
            LottieProperty.COLOR,
            tileEnd.toArgb(),
            "*", "tile loop", "**", "Tile rotate 12", "**",
        ),

        rememberLottieDynamicProperty(
            LottieProperty.COLOR,
            down.toArgb(),
            "*", "tile loop", "**", "Tile rotate 2", "**",
        ),
        rememberLottieDynamicProperty(
            LottieProperty.COLOR,
            down.toArgb(),
            "*", "tile loop", "**", "Tile rotate 4", "**",
        ),
        rememberLottieDynamicProperty(
            LottieProperty.COLOR,
            down.toArgb(),
            "*", "tile loop", "**", "Tile rotate 7", "**",
        ),
        rememberLottieDynamicProperty(
            LottieProperty.COLOR,
            down.toArgb(),
            "*", "tile loop", "**", "Tile rotate 13", "**",
        ),

        rememberLottieDynamicProperty(
            LottieProperty.COLOR,
            up.toArgb(),
            "*", "tile loop", "**", "Tile rotate 1", "**",
        ),
        rememberLottieDynamicProperty(
            LottieProperty.COLOR,
            up.toArgb(),
            "*", "tile loop", "**", "Tile rotate 3", "**",
        ),
        rememberLottieDynamicProperty(
            LottieProperty.COLOR,
            up.toArgb(),
            "*", "tile loop", "**", "Tile rotate 9", "**",
        ),
        rememberLottieDynamicProperty(
            LottieProperty.COLOR,
            up.toArgb(),
            "*", "tile loop", "**", "Tile rotate 11", "**",
        ),

        rememberLottieDynamicProperty(
            LottieProperty.COLOR,
            up.toArgb(),
            "*", "filled up Tile 4", "up", "**",
        ),
        rememberLottieDynamicProperty(
            LottieProperty.COLOR,
            down.toArgb(),
            "*", "filled up Tile 4", "down", "**",
        ),
        rememberLottieDynamicProperty(
            LottieProperty.COLOR,
            tileEnd.toArgb(),
            "*", "filled up Tile 4", "1", "**",
        ),
        rememberLottieDynamicProperty(
            LottieProperty.COLOR,
            tileEnd.toArgb(),
            "*", "filled up Tile 4", "2", "**",
        ),

        rememberLottieDynamicProperty(
            LottieProperty.COLOR,
            starColor.toArgb(),
            "stars", "**",
        ),
    )

    // The effect is keyed on `visible`, so it restarts on every change of the flag. The fanfare is
    // launched only when the new value is true, either on first composition or on a false-to-true
    // switch. A change back to false cancels the child coroutine.
    LaunchedEffect(visible) {
        if (visible) {
            launch {
                sounds.performSoundEffect(CalvevanSoundIds.FANFARE_6)
            }
        }
    }
    // The whole column scrolls vertically, so its content can exceed the screen height on small
    // devices.
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Together with the weighted spacer further down, this splits spare vertical space above
        // the animation and above the controls.
        Spacer(Modifier.weight(1f))
        // `isPlaying` follows `visible`, so the animation pauses while the screen is hidden. Its
        // height is fixed by a dimension resource, and `ContentScale.Fit` keeps the whole
        // composition inside that box at full width.
        LottieAnimation(
            completeAnimation.value,
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.large_widget_size)),
            isPlaying = visible,
            dynamicProperties = dynamicProperties,
            alignment = Alignment.TopCenter,
            contentScale = ContentScale.Fit,
        )
        // When `user?.handle` gives null, for example with no signed-in profile, the literal "Hi"
        // is passed in its place.
        Text(
            toAnnotatedString(user?.handle ?: "Hi", pathway.title),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h5,
        )
        Spacer(Modifier.height(dimensionResource(R.dimen.medium_padding)))
        // This label introduces the rating card below it.
        Text(
            stringResource(R.string.rate_widget_pathway_label),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(id = R.dimen.standard_padding)),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1,
        )
        // The surface gives the rating widget a card background in the app's shelf colours.
        Surface(
            modifier = Modifier
                .padding(horizontal = dimensionResource(id = R.dimen.standard_padding)),
            shape = MaterialTheme.shapes.medium,
            color = MaterialTheme.calvevanColors.onShelfSurfaceSurface,
            contentColor = MaterialTheme.calvevanColors.onShelfSurface,
        ) {
            // The callback's second argument is ignored. Only the pathway id and the chosen rating
            // reach the view model.
            RateWidget(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = dimensionResource(id = R.dimen.medium_padding),
                        vertical = dimensionResource(id = R.dimen.standard_padding)
                    ),
                onRated = { rating, _ ->
                    viewModel.ratePathway(pathway.id, rating)
                },
            )
        }
        Spacer(Modifier.height(dimensionResource(R.dimen.large_padding)))
        // This label heads the stats box below it.
        Text(
            stringResource(R.string.learn_session_path_complete_stats_box_label),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1,
        )
        Spacer(Modifier.height(dimensionResource(R.dimen.small_padding)))
        // The time value counts each review answered at least once as 2000 ms, added on top of the
        // reading time. For example, 300000 ms of reading and 10 such reviews give 320000 ms.
        CompletionStats(
            Modifier.padding(horizontal = dimensionResource(id = R.dimen.standard_padding)),
            pathwayStats.sectionsCount,
            pathwayStats.sectionReadingTimeMillis + pathwayStats.answeredAtLeastOnceReviewCount * 2000,
            pathwayStats.totalReviewCount,
        )
        // `heightIn` keeps at least a medium padding gap here even when the weight yields no extra
        // space.
        Spacer(Modifier.weight(1f).heightIn(min = dimensionResource(R.dimen.medium_padding)))
        // The caller's controls run in this column's `ColumnScope`, so they can use column
        // modifiers such as `weight` or `align`.
        controls()
        // This keeps a fixed gap below the controls at the end of the scrolled content.
        Spacer(Modifier.height(dimensionResource(R.dimen.large_padding)))
    }
}

/**
 * This function is composable only because `stringResource` needs composition to resolve the
 * formatted text.
 */
@Composable
private fun toAnnotatedString(handle: String, title: String): AnnotatedString {
    // The handle and title fill the resource's format arguments in that order.
    val str = stringResource(R.string.learn_session_path_complete_text, handle, title)
    // `annotateAsBold` may return null, for example if it finds no span for the title in the
    // formatted text. In that case the list stays empty and the text is returned unstyled.
    val spanStyles = buildList {
        annotateAsBold(str, title)?.let { add(it) }
    }
    // The span styles are applied over the whole formatted string, which includes the greeting and
    // the title.
    return AnnotatedString(str, spanStyles)
}
