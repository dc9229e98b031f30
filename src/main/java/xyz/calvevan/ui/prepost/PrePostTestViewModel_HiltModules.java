/*
 * Adds PrePostTestViewModel to Dagger's String-keyed map of ViewModel bindings via an abstract
 * @Binds method and contributes the same fully qualified name to a String set via a static
 * @Provides method; the map key and set entry must stay identical.
 */
package xyz.calvevan.ui.prepost;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PrePostTestViewModel_HiltModules {
  private PrePostTestViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("xyz.calvevan.ui.prepost.PrePostTestViewModel")
    public abstract ViewModel binds(PrePostTestViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "xyz.calvevan.ui.prepost.PrePostTestViewModel";
    }
  }
}
