/*
 * Wraps KeyModule.provide() as a Dagger Factory<String> that returns the view model's class-name
 * key.
 */
package xyz.calvevan.ui.onboard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OnboardingMainFlowViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OnboardingMainFlowViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder idiom creates one shared instance lazily, on the first create() call.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws on null; the literal returned by KeyModule never is.
    return Preconditions.checkNotNullFromProvides(OnboardingMainFlowViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final OnboardingMainFlowViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OnboardingMainFlowViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
