/*
 * Builds the header item at the top of a lazy voting list: a back button, an illustration, and
 * then one of two branches chosen by the remaining vote count. Because votes and enrolledCount are
 * read through State, the header recomposes and can switch branch whenever either value changes.
 * With votes left, it shows the count over a badge image. Otherwise it shows a blocked message and
 * one button whose destination depends on enrolledCount. All navigation goes through the passed
 * NavActions.
 */
package xyz.calvevan.ui.vote

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import xyz.calvevan.R
import xyz.calvevan.ui.NavActions
import xyz.calvevan.ui.common.StandardButton
import xyz.calvevan.ui.theme.calvevanColors
import xyz.calvevan.ui.theme.calvevanTypography

/**
 * Declared as a LazyItemScope extension, so it can only be called inside a lazy list item block.
 * The receiver itself is not used in the body.
 */
@Composable
internal fun LazyItemScope.VoteListHeader(votes: State<Int>, navActions: NavActions, enrolledCount: State<Int>) {
  Column(Modifier.fillMaxWidth().background(MaterialTheme.calvevanColors.onboardSurface)) {
    Box(Modifier.fillMaxWidth()) {
      // The button is aligned TopStart and the image is centred in the same Box, so the two share
      // one layer instead of stacking vertically.
      IconButton(
        onClick = { navActions.back() },
        modifier = Modifier.align(Alignment.TopStart)
      ) {
        Icon(Icons.Filled.ArrowBack, contentDescription = null)
      }
      // The image takes half the available width and is centred, with standard top padding.
      val modifier2 = Modifier.fillMaxWidth(0.5f).align(Alignment.Center).padding(top = dimensionResource(R.dimen.standard_padding))
      Image(painterResource(R.drawable.img_voteoctopus), "octopus with arrows up and down", modifier2)
    }
    Spacer(Modifier.height(dimensionResource(R.dimen.medium_padding)))
    // With votes left, show the remaining count; otherwise explain the block and offer a way on
    if (votes.value > 0) {
      // Reached only when votes.value is at least 1. A count of 0 or any negative value shows the
      // blocked texts below instead.
      Text(
        stringResource(R.string.vote_list_header),
        Modifier.fillMaxWidth().padding(horizontal = dimensionResource(R.dimen.standard_padding)),
        textAlign = TextAlign.Center,
        style = MaterialTheme.calvevanTypography.h3Bold
      )
      Spacer(Modifier.height(dimensionResource(R.dimen.medium_padding)))
      Text(
        stringResource(R.string.vote_list_description),
        Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center,
        style = MaterialTheme.calvevanTypography.h6Normal
      )
      Spacer(Modifier.height(dimensionResource(R.dimen.medium_padding)))
      // Centre alignment places the count text over the badge image. The image is declared first,
      // so the text is drawn on top of it. For example, 42 uses h5 and 100 uses h6.
      Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        // FillWidth scales the badge to 60% of the width while keeping its aspect ratio.
        Image(
          painterResource(R.drawable.img_votevalue),
          "streak indicator",
          Modifier.fillMaxWidth(0.6f),
          contentScale = ContentScale.FillWidth
        )
        // Smaller text once the count reaches three digits
        Text(
          votes.value.toString(),
          style = if (votes.value < 100) MaterialTheme.typography.h5 else MaterialTheme.typography.h6
        )
      }
    } else {
      Text(
        stringResource(R.string.vote_list_header_blocked),
        Modifier.fillMaxWidth().padding(horizontal = dimensionResource(R.dimen.standard_padding)),
        textAlign = TextAlign.Center,
        style = MaterialTheme.calvevanTypography.h3Bold
      )
      Spacer(Modifier.height(dimensionResource(R.dimen.medium_padding)))
      Text(
        stringResource(R.string.vote_list_description_blocked),
        Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center,
        style = MaterialTheme.calvevanTypography.h6Normal
      )
      Spacer(Modifier.height(dimensionResource(R.dimen.medium_padding)))
      Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
        // With at least one enrolled, the button leads to navigateToVoteSmart. With 0 or fewer, it
        // leads to navigateToVoteBlocked.
        if (enrolledCount.value > 0) {
          StandardButton(onClick = { navActions.navigateToVoteSmart() }, text = R.string.vote_list_btn_smart)
        } else {
          StandardButton(onClick = { navActions.navigateToVoteBlocked() }, text = R.string.vote_list_btn_blocked)
        }
      }
    }
  }
  // This Spacer sits outside the Column, so it does not take the onboardSurface background.
  Spacer(Modifier.height(dimensionResource(R.dimen.medium_padding)))
}
