/*
 * Registers StoreOfKnowledgeViewModel for Hilt's view model lookup in two parts. BindsModule puts
 * the view model into a string-keyed map of ViewModel bindings, and KeyModule adds the same class
 * name to a set of keys.
 */
package xyz.calvevan.ui.store;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class StoreOfKnowledgeViewModel_HiltModules {
  private StoreOfKnowledgeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("xyz.calvevan.ui.store.StoreOfKnowledgeViewModel")
    public abstract ViewModel binds(StoreOfKnowledgeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "xyz.calvevan.ui.store.StoreOfKnowledgeViewModel";
    }
  }
}
