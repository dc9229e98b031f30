/*
 * Renders the building blocks of a review screen: the question text in three presentations, rows
 * of action and navigation buttons, a tap-to-reveal hint, and a spacer sized to the header shape.
 * The three question composables share one path. Markdown is parsed, and if the first top-level
 * node is a paragraph, its inline children become an AnnotatedString coloured with the current
 * highlight surface colours. Otherwise the raw text is shown as-is. The button rows pass their
 * callbacks straight to CalvevanStandardButton and split the row width between buttons using
 * weights.
 */
package xyz.calvevan.components.reviews

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import kotlinx.coroutines.launch
import org.commonmark.node.Paragraph
import xyz.calvevan.components.basic.AutoResizeText
import xyz.calvevan.components.basic.CalvevanButtonDefaults
import xyz.calvevan.components.basic.CalvevanStandardButton
import xyz.calvevan.components.basic.rememberScaledFont
import xyz.calvevan.components.markdown.LocalMarkdownHighlightSurfaceColor
import xyz.calvevan.components.markdown.LocalMarkdownOnHighlightSurfaceColor
import xyz.calvevan.components.markdown.MarkdownUtil
import xyz.calvevan.components.markdown.appendMarkdownChildren
import xyz.calvevan.components.util.LocalCalvevanSessionFontScale
import xyz.calvevan.theme.R
import xyz.calvevan.theme.shapes.ReviewBackgroundShape
import xyz.calvevan.theme.ReviewColorTokens
import xyz.calvevan.theme.calvevanColorScheme
import xyz.calvevan.theme.calvevanTypography
import xyz.calvevan.util.sound.CalvevanSoundIds
import xyz.calvevan.util.sound.LocalCalvevanSoundEffects
import xyz.calvevan.compose_components.R as COMPONENTS_R
import jallalix.android.util.R as UTIL_R

@Composable
fun ReviewQuestion(
  text: String
) {
  // Both colours are read outside the remember block because CompositionLocal values can only be
  // read during composition, not inside the cached lambda.
  val quoteBlockBackground = LocalMarkdownHighlightSurfaceColor.current
  val quoteBlockText = LocalMarkdownOnHighlightSurfaceColor.current
  // The cache is keyed on text alone, so the highlight colours baked in are the ones in effect
  // when the text last changed. Empty text or a first block that is not a paragraph, such as a
  // heading or list, falls back to the unformatted string, markdown markers included. Only the
  // first top-level node is ever rendered.
  val questionText = remember(text) {
    val root = MarkdownUtil.rootNodeContent(text).firstOrNull()
    if (root is Paragraph) {
      buildAnnotatedString {
        appendMarkdownChildren(
          root,
          highlightSurfaceColor = quoteBlockBackground,
          onHighlightSurfaceColor = quoteBlockText
        )
      }
    } else {
      AnnotatedString(text)
    }
  }
  // The two padding calls stack, giving horizontal padding plus an extra top gap. The style is
  // rescaled by the session font scale so question size follows the user's per-session setting.
  Text(
    text = questionText,
    modifier = Modifier
      .fillMaxWidth()
      .padding(horizontal = dimensionResource(id = R.dimen.padding_horizontal_32))
      .padding(top = dimensionResource(id = R.dimen.padding_vertical_20)),
    color = MaterialTheme.calvevanColorScheme.onPathwayColor,
    textAlign = TextAlign.Center,
    style = MaterialTheme.calvevanTypography.h3a
      .rememberScaledFont(LocalCalvevanSessionFontScale.current)
  )
}

