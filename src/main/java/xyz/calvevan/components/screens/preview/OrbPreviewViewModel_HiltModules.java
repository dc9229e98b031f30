/*
 * Registers OrbPreviewViewModel with Hilt under its class key. KeyModule puts the class in the
 * ViewModel key set. BindsModule maps the same key, in the assisted map, to
 * OrbPreviewViewModelFactory rather than to a ViewModel, so an orb id and an audio flag can be
 * supplied at creation time.
 */
package xyz.calvevan.components.screens.preview;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OrbPreviewViewModel_HiltModules {
  private OrbPreviewViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(OrbPreviewViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(OrbPreviewViewModel.class)
    @HiltViewModelAssistedMap
    public abstract Object bind(OrbPreviewViewModel.OrbPreviewViewModelFactory viewModelFactory);
  }
}
