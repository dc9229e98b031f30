/*
 * Holds two Dagger modules that register AcceptTeamInviteModalViewModel with Hilt under its class
 * key. BindsModule puts the assisted Factory into the assisted map, and KeyModule adds the class
 * to the key set.
 */
package xyz.calvevan.components.modals;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AcceptTeamInviteModalViewModel_HiltModules {
  private AcceptTeamInviteModalViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AcceptTeamInviteModalViewModel.class)
    @HiltViewModelAssistedMap
    public abstract Object bind(AcceptTeamInviteModalViewModel.Factory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AcceptTeamInviteModalViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is a constant placeholder; the class key is what the key set records.
      return true;
    }
  }
}
