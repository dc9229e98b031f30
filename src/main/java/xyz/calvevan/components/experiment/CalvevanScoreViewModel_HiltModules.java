/*
 * Registers CalvevanScoreViewModel with Hilt's view model maps using two modules keyed by the same
 * class. KeyModule contributes the class to the key set, and BindsModule maps that key to the
 * instance typed as ViewModel.
 */
package xyz.calvevan.components.experiment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CalvevanScoreViewModel_HiltModules {
  private CalvevanScoreViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CalvevanScoreViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The returned boolean is a placeholder; only the key's presence in the set is read.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Needs no body: the instance comes from the CalvevanScoreViewModel binding and is only
     * retyped as ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(CalvevanScoreViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CalvevanScoreViewModel vm);
  }
}
