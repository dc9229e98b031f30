/*
 * Registers FontSizeModifierViewModel with Hilt's view model lookup through two Dagger modules.
 * KeyModule adds the class to the key set, and BindsModule maps the same class key to the view
 * model as a ViewModel. Both use the same LazyClassKey, so the two map entries line up.
 */
package xyz.calvevan.components.session.shelf;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FontSizeModifierViewModel_HiltModules {
  private FontSizeModifierViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FontSizeModifierViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FontSizeModifierViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(FontSizeModifierViewModel vm);
  }
}
