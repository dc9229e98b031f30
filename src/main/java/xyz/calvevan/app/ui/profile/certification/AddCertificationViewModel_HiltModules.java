/*
 * Declares two Dagger modules that register AddCertificationViewModel with Hilt's view-model
 * lookup. BindsModule puts the view model into the view-model map under a lazy class key, and
 * KeyModule adds the same class key to the key set.
 */
package xyz.calvevan.app.ui.profile.certification;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AddCertificationViewModel_HiltModules {
  private AddCertificationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the concrete view model as a plain ViewModel, so the map's values share one type.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AddCertificationViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AddCertificationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AddCertificationViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is always true; only the key's presence in the set is used.
      return true;
    }
  }
}