@Composable
fun ReviewQuestionContrast(
  modifier: Modifier,
  text: String
) {
  val quoteBlockBackground = LocalMarkdownHighlightSurfaceColor.current
  val quoteBlockText = LocalMarkdownOnHighlightSurfaceColor.current
  // Parsing is identical to ReviewQuestion, so a change to the markdown handling has to be made in
  // all three question composables.
  val questionText = remember(text) {
    val root = MarkdownUtil.rootNodeContent(text).firstOrNull()
    if (root is Paragraph) {
      buildAnnotatedString {
        appendMarkdownChildren(
          root,
          highlightSurfaceColor = quoteBlockBackground,
          onHighlightSurfaceColor = quoteBlockText
        )
      }
    } else {
      AnnotatedString(text)
    }
  }
  // Box stacks its children in order, so the filled text is laid out first and the stroked copy
  // paints over the same centred position.
  Box(
    modifier = modifier,
    contentAlignment = Alignment.Center
  ) {
    // No colour is passed here, so the fill takes the ambient content colour. The outline that
    // follows is always black.
    Text(
      text = questionText,
      style = MaterialTheme.typography.titleLarge
        .rememberScaledFont(LocalCalvevanSessionFontScale.current),
      textAlign = TextAlign.Center
    )
    // Black outline drawn on top of the filled text
    Text(
      text = questionText,
      style = MaterialTheme.typography.titleLarge
        .rememberScaledFont(LocalCalvevanSessionFontScale.current)
        .copy(drawStyle = Stroke(width = 1f, miter = 10f, join = StrokeJoin.Round)),
      color = Color.Black,
      textAlign = TextAlign.Center
    )
  }
}

@Composable
fun ReviewQuestionFixedHeight(
  modifier: Modifier,
  text: String
) {
  val quoteBlockBackground = LocalMarkdownHighlightSurfaceColor.current
  val quoteBlockText = LocalMarkdownOnHighlightSurfaceColor.current
  // Parsing and fallback match ReviewQuestion, including caching on text only.
  val questionText = remember(text) {
    val root = MarkdownUtil.rootNodeContent(text).firstOrNull()
    if (root is Paragraph) {
      buildAnnotatedString {
        appendMarkdownChildren(
          root,
          highlightSurfaceColor = quoteBlockBackground,
          onHighlightSurfaceColor = quoteBlockText
        )
      }
    } else {
      AnnotatedString(text)
    }
  }
  Row(
    modifier = modifier
      .fillMaxWidth()
      .padding(horizontal = dimensionResource(R.dimen.padding_standard)),
    horizontalArrangement = Arrangement.Center,
    verticalAlignment = Alignment.CenterVertically
  ) {
    // AutoResizeText takes its colour from LocalContentColor, so the caller's surrounding content
    // colour decides the text colour.
    AutoResizeText(
      text = questionText,
      style = MaterialTheme.typography.titleLarge
        .rememberScaledFont(LocalCalvevanSessionFontScale.current),
      color = LocalContentColor.current,
      textAlign = TextAlign.Center
    )
  }
}

/**
 * Two equally weighted buttons share the row width after a fixed gap. Each button's enabled state
 * is controlled separately, so the caller can disable one while the other stays active. The
 * confirm colour is applied as the content colour on top of the default session button colours.
 */
@Composable
fun DoNotKnowConfirmButtons(
  doNotKnowEnabled: Boolean,
  doNotKnowClicked: () -> Unit,
  doNotKnowText: String = stringResource(COMPONENTS_R.string.i_do_not_know),
  confirmEnabled: Boolean,
  confirmClicked: () -> Unit,
  confirmText: String = stringResource(UTIL_R.string.btn_confirm),
  confirmColor: Color = Color(0xFF646464)
) {
  // Chained padding accumulates: a top gap, a bottom gap and horizontal insets are all applied to
  // the same row.
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .padding(top = dimensionResource(id = R.dimen.padding_vertical_32))
      .padding(bottom = dimensionResource(id = R.dimen.padding_vertical_20))
      .padding(horizontal = dimensionResource(id = R.dimen.padding_horizontal_20)),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top
  ) {
    CalvevanStandardButton(
      onClick = doNotKnowClicked,
      text = doNotKnowText,
      colors = CalvevanButtonDefaults.defaultSessionButtonColors(),
      enabled = doNotKnowEnabled,
      modifier = Modifier.weight(0.5f),
      height = dimensionResource(id = R.dimen.button_height_small)
    )
    // This fixed-width gap is subtracted before the weights split the remaining space, so each
    // button gets half of what is left.
    Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.padding_horizontal_20)))
    CalvevanStandardButton(
      onClick = confirmClicked,
      colors = CalvevanButtonDefaults.defaultSessionButtonColors(contentColor = confirmColor),
      text = confirmText,
      enabled = confirmEnabled,
      modifier = Modifier.weight(0.5f),
      height = dimensionResource(id = R.dimen.button_height_small)
    )
  }
}

