/*
 * Hooks MagicLinkViewModel into Hilt's view model lookup. BindsModule adds the view model to a
 * string-keyed ViewModel map, and KeyModule adds the same key to a string set.
 */
package xyz.calvevan.ui.profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Module for binding values to the {@link MagicLinkViewModel}.
 */
public final class MagicLinkViewModel_HiltModules {
  private MagicLinkViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * The StringKey must equal the string KeyModule.provide returns.
     */
    @Binds
    @IntoMap
    @StringKey("xyz.calvevan.ui.profile.MagicLinkViewModel")
    public abstract ViewModel binds(MagicLinkViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {

      return "xyz.calvevan.ui.profile.MagicLinkViewModel";
    }
  }
}
