/*
 * Registers ProfileStatsViewModel under its class key. BindsModule enters the instance as a
 * ViewModel. KeyModule enters true for the same key in the key set, so the class shows up in both.
 */
package xyz.calvevan.app.ui.profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava",
        "cast",
        "deprecation"
})
public final class ProfileStatsViewModel_HiltModules {
  // Exists only as a container for the two modules.
  private ProfileStatsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Bodiless binding that reuses the concrete view model as the ViewModel entry.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ProfileStatsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ProfileStatsViewModel viewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The returned true only records the key in the key set.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ProfileStatsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
