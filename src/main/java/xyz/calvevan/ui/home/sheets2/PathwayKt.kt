package xyz.calvevan.ui.home.sheets2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import xyz.calvevan.R
import xyz.calvevan.repo.model.PathwayColors
import xyz.calvevan.repo.model.PathwayStats2
import xyz.calvevan.components.basic.CalvevanCircularProgressIndicator
import xyz.calvevan.ui.common.TooltipDialog
import xyz.calvevan.ui.theme.calvevanColors
import xyz.calvevan.util.ratioPadding
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.hilt.navigation.compose.hiltViewModel
import xyz.calvevan.repo.model.Pathway2
import xyz.calvevan.ui.common.ButtonSetting
import xyz.calvevan.ui.common.ToggleSetting
import xyz.calvevan.ui.common.UiActionState
import xyz.calvevan.ui.home.HomeViewModel
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.SolidColor
import java.math.BigDecimal
import java.math.RoundingMode
import xyz.calvevan.ui.common.StarWithLabel
import xyz.calvevan.ui.common.RateWidget
import xyz.calvevan.ui.learn.info.RatingViewModel

// Shelf header with the section count, completion ring and mastery ring; tapping the
// mastery column opens a tooltip dialog.
@Composable
internal fun StatsHeader(
  modifier: Modifier = Modifier,
  colors: PathwayColors,
  stats: PathwayStats2,
  expandedState: State<Float>,
  indicatorHeight: Dp,
) {
  val statusBarPadding = WindowInsets.statusBars.asPaddingValues()

  val showMasteryTooltip = remember { mutableStateOf(false) }

  // Children inherit onVariantColorOne as the default content colour, so texts without an explicit
  // colour still contrast with the shelf background.
  CompositionLocalProvider(LocalContentColor provides colors.onVariantColorOne) {
    Column(
      modifier = modifier
        .background(colors.naturalColor)
        .navigationBarsPadding()
        .padding(horizontal = dimensionResource(id = R.dimen.standard_padding))
        .padding(bottom = indicatorHeight + dimensionResource(id = R.dimen.medium_padding))
    ) {

      // The top spacer grows as the sheet collapses: at expandedState 0 it reserves the full
      // status-bar inset, at 1 none, so the header clears the status bar only when the sheet is
      // not expanded (as used here, ratioPadding takes the remaining fraction of the inset).
      Spacer(Modifier.ratioPadding(1 - expandedState.value, statusBarPadding, LocalLayoutDirection.current))

      Text(
        stringResource(id = R.string.pathway_shelf_progress_header),
        modifier = Modifier
          .fillMaxWidth()
          .padding(vertical = dimensionResource(id = R.dimen.medium_padding)),
        color = colors.onVariantColorOne,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme.typography.h5
      )

      // The weighted spacers above and below the stats row split leftover height equally, keeping
      // the row vertically centred in whatever space remains after the header text and bottom
      // padding.
      Spacer(modifier = Modifier.weight(1f))

      Row(
        modifier = Modifier
          .height(100.dp)
          .fillMaxWidth()
          .background(
            colors.variantColorOne,
            shape = MaterialTheme.shapes.medium
          )
          .padding(bottom = dimensionResource(id = R.dimen.small_padding)),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top,
      ) {

        Column(
          modifier = Modifier
            .fillMaxHeight()
            .weight(1f),
          horizontalAlignment = Alignment.CenterHorizontally
        ) {

          // Equal weights around the 50dp box centre the number or ring between the column top and
          // its label, so all three columns line up despite different label text.
          Spacer(modifier = Modifier.weight(1f))

          Box(
            modifier = Modifier
              .size(50.dp)
          ) {
            Text(
              stats.sectionsCount.toString(),
              modifier = Modifier.align(Alignment.Center),
              textAlign = TextAlign.Center,
              style = MaterialTheme.typography.h3
            )
          }

          Spacer(modifier = Modifier.weight(1f))

          Text(
            stringResource(id = R.string.tile_details_shelf_sections_label),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1
          )
        }

        Column(
          modifier = Modifier
            .fillMaxHeight()
            .weight(1f),
          horizontalAlignment = Alignment.CenterHorizontally
        ) {

          Spacer(modifier = Modifier.weight(1f))
          // The 3dp inset keeps the 6dp ring stroke inside the 50dp box so it is not clipped at
          // the edges.
          Box(
            modifier = Modifier
              .size(50.dp)
              .padding(3.dp)
          ) {
            CalvevanCircularProgressIndicator(
              Modifier
                .fillMaxSize()
                .align(Alignment.Center),
              backgroundColor = MaterialTheme.calvevanColors.progressBar,
              progress = stats.completionRate(),
              strokeWidth = 6.dp,
            )

            Text(
              "${(stats.completionRate() * 100).roundToInt()}%",
              modifier = Modifier.align(Alignment.Center),
              textAlign = TextAlign.Center,
              style = MaterialTheme.typography.body2
            )
          }

          Spacer(modifier = Modifier.weight(1f))

          Text(
            stringResource(id = R.string.tile_details_shelf_progress_label),
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = MaterialTheme.typography.body1
          )
        }

        Column(
          modifier = Modifier
            .fillMaxHeight()
            .weight(1f)
            .clickable(onClick = remember(showMasteryTooltip) { { showMasteryTooltip.value = true } }),
          horizontalAlignment = Alignment.CenterHorizontally
        ) {

          Spacer(modifier = Modifier.weight(1f))

          Box(
            modifier = Modifier
              .size(50.dp)
              .padding(3.dp)
          ) {
            // Unlike the completion ring this one sizes itself to 50dp rather than filling the
            // padded box, and uses the mastery gradient to tell the two rings apart.
            CalvevanCircularProgressIndicator(
              Modifier
                .size(50.dp)
                .align(Alignment.Center),
              backgroundColor = MaterialTheme.calvevanColors.progressBar,
              startColor = MaterialTheme.calvevanColors.masteryGradientStart,
              endColor = MaterialTheme.calvevanColors.masteryGradientEnd,
              progress = stats.masteryRate(),
              strokeWidth = 6.dp,
            )

            Text(
              "${(stats.masteryRate() * 100).roundToInt()}%",
              modifier = Modifier.align(Alignment.Center),
              textAlign = TextAlign.Center,
              style = MaterialTheme.typography.body2
            )
          }

          Spacer(modifier = Modifier.weight(1f))

          // The underline marks this column as the tappable one that opens the mastery tooltip.
          Text(
            stringResource(id = R.string.tile_details_shelf_mastery_level_label),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1.copy(textDecoration = TextDecoration.Underline)
          )
        }
      }

      Spacer(modifier = Modifier.weight(1f))
    }
  }

  // The dialog sits outside the Column so it is always composed; its visibility is driven solely
  // by dialogState, and dismissal resets the flag so the next tap on the mastery column can reopen
  // it.
  TooltipDialog(
    onDismissRequest = remember(showMasteryTooltip) { { showMasteryTooltip.value = false } },
    header = R.string.dialog_tooltip_mastery_header,
    description = R.string.dialog_tooltip_mastery_description,
    visible = showMasteryTooltip.value,
  )
}

