/*
 * Registers ActiveRecallPlusViewModel with Hilt's ViewModel maps under its class key. KeyModule
 * adds the class to the key set, and BindsModule maps the same key to the injected instance
 * exposed as a ViewModel. Both modules must use the same LazyClassKey, or the lookup and the key
 * set would disagree.
 */
package xyz.calvevan.components.reviews;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ActiveRecallPlusViewModel_HiltModules {
  private ActiveRecallPlusViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(ActiveRecallPlusViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Every entry in the key set holds true, so the key is the only thing that carries meaning.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(ActiveRecallPlusViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ActiveRecallPlusViewModel vm);
  }
}
