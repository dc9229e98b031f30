/*
 * Declares two Dagger modules that register ProfileCertificationViewModel with Hilt's view-model
 * lookup. BindsModule adds it to the view-model map under a lazy class key, and KeyModule adds the
 * same key to the key set.
 */
package xyz.calvevan.app.ui.profile.certification;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ProfileCertificationViewModel_HiltModules {
  private ProfileCertificationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binding as the ViewModel supertype gives every map entry one shared value type.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ProfileCertificationViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ProfileCertificationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ProfileCertificationViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Always true; the lookup depends only on the key being present.
      return true;
    }
  }
}
