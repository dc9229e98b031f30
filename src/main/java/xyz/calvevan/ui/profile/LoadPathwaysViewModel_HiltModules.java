/*
 * Makes LoadPathwaysViewModel reachable through Hilt's view model lookup. BindsModule enters the
 * view model in a string-keyed ViewModel map, and KeyModule enters the matching key in a string
 * set.
 */
package xyz.calvevan.ui.profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Module for binding values to the {@link LoadPathwaysViewModel}.
 */
public final class LoadPathwaysViewModel_HiltModules {
  private LoadPathwaysViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * This key and the KeyModule string must stay identical.
     */
    @Binds
    @IntoMap
    @StringKey("xyz.calvevan.ui.profile.LoadPathwaysViewModel")
    public abstract ViewModel binds(LoadPathwaysViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {

      return "xyz.calvevan.ui.profile.LoadPathwaysViewModel";
    }
  }
}
