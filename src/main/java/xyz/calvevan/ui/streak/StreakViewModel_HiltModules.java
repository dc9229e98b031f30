/*
 * Registers StreakViewModel for Hilt's view model lookup. BindsModule adds it to a string-keyed
 * ViewModel map, and KeyModule contributes the same fully qualified class name to a set of keys.
 */
package xyz.calvevan.ui.streak;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class StreakViewModel_HiltModules {
  private StreakViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("xyz.calvevan.ui.streak.StreakViewModel")
    public abstract ViewModel binds(StreakViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "xyz.calvevan.ui.streak.StreakViewModel";
    }
  }
}
