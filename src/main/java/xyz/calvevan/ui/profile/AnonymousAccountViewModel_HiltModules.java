/*
 * Registers AnonymousAccountViewModel with Hilt's view model lookup. BindsModule puts the view
 * model into a string-keyed map of ViewModel, and KeyModule adds the same key string to a set of
 * keys.
 */
package xyz.calvevan.ui.profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Module for binding values to the {@link AnonymousAccountViewModel}.
 */
public final class AnonymousAccountViewModel_HiltModules {
  private AnonymousAccountViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * This map key and the string in KeyModule.provide must stay identical to each other.
     */
    @Binds
    @IntoMap
    @StringKey("xyz.calvevan.ui.profile.AnonymousAccountViewModel")
    public abstract ViewModel binds(AnonymousAccountViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {

      return "xyz.calvevan.ui.profile.AnonymousAccountViewModel";
    }
  }
}
