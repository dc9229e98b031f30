/*
 * Supplies an AndroidApiCredentialsManager to Dagger by passing a Context from the stored provider
 * to Auth2Config.provideApiCredentialsManager. The instance get() and the static
 * provideApiCredentialsManager end in the same module call, so both paths share one null check.
 * The factory keeps no instance, so every get() calls the module again.
 */
package xyz.calvevan.account.config;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import xyz.calvevan.account.auth2.AndroidApiCredentialsManager;

public final class Auth2Config_ProvideApiCredentialsManagerFactory implements Factory<AndroidApiCredentialsManager> {
    private final Auth2Config module;

    private final Provider<Context> contextProvider;

    public Auth2Config_ProvideApiCredentialsManagerFactory(Auth2Config module,
            Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public AndroidApiCredentialsManager get() {
        return provideApiCredentialsManager(module, contextProvider.get());
    }

    public static Auth2Config_ProvideApiCredentialsManagerFactory create(Auth2Config module,
            Provider<Context> contextProvider) {
        return new Auth2Config_ProvideApiCredentialsManagerFactory(module, contextProvider);
    }

    public static AndroidApiCredentialsManager provideApiCredentialsManager(Auth2Config instance,
            Context context) {
        // checkNotNullFromProvides throws NullPointerException if the module method returns null,
        // so a null manager is never handed out.
        return Preconditions.checkNotNullFromProvides(instance.provideApiCredentialsManager(context));
    }
}