/**
 * The layout copies DoNotKnowConfirmButtons, with an empty weighted slot in place of the left
 * button. The single button therefore lands exactly where the confirm button would be.
 */
@Composable
fun SingleRightAlignedButton(
  enabled: Boolean,
  clicked: () -> Unit,
  text: String = stringResource(UTIL_R.string.btn_continue),
  color: Color = Color(0xFF646464)
) {
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .padding(top = dimensionResource(id = R.dimen.padding_vertical_32))
      .padding(bottom = dimensionResource(id = R.dimen.padding_vertical_20))
      .padding(horizontal = dimensionResource(id = R.dimen.padding_horizontal_20)),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top
  ) {
    // The weight and gap mirror the missing left button and the spacer beside it; changing either
    // shifts this button out of line with the two-button row.
    Spacer(modifier = Modifier.weight(0.5f))
    Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.padding_horizontal_20)))
    CalvevanStandardButton(
      onClick = clicked,
      colors = CalvevanButtonDefaults.defaultSessionButtonColors(contentColor = color),
      enabled = enabled,
      text = text,
      modifier = Modifier.weight(0.5f),
      height = dimensionResource(id = R.dimen.button_height_small)
    )
  }
}

/**
 * Reports the self-rating through onCompleted as a grade and a fixed English label, 0 with
 * "Forgot" or 5 with "Remembered". The label does not depend on the localised button text.
 */
@Composable
fun SelfRatedAnswerButtons(
  onCompleted: (grade: Int, text: String) -> Unit,
  forgotText: String = stringResource(UTIL_R.string.btn_not_remembered),
  rememberedText: String = stringResource(UTIL_R.string.btn_remembered),
  enabled: Boolean
) {
  val scope = rememberCoroutineScope()
  val calvevanSoundEffects = LocalCalvevanSoundEffects.current
  // Alpha follows enabled with the default animation, so disabled buttons fade to invisible but
  // still take up their space in the row. That keeps the layout from shifting when they reappear.
  val transition = updateTransition(enabled, label = "ButtonTransition")
  val alpha by transition.animateFloat(label = "alpha") { isVisible ->
    if (isVisible) 1f else 0f
  }
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .padding(bottom = dimensionResource(id = R.dimen.padding_vertical_20))
      .padding(horizontal = dimensionResource(id = R.dimen.padding_horizontal_20))
      .alpha(alpha),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.Top
  ) {
    // The sound is launched in a coroutine, so onCompleted runs immediately instead of waiting for
    // playback. The scope is tied to this composable, so leaving composition cancels any sound
    // still pending.
    CalvevanStandardButton(
      onClick = {
        scope.launch {
          calvevanSoundEffects.performSoundEffect(CalvevanSoundIds.FAILURE)
        }
        onCompleted(0, "Forgot")
      },
      text = forgotText,
      colors = CalvevanButtonDefaults.defaultSessionButtonColors(
        contentColor = ReviewColorTokens.SelfRatedButtonCorrectWrong
      ),
      enabled = enabled,
      modifier = Modifier.weight(0.5f),
      height = dimensionResource(id = R.dimen.button_height_small),
      iconSize = dimensionResource(R.dimen.icon_12)
    )
    // With SpaceBetween, the two weighted buttons already fill the row, so this fixed gap is the
    // only space between them.
    Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.padding_horizontal_12)))
    CalvevanStandardButton(
      onClick = {
        scope.launch {
          calvevanSoundEffects.performSoundEffect(CalvevanSoundIds.CHIMES)
        }
        onCompleted(5, "Remembered")
      },
      text = rememberedText,
      colors = CalvevanButtonDefaults.defaultSessionButtonColors(
        contentColor = ReviewColorTokens.SelfRatedButtonCorrectContent
      ),
      enabled = enabled,
      modifier = Modifier.weight(0.5f),
      height = dimensionResource(id = R.dimen.button_height_small),
      iconSize = dimensionResource(R.dimen.icon_12)
    )
  }
}

/**
 * Of the parameters, only modifier, colors, nextText, showNext and onNext affect what is drawn.
 */
