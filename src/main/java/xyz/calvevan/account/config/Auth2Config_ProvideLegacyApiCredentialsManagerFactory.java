/*
 * Supplies a LegacyApiCredentialsManager to Dagger by passing a Context from the stored provider
 * to Auth2Config.provideLegacyApiCredentialsManager. Both get() and the static
 * provideLegacyApiCredentialsManager end in that one module call, and this factory caches nothing
 * between calls.
 */
package xyz.calvevan.account.config;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import xyz.calvevan.account.auth2.LegacyApiCredentialsManager;

public final class Auth2Config_ProvideLegacyApiCredentialsManagerFactory implements Factory<LegacyApiCredentialsManager> {
    private final Auth2Config module;

    private final Provider<Context> contextProvider;

    public Auth2Config_ProvideLegacyApiCredentialsManagerFactory(Auth2Config module,
            Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public LegacyApiCredentialsManager get() {
        return provideLegacyApiCredentialsManager(module, contextProvider.get());
    }

    public static Auth2Config_ProvideLegacyApiCredentialsManagerFactory create(Auth2Config module,
            Provider<Context> contextProvider) {
        return new Auth2Config_ProvideLegacyApiCredentialsManagerFactory(module, contextProvider);
    }

    public static LegacyApiCredentialsManager provideLegacyApiCredentialsManager(Auth2Config instance,
            Context context) {
        // A null return from the module makes checkNotNullFromProvides throw NullPointerException,
        // so callers never receive a null manager.
        return Preconditions.checkNotNullFromProvides(instance.provideLegacyApiCredentialsManager(context));
    }
}
