/*
 * Hooks SuggestEditViewModel into Hilt's view model bindings: BindsModule enters it in a ViewModel
 * map under its fully qualified class name, and KeyModule contributes the same name to a set of
 * strings.
 */
package xyz.calvevan.ui.learn.sheets;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SuggestEditViewModel_HiltModules {
  /**
   * Cannot be instantiated; it only holds the two modules.
   */
  private SuggestEditViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("xyz.calvevan.ui.learn.sheets.SuggestEditViewModel")
    public abstract ViewModel binds(SuggestEditViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "xyz.calvevan.ui.learn.sheets.SuggestEditViewModel";
    }
  }
}
