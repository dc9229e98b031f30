/*
 * Registers PublicProfileViewModel with Dagger under its fully qualified class name as a string.
 * BindsModule maps that string to the ViewModel in a String-keyed map, and KeyModule contributes
 * the same string to a set; both literals must match exactly.
 */
package xyz.calvevan.ui.profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PublicProfileViewModel_HiltModules {
  private PublicProfileViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("xyz.calvevan.ui.profile.PublicProfileViewModel")
    public abstract ViewModel binds(PublicProfileViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "xyz.calvevan.ui.profile.PublicProfileViewModel";
    }
  }
}
