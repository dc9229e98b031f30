/*
 * Registers EconomyTransactionsViewModel with Hilt's view model lookup. BindsModule places the
 * view model in a string-keyed ViewModel map, and KeyModule places the same key in a string set.
 */
package xyz.calvevan.ui.profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Module for binding values to the {@link EconomyTransactionsViewModel}.
 */
public final class EconomyTransactionsViewModel_HiltModules {
  private EconomyTransactionsViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * Renaming or moving the class means changing this key and the KeyModule string together.
     */
    @Binds
    @IntoMap
    @StringKey("xyz.calvevan.ui.profile.EconomyTransactionsViewModel")
    public abstract ViewModel binds(EconomyTransactionsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {

      return "xyz.calvevan.ui.profile.EconomyTransactionsViewModel";
    }
  }
}
