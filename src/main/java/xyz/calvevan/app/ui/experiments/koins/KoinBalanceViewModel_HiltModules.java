/*
 * Two Dagger modules register KoinBalanceViewModel with Hilt under one lazy class key. BindsModule
 * maps that key to the injected view model in the ViewModel map, and KeyModule adds the key to the
 * set that Hilt checks to decide which view models it can inject.
 */
package xyz.calvevan.app.ui.experiments.koins;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Modules that register {@link KoinBalanceViewModel} in Hilt's lazily keyed ViewModel maps.
 */
public final class KoinBalanceViewModel_HiltModules {
  private KoinBalanceViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(KoinBalanceViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(KoinBalanceViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(KoinBalanceViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key entry matters here; the true value is a placeholder the map requires.
      return true;
    }
  }
}
