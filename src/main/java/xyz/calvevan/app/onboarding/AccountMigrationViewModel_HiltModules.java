/*
 * Registers AccountMigrationViewModel with Hilt's view model lookup. BindsModule binds the view
 * model into the HiltViewModelMap under its class key. KeyModule adds the same class key to the
 * key set. LazyClassKey makes the class itself the key in both maps.
 */
package xyz.calvevan.app.onboarding;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AccountMigrationViewModel_HiltModules {
  private AccountMigrationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AccountMigrationViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AccountMigrationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AccountMigrationViewModel.class)
    @HiltViewModelMap.KeySet
    @SuppressWarnings("deprecation")
    public static boolean provide() {
      // The key set only uses the class key, so this boolean is just the entry's value; returning
      // false would still register the key.
      return true;
    }
  }
}
