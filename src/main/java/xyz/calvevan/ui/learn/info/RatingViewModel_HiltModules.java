/*
 * Adds RatingViewModel to Hilt's view model bindings: BindsModule places it in a ViewModel map
 * under its fully qualified class name, and KeyModule adds that identical name to a set of
 * strings.
 */
package xyz.calvevan.ui.learn.info;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RatingViewModel_HiltModules {
  /**
   * Not instantiable; it only groups the two modules.
   */
  private RatingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("xyz.calvevan.ui.learn.info.RatingViewModel")
    public abstract ViewModel binds(RatingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "xyz.calvevan.ui.learn.info.RatingViewModel";
    }
  }
}
