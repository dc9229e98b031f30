/*
 * Makes AvatarCustomizationViewModel available through Hilt's view model lookup. BindsModule
 * contributes the view model to a string-keyed ViewModel map, and KeyModule contributes the
 * matching key to a string set.
 */
package xyz.calvevan.ui.profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Module for binding values to the {@link AvatarCustomizationViewModel}.
 */
public final class AvatarCustomizationViewModel_HiltModules {
  private AvatarCustomizationViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * Binds maps the injected view model itself, so no body is needed; its key must match the
     * string KeyModule.provide returns.
     */
    @Binds
    @IntoMap
    @StringKey("xyz.calvevan.ui.profile.AvatarCustomizationViewModel")
    public abstract ViewModel binds(AvatarCustomizationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {

      return "xyz.calvevan.ui.profile.AvatarCustomizationViewModel";
    }
  }
}
