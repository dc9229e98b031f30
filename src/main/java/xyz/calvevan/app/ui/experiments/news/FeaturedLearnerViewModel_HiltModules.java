/*
 * Registers FeaturedLearnerViewModel with Hilt through two modules keyed by the same lazy class
 * key. BindsModule maps the key to the view model typed as ViewModel. KeyModule's provide() always
 * returns true, and that value is the marker in the key set for this class.
 */
package xyz.calvevan.app.ui.experiments.news;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FeaturedLearnerViewModel_HiltModules {
  private FeaturedLearnerViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FeaturedLearnerViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(FeaturedLearnerViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FeaturedLearnerViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
