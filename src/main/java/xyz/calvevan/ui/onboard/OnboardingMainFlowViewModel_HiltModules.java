/*
 * Binds OnboardingMainFlowViewModel into Dagger's String-keyed ViewModel map through BindsModule
 * and adds the same key string to a String set through KeyModule; both modules have private
 * constructors because their methods are abstract or static and need no instance.
 */
package xyz.calvevan.ui.onboard;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OnboardingMainFlowViewModel_HiltModules {
  private OnboardingMainFlowViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("xyz.calvevan.ui.onboard.OnboardingMainFlowViewModel")
    public abstract ViewModel binds(OnboardingMainFlowViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "xyz.calvevan.ui.onboard.OnboardingMainFlowViewModel";
    }
  }
}
