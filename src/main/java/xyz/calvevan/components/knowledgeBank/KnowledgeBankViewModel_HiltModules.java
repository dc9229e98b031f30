/*
 * Registers KnowledgeBankViewModel with Hilt's view model maps through two modules keyed by the
 * same class. KeyModule marks the class as present, and BindsModule maps that key to the instance
 * upcast to ViewModel.
 */
package xyz.calvevan.components.knowledgeBank;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class KnowledgeBankViewModel_HiltModules {
  private KnowledgeBankViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(KnowledgeBankViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value true is a placeholder; Hilt reads only which class keys are present.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Declares the upcast only; the KnowledgeBankViewModel binding supplies the instance.
     */
    @Binds
    @IntoMap
    @LazyClassKey(KnowledgeBankViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(KnowledgeBankViewModel vm);
  }
}
