/*
 * Registers LearningSessionViewModel with Hilt's view model lookup through two Dagger modules.
 * BindsModule places the view model into a ViewModel map keyed by its class, and KeyModule records
 * the same class key in a key set with a true marker. The outer class only groups them, and its
 * private constructor blocks instantiation.
 */
package xyz.calvevan.app.ui.session;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LearningSessionViewModel_HiltModules {
  private LearningSessionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LearningSessionViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(LearningSessionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LearningSessionViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The returned value is only a marker; what matters is that the LearningSessionViewModel key
      // appears in the key set.
      return true;
    }
  }
}
