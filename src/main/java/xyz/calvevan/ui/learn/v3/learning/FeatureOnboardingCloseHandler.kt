/*
 * Handles closing a feature onboarding that is passed in at call time: it always dismisses the
 * onboarding through the view model, and it turns the page only when that onboarding's
 * advanceOnClose returns true.
 */
package xyz.calvevan.ui.learn.v3.learning

import androidx.compose.foundation.pager.PagerState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import xyz.calvevan.ui.learn.v3.FeatureOnboarding
import xyz.calvevan.ui.learn.v3.SessionViewModel

class FeatureOnboardingCloseHandler(
  private val viewModel: SessionViewModel,
  private val scope: CoroutineScope,
  private val pagerState: PagerState,
) : (FeatureOnboarding) -> Unit {
  override fun invoke(onboarding: FeatureOnboarding) {
    viewModel.dismissOnboardingFeature()
    if (onboarding.advanceOnClose()) {
      // The advance is launched because invoke cannot suspend while the pager animation must.
      scope.launch {
        advancePage(pagerState)
      }
    }
  }
}