@Composable
fun NavigationButtons(
  modifier: Modifier = Modifier,
  colors: ButtonColors = CalvevanButtonDefaults.defaultSurfaceButtonColors(),
  previousColors: ButtonColors = CalvevanButtonDefaults.defaultSurfaceButtonColors(
    contentColor = MaterialTheme.colorScheme.onSurface
  ),
  nextText: String = stringResource(UTIL_R.string.btn_next),
  showNext: Boolean,
  showPrevious: Boolean,
  onNext: () -> Unit,
  onPrevious: () -> Unit
) {
  Row(
    modifier = modifier,
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically
  ) {
    // A 0.6 to 0.4 split keeps the next button in the right part of the row. When showNext is
    // false, the spacer is the only weighted child and takes the whole width, so the row keeps its
    // height only if the caller's modifier sets one.
    Spacer(modifier = Modifier.weight(0.6f))
    if (showNext) {
      CalvevanStandardButton(
        onClick = onNext,
        text = nextText,
        colors = colors,
        modifier = Modifier.weight(0.4f),
        height = dimensionResource(id = R.dimen.button_height_small)
      )
    }
  }
}

@Composable
fun ReviewQuestionHint(
  modifier: Modifier = Modifier,
  text: String
) {
  // The state is remembered without a key, so it survives recomposition but resets if this
  // composable leaves and re-enters composition. Nothing here sets it back to false, so once the
  // hint is revealed it stays visible.
  val isHintVisible = remember {
    mutableStateOf(false)
  }
  val transition = updateTransition(isHintVisible.value, label = "questionHint")
  // A fade in from hidden to shown takes 180 ms and the reverse takes 150 ms, both linear. The two
  // alpha animations share this timing so the crossfade stays in step.
  val hintTextAlpha by transition.animateFloat(transitionSpec = {
    if (false isTransitioningTo true) {
      tween(180, easing = LinearEasing)
    } else {
      tween(150, easing = LinearEasing)
    }
  }, label = "hintText") { isVisible ->
    when (isVisible) {
      true -> 1f
      false -> 0f
    }
  }
  // This runs as the mirror of hintTextAlpha, so at any moment the two alphas add up to 1. For
  // example, 90 ms into the reveal the hint is at 0.5 and the label at 0.5.
  val revealTextAlpha by transition.animateFloat(transitionSpec = {
    if (false isTransitioningTo true) {
      tween(180, easing = LinearEasing)
    } else {
      tween(150, easing = LinearEasing)
    }
  }, label = "revealText") { isVisible ->
    when (isVisible) {
      true -> 0f
      false -> 1f
    }
  }
  Row(
    modifier = modifier
      .fillMaxWidth()
      .padding(horizontal = dimensionResource(R.dimen.padding_standard)),
    horizontalArrangement = Arrangement.Center,
    verticalAlignment = Alignment.CenterVertically
  ) {
    // Both texts sit in the same Box, so it is sized to the larger of the two. Swapping between
    // them therefore never changes the chip's size.
    Box(
      modifier = Modifier
        .clickable {
          isHintVisible.value = true
        }
        .background(Color.White.copy(alpha = 0.25f), MaterialTheme.shapes.medium)
        .padding(
          horizontal = dimensionResource(R.dimen.padding_standard),
          vertical = dimensionResource(R.dimen.padding_small)
        ),
      contentAlignment = Alignment.Center
    ) {
      // The hint text fades in while the "show hint" label fades out
      Text(
        text = text,
        color = Color.White.copy(alpha = hintTextAlpha),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyLarge.rememberScaledFont(LocalCalvevanSessionFontScale.current)
      )
      // Only the alpha changes, so this label is still laid out and taking space after the hint
      // has been revealed.
      Text(
        text = stringResource(COMPONENTS_R.string.review_show_question_hint),
        color = Color.White.copy(alpha = revealTextAlpha),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyLarge.rememberScaledFont(LocalCalvevanSessionFontScale.current)
      )
    }
  }
}

/**
 * aspectRatio sets width divided by height, so the height becomes the full width divided by the
 * constant. For example, a value of 4 on a 400 dp wide screen gives a 100 dp spacer that follows
 * the shape of the header background.
 */
@Composable
fun ReviewHeaderSpacing() {
    Spacer(
        Modifier
            .fillMaxWidth()
            .aspectRatio(ReviewBackgroundShape.HEADER_HEIGHT_AS_RATIO_OF_WIDTH_INVERSE)
    )
}