@Composable
internal fun PathwaySettings(
    modifier: Modifier = Modifier,
    pathway: Pathway2,
    colors: PathwayColors,
    expandedState: State<Float>,
    indicatorHeight: Dp,
) {
    val viewModel: HomeViewModel = hiltViewModel()
    val resetState = viewModel.pathwayResetState.collectAsState()
    val statusBarPadding = WindowInsets.statusBars.asPaddingValues()
    // derivedStateOf reduces the reset state to one boolean, so readers of deleting update only
    // when IN_PROGRESS starts or ends, not on other state changes. It is passed as State so
    // ButtonSetting reads it itself.
    val deleting = remember {
        derivedStateOf { resetState.value == UiActionState.IN_PROGRESS }
    }
    // Bottom padding of indicatorHeight stops the last settings from sitting under the indicator
    // drawn over this sheet.
    Column(
        modifier = modifier
            .background(colors.naturalColor)
            .navigationBarsPadding()
            .padding(horizontal = dimensionResource(R.dimen.small_padding))
            .padding(bottom = indicatorHeight),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val layoutDirection = LocalLayoutDirection.current
        // The Spacer gets 1 - expandedState, so at 0f (collapsed) the full status-bar inset is
        // passed and at 1f (fully expanded) none is. Reading expandedState.value here re-runs this
        // block on every expansion change.
        Spacer(
            modifier = Modifier
                .ratioPadding(
                    1f - expandedState.value,
                    statusBarPadding,
                    layoutDirection,
                )
        )
        Text(
            text = stringResource(R.string.pathway_shelf_settings_header),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(R.dimen.medium_padding)),
            color = colors.onVariantColorOne,
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.h5,
        )
        // pathway.version fills the format argument of the version header string.
        Text(
            text = stringResource(R.string.pathway_shelf_version_header, pathway.version),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(R.dimen.medium_padding)),
            color = colors.onVariantColorOne,
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.body2,
        )
        // This weight and the one after the button split the leftover height equally, which
        // centres the settings between the header and the bottom. The weights need the Column to
        // have a bounded height.
        Spacer(modifier = Modifier.weight(1f))
        // The toggle is labelled as suspend, so it is selected when the pathway is not enrolled.
        // The callback flips the value back: switching suspend on (true) calls toggleEnrolled with
        // false.
        ToggleSetting(
            text = stringResource(R.string.pathway_shelf_settings_suspend_header),
            checked = !pathway.enrolled,
            onToggle = { viewModel.toggleEnrolled(pathway.id, !it) },
            onColor = colors.variantColorOne,
            onTextColor = colors.onVariantColorOne,
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.standard_padding)))
        ButtonSetting(
            title = stringResource(R.string.pathway_shelf_settings_delete_header),
            onClick = { viewModel.clearCourseProgress(pathway.id) },
            titleColor = colors.onVariantColorOne,
            subtitle = stringResource(R.string.pathway_shelf_settings_delete_description),
            icon = R.drawable.ic_refresh,
            inProgress = deleting,
        )
        Spacer(modifier = Modifier.weight(1f))
    }
}

