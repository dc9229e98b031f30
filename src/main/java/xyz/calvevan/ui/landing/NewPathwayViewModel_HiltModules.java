/*
 * Registers NewPathwayViewModel with Hilt: BindsModule maps its fully qualified class name to the
 * view model as a ViewModel, and KeyModule adds that same name to a set of strings.
 */
package xyz.calvevan.ui.landing;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NewPathwayViewModel_HiltModules {
  /**
   * Only a container for the two modules, so it cannot be instantiated.
   */
  private NewPathwayViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("xyz.calvevan.ui.landing.NewPathwayViewModel")
    public abstract ViewModel binds(NewPathwayViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "xyz.calvevan.ui.landing.NewPathwayViewModel";
    }
  }
}
