/*
 * Registers LandingPageViewModel for Hilt's view model lookup. BindsModule puts the view model
 * into the HiltViewModelMap under its class key. KeyModule adds the same class key to the
 * HiltViewModelMap.KeySet. Removing either entry would stop the lookup from finding this view
 * model.
 */
package xyz.calvevan.app.onboarding;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LandingPageViewModel_HiltModules {
  private LandingPageViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LandingPageViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(LandingPageViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LandingPageViewModel.class)
    @HiltViewModelMap.KeySet
    @SuppressWarnings("deprecation")
    public static boolean provide() {
      // The set entry is recorded by its class key; the returned true carries no further meaning.
      return true;
    }
  }
}
