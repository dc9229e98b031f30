/*
 * Registers CohortPageViewModel for Hilt's view model lookup. BindsModule maps the view model
 * class to the instance in the HiltViewModelMap, and KeyModule adds the same class key to the key
 * set that lookup consults.
 */
package xyz.calvevan.app.ui.cohort;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CohortPageViewModel_HiltModules {
  private CohortPageViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CohortPageViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CohortPageViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CohortPageViewModel.class)
    @HiltViewModelMap.KeySet
    @SuppressWarnings("deprecation")
    public static boolean provide() {
      // Only the key's presence matters in the key set; the value true is a placeholder.
      return true;
    }
  }
}
