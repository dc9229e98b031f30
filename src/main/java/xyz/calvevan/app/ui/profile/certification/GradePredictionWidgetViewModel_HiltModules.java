/*
 * Registers GradePredictionWidgetViewModel with Hilt. BindsModule places the view model's Factory,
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

public final class GradePredictionWidgetViewModel_HiltModules {
  private GradePredictionWidgetViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The Factory is bound rather than the view model, because building one needs a
     * CertificationEntity that injection alone cannot supply.
     */
    @Binds
    @IntoMap
    @LazyClassKey(GradePredictionWidgetViewModel.class)
    @HiltViewModelAssistedMap
    public abstract Object bind(GradePredictionWidgetViewModel.Factory f);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(GradePredictionWidgetViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Always true; only the key's presence matters.
      return true;
    }
  }
}
