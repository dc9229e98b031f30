/*
 * Registers HomeNotificationsViewModel under a single string, both as the key of its ViewModel map
 * binding and as an element of the String set contributed by KeyModule.
 */
package xyz.calvevan.ui.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HomeNotificationsViewModel_HiltModules {
  private HomeNotificationsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key must equal KeyModule.provide's literal and the class's fully qualified name, so both
     * registrations point at this ViewModel.
     */
    @Binds
    @IntoMap
    @StringKey("xyz.calvevan.ui.home.HomeNotificationsViewModel")
    public abstract ViewModel binds(HomeNotificationsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "xyz.calvevan.ui.home.HomeNotificationsViewModel";
    }
  }
}
