/*
 * Registers ReviewHintViewModel with Hilt: BindsModule exposes it as a ViewModel in a map keyed by
 * its fully qualified class name, and KeyModule adds that name to a string set.
 */
package xyz.calvevan.ui.learn.sheets;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ReviewHintViewModel_HiltModules {
  /**
   * Exists only to group the modules and cannot be instantiated.
   */
  private ReviewHintViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("xyz.calvevan.ui.learn.sheets.ReviewHintViewModel")
    public abstract ViewModel binds(ReviewHintViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "xyz.calvevan.ui.learn.sheets.ReviewHintViewModel";
    }
  }
}
