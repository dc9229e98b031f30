/*
 * Registers ProfileKnowledgeBankViewModel under its class key. BindsModule maps the instance to
 * ViewModel. KeyModule adds the same key with the value true to the key set, so the class appears
 * in both maps.
 */
package xyz.calvevan.app.ui.profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava",
        "cast",
        "deprecation"
})
public final class ProfileKnowledgeBankViewModel_HiltModules {
  // Exists only to group the two modules and cannot be created.
  private ProfileKnowledgeBankViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The method is abstract because the binding only reuses the concrete view model as a
     * ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ProfileKnowledgeBankViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ProfileKnowledgeBankViewModel viewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the class key to the key set; the returned true carries no further meaning.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ProfileKnowledgeBankViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
