/*
 * Registers StreakHistoryViewModel with Hilt. BindsModule maps its class key to the view model
 * typed as ViewModel, and KeyModule adds the same key to the key set with the value true.
 */
package xyz.calvevan.components.profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class StreakHistoryViewModel_HiltModules {
  private StreakHistoryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(StreakHistoryViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(StreakHistoryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(StreakHistoryViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
