package xyz.calvevan.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Hilt modules that bind {@link xyz.calvevan.ui.NavGraphViewModel} into the view model multibindings.
 */
public final class NavGraphViewModel_HiltModules {
  private NavGraphViewModel_HiltModules() {
  }

  /**
   * A Hilt module that binds the key of {@link xyz.calvevan.ui.NavGraphViewModel}
   * into a multibindings set.
   */
  @Module
  public static final class KeyModule {
    /**
     * The key string must equal the StringKey on BindsModule.binds, or the view model is not found
     * in the map.
     */
    @Provides
    @IntoSet
    public static String provide() {
      // Matches the fully qualified class name of NavGraphViewModel.
      return "xyz.calvevan.ui.NavGraphViewModel";
    }

    private KeyModule() {
    }
  }

  /**
   * A Hilt module with a binds method that binds {@link xyz.calvevan.ui.NavGraphViewModel}
   * into an {@link androidx.lifecycle.ViewModel} map.
   */
  @Module
  public abstract static class BindsModule {
    /**
     * Adds NavGraphViewModel to the ViewModel map under the same key the KeyModule puts into the
     * set.
     */
    @Binds
    @IntoMap
    @StringKey("xyz.calvevan.ui.NavGraphViewModel")
    public abstract ViewModel binds(NavGraphViewModel vm);

    private BindsModule() {
    }
  }
}
