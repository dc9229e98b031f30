/*
 * Registers EnsurePracticeReminderViewModel with one string used twice: BindsModule keys the
 * ViewModel in a String map, and KeyModule contributes the string to a set.
 */
package xyz.calvevan.ui.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EnsurePracticeReminderViewModel_HiltModules {
  private EnsurePracticeReminderViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keep this literal equal to the fully qualified class name and to KeyModule.provide's return
     * value. A rename of the class or package must update both.
     */
    @Binds
    @IntoMap
    @StringKey("xyz.calvevan.ui.home.EnsurePracticeReminderViewModel")
    public abstract ViewModel binds(EnsurePracticeReminderViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "xyz.calvevan.ui.home.EnsurePracticeReminderViewModel";
    }
  }
}
