/*
 * Keeps two shared button-content lambdas: one draws the ic_stars drawable labelled "Start
 * learning", the other draws ic_cracked_tile labelled "Review". Each is built once with
 * composableLambdaInstance and cast to a (RowScope, Modifier, Composer, Int) function. The
 * Modifier argument is passed to the Icon unchanged, so the caller's modifier applies to the icon.
 */
package xyz.calvevan.ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import xyz.calvevan.R

internal object `ComposableSingletons$LearnButtonsKt` {
  internal var startLearningIcon: (RowScope, Modifier, Composer, Int) -> Unit =
    composableLambdaInstance(-146435023, false, @Composable fun RowScope.(iconModifier:
      Modifier) {
      Icon(painterResource(R.drawable.ic_stars), "Start learning", iconModifier)
    }) as (RowScope, Modifier, Composer, Int) -> Unit

  internal var reviewIcon: (RowScope, Modifier, Composer, Int) -> Unit =
    composableLambdaInstance(293056187, false, @Composable fun RowScope.(iconModifier: Modifier) {
      Icon(painterResource(R.drawable.ic_cracked_tile), "Review", iconModifier)
    }) as (RowScope, Modifier, Composer, Int) -> Unit
}
