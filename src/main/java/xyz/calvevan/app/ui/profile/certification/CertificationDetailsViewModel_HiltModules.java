/*
 * Declares two Dagger modules that register CertificationDetailsViewModel with Hilt's view-model
 * lookup. BindsModule places it in the view-model map under a lazy class key, and KeyModule adds
 * that same key to the key set.
 */
package xyz.calvevan.app.ui.profile.certification;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CertificationDetailsViewModel_HiltModules {
  private CertificationDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binding to the ViewModel supertype lets every entry in the map share one value type.
     */
    @Binds
    @IntoMap
    @LazyClassKey(CertificationDetailsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CertificationDetailsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CertificationDetailsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Always true; the lookup relies only on the key being present.
      return true;
    }
  }
}
