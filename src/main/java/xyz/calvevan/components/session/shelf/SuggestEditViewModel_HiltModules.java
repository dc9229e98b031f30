/*
 * Registers SuggestEditViewModel with Hilt through two Dagger modules. KeyModule adds the class to
 * the key set. BindsModule maps the same class key to a SuggestEditViewModelFactory in the
 * assisted map, typed as Object, rather than to a ViewModel, because this view model needs
 * per-call arguments.
 */
package xyz.calvevan.components.session.shelf;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SuggestEditViewModel_HiltModules {
  private SuggestEditViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SuggestEditViewModel.class)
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
    @LazyClassKey(SuggestEditViewModel.class)
    @HiltViewModelAssistedMap
    public abstract Object bind(SuggestEditViewModel.SuggestEditViewModelFactory factory);
  }
}
