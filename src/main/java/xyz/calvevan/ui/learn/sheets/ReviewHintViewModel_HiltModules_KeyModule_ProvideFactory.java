/*
 * Turns ReviewHintViewModel's KeyModule string into a Dagger Factory and shares one instance
 * created lazily in a holder class.
 */
package xyz.calvevan.ui.learn.sheets;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReviewHintViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReviewHintViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Runs the returned name through Dagger's check that a provides method did not return null.
    return Preconditions.checkNotNullFromProvides(ReviewHintViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ReviewHintViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReviewHintViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
