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
import xyz.calvevan.ui.common.CalvevanCircularProgressIndicator
import xyz.calvevan.ui.common.TooltipDialog
import xyz.calvevan.ui.theme.calvevanColors
import xyz.calvevan.util.ratioPadding

// Shelf header with the section count, completion ring and mastery ring; tapping the
// mastery column opens a tooltip dialog.
@Composable
private fun StatsHeader(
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
              progressGradientStart = MaterialTheme.calvevanColors.masteryGradientStart,
              progressGradientEnd = MaterialTheme.calvevanColors.masteryGradientEnd,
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
    onDismiss = remember(showMasteryTooltip) { { showMasteryTooltip.value = false } },
    header = R.string.dialog_tooltip_mastery_header,
    description = R.string.dialog_tooltip_mastery_description,
    dialogState = showMasteryTooltip.value,
  )
}
