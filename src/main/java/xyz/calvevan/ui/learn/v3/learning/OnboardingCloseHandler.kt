/*
 * Does the same close work as the feature onboarding handler, but the onboarding is fixed when the
 * object is built, so the callback takes no argument.
 */
package xyz.calvevan.ui.learn.v3.learning

import androidx.compose.foundation.pager.PagerState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import xyz.calvevan.ui.learn.v3.FeatureOnboarding
import xyz.calvevan.ui.learn.v3.SessionViewModel

class OnboardingCloseHandler(
  private val viewModel: SessionViewModel,
  private val onboarding: FeatureOnboarding,
  private val scope: CoroutineScope,
  private val pagerState: PagerState,
) : () -> Unit {
  override fun invoke() {
    viewModel.dismissOnboardingFeature()
    // Dismissal always happens first, and the page turn depends only on what advanceOnClose
    // returns.
    if (onboarding.advanceOnClose()) {
      scope.launch {
        advancePage(pagerState)
      }
    }
  }
}
