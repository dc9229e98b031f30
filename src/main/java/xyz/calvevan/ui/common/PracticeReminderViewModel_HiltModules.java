/*
 * Registers PracticeReminderViewModel under one string in two places: BindsModule puts the
 * instance into a String-to-ViewModel map, and KeyModule adds the same string to a String set.
 */
package xyz.calvevan.ui.common;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PracticeReminderViewModel_HiltModules {
  private PracticeReminderViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must stay identical to the literal in KeyModule.provide and to the class's fully
     * qualified name, so that the map entry and the set entry name the same ViewModel.
     */
    @Binds
    @IntoMap
    @StringKey("xyz.calvevan.ui.common.PracticeReminderViewModel")
    public abstract ViewModel binds(PracticeReminderViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "xyz.calvevan.ui.common.PracticeReminderViewModel";
    }
  }
}
