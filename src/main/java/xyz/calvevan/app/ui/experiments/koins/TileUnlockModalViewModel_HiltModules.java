/*
 * Two Dagger modules register TileUnlockModalViewModel with Hilt. BindsModule puts its assisted
 * factory, not the view model, into the assisted ViewModel map, and KeyModule adds the same lazy
 * class key to the key set so Hilt knows the view model is injectable.
 */
package xyz.calvevan.app.ui.experiments.koins;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Modules that register the assisted factory of {@link TileUnlockModalViewModel} in Hilt's lazily
 * keyed ViewModel maps.
 */
public final class TileUnlockModalViewModel_HiltModules {
  private TileUnlockModalViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The binding is typed as Object because the assisted map holds factories. The view model
     * itself cannot be built until a record id is supplied.
     */
    @Binds
    @IntoMap
    @LazyClassKey(TileUnlockModalViewModel.class)
    @HiltViewModelAssistedMap
    public abstract Object bind(TileUnlockModalViewModel.TileUnlockModalViewModelFactory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TileUnlockModalViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key entry matters; the value true is a placeholder.
      return true;
    }
  }
}
