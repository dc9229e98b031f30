/*
 * Two Dagger modules register DayRewardViewModel with Hilt, both under the same lazy class key.
 * BindsModule puts the injected instance into the ViewModel map, and KeyModule adds that key to
 * the key set that Hilt consults for injectable view models.
 */
package xyz.calvevan.app.ui.experiments.koins;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Modules that register {@link DayRewardViewModel} in Hilt's lazily keyed ViewModel maps.
 */
public final class DayRewardViewModel_HiltModules {
  private DayRewardViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DayRewardViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(DayRewardViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DayRewardViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The boolean carries no meaning of its own; only the presence of the key in the set
      // matters.
      return true;
    }
  }
}