// Rating section of a pathway sheet: the average, the user's own rating
// and the rate widget.
@Composable
internal fun PathwayRating(
    modifier: Modifier = Modifier,
    pathway: Pathway2,
    colors: PathwayColors,
    expandedState: State<Float>,
    indicatorHeight: Dp,
) {
    val model: RatingViewModel = hiltViewModel()
    val pathwayRatings by model.pathwayRatings.collectAsState()
    // These are the status bar insets, despite the name; they are passed as the padding that
    // ratioPadding scales below.
    val navBarHeightPx = WindowInsets.statusBars.asPaddingValues()
    // The derived average is keyed on the pathway only, yet it reads pathwayRatings collected
    // here; a new pathway rebuilds it, and the derived state re-evaluates when the ratings flow
    // emits, returning null when no average is available yet.
    val pathwayAverage: State<Double?> = remember(pathway) { derivedStateOf { model.calculateAverage(pathwayRatings[pathway.id]) } }
    // Null means the user's own rating is still loading; it drives the progress bar below and
    // keeps the rate widget unfinished until the effect stores a value.
    val myRating = remember(pathway) { mutableStateOf<Int?>(null) }
    // Runs once per pathway. Users who are not enrolled get 0 at once without asking the model,
    // and a missing stored rating also becomes 0, so after this effect the value is never null
    // again.
    LaunchedEffect(pathway) {
        if (pathway.enrolled.not()) {
            myRating.value = 0
        } else {
            myRating.value = model.myRating(pathway.id)
                ?.let { it.overallRating }
                ?: 0
        }
    }
    val wrapperModifier = modifier
        .background(color = colors.naturalColor)
        .navigationBarsPadding()
        .padding(horizontal = dimensionResource(id = R.dimen.small_padding))
        .padding(bottom = indicatorHeight)
    Column(
        modifier = wrapperModifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // As expandedState rises toward 1 the factor 1 - value shrinks, so a fully expanded sheet
        // adds no top space and a collapsed one adds the whole inset.
        Spacer(modifier = Modifier.ratioPadding(1 - expandedState.value, navBarHeightPx, LocalLayoutDirection.current))
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = dimensionResource(id = R.dimen.medium_padding)),
            text = stringResource(id = R.string.pathway_shelf_rating_header),
            color = colors.onVariantColorOne,
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.h5,
        )
        StarWithLabel(
            modifier = Modifier.size(dimensionResource(id = R.dimen.intermediate_widget_size)),
            spikes = 5,
            fill = SolidColor(if (pathwayAverage.value != null) MaterialTheme.colors.primary else colors.variantColorOne.copy(alpha = 0.5f)),
            labelColor = if (pathwayAverage.value != null) MaterialTheme.colors.onPrimary else colors.onVariantColorOne,
            label = (pathwayAverage.value)?.let { BigDecimal(it) }?.setScale(1, RoundingMode.HALF_UP)?.toString() ?: "?"
        )
        // This spacer and the one at the end split the leftover height equally, centring the
        // rating prompt and widget between the star and the bottom.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(id = R.dimen.small_padding)),
            text = stringResource(R.string.rate_widget_pathway_label),
            textAlign = TextAlign.Center,
            color = colors.onVariantColorOne, style = MaterialTheme.typography.body1
        )
        Surface(
            modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.standard_padding)),
            color = colors.variantColorOne,
            contentColor = colors.onVariantColorOne,
            shape = MaterialTheme.shapes.medium,
        ) {
            // Only enrolled users can rate; everyone else sees a prompt to enrol instead of the
            // widget.
            if (pathway.enrolled) {
                Column(horizontalAlignment = Alignment.Start) {
                    RateWidget(modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = dimensionResource(id = R.dimen.medium_padding),
                            vertical = dimensionResource(id = R.dimen.standard_padding)
                        ), onRated = { rating, _ -> model.ratePathway(pathway.id, rating) }, initial = myRating.value ?: 0, enabled = myRating.value != null
                    )
                    // Shown only while the own rating is still loading.
                    if (myRating.value == null) LinearProgressIndicator(modifier = Modifier.fillMaxWidth(), color = MaterialTheme.colors.primary)
                }
            } else {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = dimensionResource(id = R.dimen.medium_padding),
                            vertical = dimensionResource(id = R.dimen.medium_padding)
                        ),
                    text = stringResource(R.string.rate_widget_enroll_to_rate),
                    textAlign = TextAlign.Center,
                    color = colors.onVariantColorOne, style = MaterialTheme.typography.body1
                )
            }
        }
        Spacer(modifier = Modifier.weight(1f))
    }
}
