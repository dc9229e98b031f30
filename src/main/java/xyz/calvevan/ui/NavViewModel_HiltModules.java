package xyz.calvevan.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Hilt modules that bind {@link xyz.calvevan.ui.NavViewModel} into the view model multibindings.
 */
public final class NavViewModel_HiltModules {
  private NavViewModel_HiltModules() {
  }

  /**
   * A Hilt module that binds the key of {@link xyz.calvevan.ui.NavViewModel}
   * into a multibindings set.
   */
  @Module
  public static final class KeyModule {
    /**
     * Must stay identical to the StringKey on BindsModule.binds so the set key and map key line
     * up.
     */
    @Provides
    @IntoSet
    public static String provide() {
      // Equals the fully qualified name of NavViewModel.
      return "xyz.calvevan.ui.NavViewModel";
    }

    private KeyModule() {
    }
  }

  /**
   * A Hilt module with a binds method that binds {@link xyz.calvevan.ui.NavViewModel}
   * into an {@link androidx.lifecycle.ViewModel} map.
   */
  @Module
  public abstract static class BindsModule {
    /**
     * Registers NavViewModel in the ViewModel map under the key also added to the set.
     */
    @Binds
    @IntoMap
    @StringKey("xyz.calvevan.ui.NavViewModel")
    public abstract ViewModel binds(NavViewModel vm);

    private BindsModule() {
    }
  }
}
