/*
 * Registers ScoreDetailsScreenViewModel with Hilt's view model maps under a lazy class key.
 * BindsModule maps that key to the injected instance typed as ViewModel. KeyModule puts the same
 * key into the key set with a true value, so the key can be found without building the view model.
 */
package xyz.calvevan.app.ui.experiments.score;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ScoreDetailsScreenViewModel_HiltModules {
  private ScoreDetailsScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ScoreDetailsScreenViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ScoreDetailsScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ScoreDetailsScreenViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Always true, so only the key of this entry carries information.
      return true;
    }
  }
}
