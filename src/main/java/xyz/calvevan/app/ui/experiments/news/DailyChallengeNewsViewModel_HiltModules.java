/*
 * Registers DailyChallengeNewsViewModel with Hilt's view-model maps through two nested modules
 * keyed by the same @LazyClassKey. BindsModule maps that key to the view model typed as ViewModel,
 * and KeyModule adds the same key to the key set with a true marker. Both classes have private
 * constructors and serve only through their annotations and members.
 */
package xyz.calvevan.app.ui.experiments.news;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DailyChallengeNewsViewModel_HiltModules {
  private DailyChallengeNewsViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DailyChallengeNewsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(DailyChallengeNewsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DailyChallengeNewsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
