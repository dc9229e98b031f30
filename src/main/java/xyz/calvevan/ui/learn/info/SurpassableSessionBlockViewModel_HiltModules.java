/*
 * Wires SurpassableSessionBlockViewModel into Hilt's view model lookup: BindsModule binds the
 * class as a ViewModel in a map under its fully qualified name, and KeyModule puts the same name
 * into a string set, so the two entries line up.
 */
package xyz.calvevan.ui.learn.info;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SurpassableSessionBlockViewModel_HiltModules {
  private SurpassableSessionBlockViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("xyz.calvevan.ui.learn.info.SurpassableSessionBlockViewModel")
    public abstract ViewModel binds(SurpassableSessionBlockViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "xyz.calvevan.ui.learn.info.SurpassableSessionBlockViewModel";
    }
  }
}
