/*
 * Registers CohortFeedViewModel with Hilt through its assisted factory. BindsModule puts
 * CohortFeedViewModelFactory, typed as Object, into the HiltViewModelAssistedMap keyed by the view
 * model class, instead of binding the view model itself. KeyModule adds the same class key to the
 * key set.
 */
package xyz.calvevan.app.ui.cohort;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CohortFeedViewModel_HiltModules {
  private CohortFeedViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CohortFeedViewModel.class)
    @HiltViewModelAssistedMap
    public abstract Object bind(CohortFeedViewModel.CohortFeedViewModelFactory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CohortFeedViewModel.class)
    @HiltViewModelMap.KeySet
    @SuppressWarnings("deprecation")
    public static boolean provide() {
      // The class key records the entry; the boolean only fills the map's value slot.
      return true;
    }
  }
}
