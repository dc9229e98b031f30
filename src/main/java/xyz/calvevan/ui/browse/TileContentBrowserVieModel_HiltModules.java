package xyz.calvevan.ui.browse;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Hilt modules that bind {@link xyz.calvevan.ui.browse.TileContentBrowserVieModel} into the view
 * model multibindings.
 */
public final class TileContentBrowserVieModel_HiltModules {
  private TileContentBrowserVieModel_HiltModules() {
  }

  /**
   * A Hilt module that binds the key of {@link xyz.calvevan.ui.browse.TileContentBrowserVieModel}
   * into a multibindings set.
   */
  @Module
  public static final class KeyModule {
    /**
     * The returned key must match the StringKey on BindsModule.binds character for character,
     * including the class name as spelled.
     */
    @Provides
    @IntoSet
    public static String provide() {
      // Uses the class name exactly as declared, so renaming the class means changing this string
      // too.
      return "xyz.calvevan.ui.browse.TileContentBrowserVieModel";
    }

    private KeyModule() {
    }
  }

  /**
   * A Hilt module with a binds method that binds {@link xyz.calvevan.ui.browse.TileContentBrowserVieModel}
   * into an {@link androidx.lifecycle.ViewModel} map.
   */
  @Module
  public abstract static class BindsModule {
    /**
     * Puts TileContentBrowserVieModel into the ViewModel map under the same key the KeyModule adds
     * to the set.
     */
    @Binds
    @IntoMap
    @StringKey("xyz.calvevan.ui.browse.TileContentBrowserVieModel")
    public abstract ViewModel binds(TileContentBrowserVieModel vm);

    private BindsModule() {
    }
  }
}
