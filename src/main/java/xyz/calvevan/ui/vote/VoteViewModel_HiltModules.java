/*
 * Registers VoteViewModel for Hilt's view model lookup. BindsModule places it in a string-keyed
 * ViewModel map, and KeyModule adds the matching class name to a set of keys.
 */
package xyz.calvevan.ui.vote;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VoteViewModel_HiltModules {
  private VoteViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("xyz.calvevan.ui.vote.VoteViewModel")
    public abstract ViewModel binds(VoteViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "xyz.calvevan.ui.vote.VoteViewModel";
    }
  }
}
