/*
 * Holds fixed pieces of a lazy list for avatar customisation: a header, a note and a trailing
 * spacer. Each is a composable lambda with a LazyItemScope receiver, so it can be passed directly
 * as item content. Keeping them as vals in an object means each lambda is built once and the same
 * instance is reused on every use.
 */
package xyz.calvevan.components.profile

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import xyz.calvevan.compose_components.R as ComposeComponentsR
import xyz.calvevan.theme.R
import xyz.calvevan.theme.calvevanTypography

/**
 * These lambdas capture nothing, so sharing them across all callers is harmless.
 */
object ComposableSingletonsProfileCustomization {
  /**
   * The two padding calls add up, giving 24 horizontal and 16 vertical padding, the same as a
   * single call with both values.
   */
  internal val chooseAvatarHeader: @Composable LazyItemScope.() -> Unit = {
          Text(modifier =
              Modifier.padding(horizontal = dimensionResource(R.dimen.padding_horizontal_24))
              .padding(vertical = dimensionResource(R.dimen.padding_vertical_16)),
              text = stringResource(ComposeComponentsR.string.avatar_customization_choose_avatar),
              textAlign = TextAlign.Center, style = MaterialTheme.calvevanTypography.h4)
      }

  /**
   * The horizontal inset is 32, wider than the header's 24, so this note wraps narrower.
   */
  internal val lockedPathwaysNote: @Composable LazyItemScope.() -> Unit = {
          Text(modifier =
              Modifier.padding(horizontal = dimensionResource(R.dimen.padding_horizontal_32),
              vertical = dimensionResource(R.dimen.padding_vertical_16)),
              text =
              stringResource(ComposeComponentsR.string.avatar_customization_locked_pathways_title),
              textAlign = TextAlign.Center, style = MaterialTheme.calvevanTypography.p2)
      }

  /**
   * Adds empty space after the last item, using a padding dimension as the spacer's height.
   */
  internal val listEndSpacer: @Composable LazyItemScope.() -> Unit = {
          Spacer(modifier =
              Modifier.height(dimensionResource(R.dimen.padding_vertical_128)))
      }
}
