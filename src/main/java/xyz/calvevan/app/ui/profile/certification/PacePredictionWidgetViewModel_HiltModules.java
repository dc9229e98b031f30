/*
 * Registers PacePredictionWidgetViewModel with Hilt. BindsModule puts the view model's Factory,
 * typed as Object, in the assisted view-model map under the view model's class key. KeyModule adds
 * the same key to the key set.
 */
package xyz.calvevan.app.ui.profile.certification;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PacePredictionWidgetViewModel_HiltModules {
  private PacePredictionWidgetViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The Factory is bound instead of the view model, since each instance needs a
     * CertificationEntity that injection cannot provide.
     */
    @Binds
    @IntoMap
    @LazyClassKey(PacePredictionWidgetViewModel.class)
    @HiltViewModelAssistedMap
    public abstract Object bind(PacePredictionWidgetViewModel.Factory f);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PacePredictionWidgetViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Always true; only the key's presence is used.
      return true;
    }
  }
}
