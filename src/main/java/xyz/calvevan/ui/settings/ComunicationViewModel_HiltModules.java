/*
 * Registers ComunicationViewModel with Dagger under its fully qualified class name. BindsModule
 * puts the ViewModel into a String-keyed map under that name, and KeyModule adds the same name to
 * a set of strings; the two literals must stay equal.
 */
package xyz.calvevan.ui.settings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ComunicationViewModel_HiltModules {
  private ComunicationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("xyz.calvevan.ui.settings.ComunicationViewModel")
    public abstract ViewModel binds(ComunicationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "xyz.calvevan.ui.settings.ComunicationViewModel";
    }
  }
}
