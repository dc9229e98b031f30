/*
 * Builds the Auth2Repository for Dagger by resolving eight dependencies from their providers and
 * passing them, together with the Auth2Config module, to Auth2Config.provideAuthRepo. The
 * constructor only stores the module and providers, and nothing is resolved until get() runs.
 * create() and the static provideAuthRepo mirror the constructor and the module call, so a caller
 * can use either the factory object or the plain function with values it has already resolved.
 */
package xyz.calvevan.account.config;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.time.Clock;

import javax.inject.Provider;

import xyz.calvevan.account.auth2.AndroidApiCredentialsManager;
import xyz.calvevan.account.auth2.Auth2Repository;
import xyz.calvevan.account.auth2.LegacyApiCredentialsManager;
import xyz.calvevan.account.auth2.SessionCookieStorage;
import xyz.calvevan.api.client.CalvevanApiClient;
import xyz.calvevan.util.analytics.Analytics;
import xyz.calvevan.util.content.DataCleaner;

public final class Auth2Config_ProvideAuthRepoFactory implements Factory<Auth2Repository> {
    private final Auth2Config module;

    private final Provider<AndroidApiCredentialsManager> apiCredentialsManagerProvider;

    private final Provider<LegacyApiCredentialsManager> legacyApiCredentialsManagerProvider;

    private final Provider<SessionCookieStorage> cookieStorageProvider;

    private final Provider<DataCleaner> dataCleanerProvider;

    private final Provider<CalvevanApiClient> apiProvider;

    private final Provider<Analytics> analyticsProvider;

    private final Provider<Clock> clockProvider;

    private final Provider<Context> contextProvider;

    /**
     * Every provider here has a different type, so putting arguments in the wrong order at a call
     * site fails to compile instead of silently mixing up dependencies.
     */
    public Auth2Config_ProvideAuthRepoFactory(Auth2Config module,
            Provider<AndroidApiCredentialsManager> apiCredentialsManagerProvider,
            Provider<LegacyApiCredentialsManager> legacyApiCredentialsManagerProvider,
            Provider<SessionCookieStorage> cookieStorageProvider,
            Provider<DataCleaner> dataCleanerProvider, Provider<CalvevanApiClient> apiProvider,
            Provider<Analytics> analyticsProvider, Provider<Clock> clockProvider,
            Provider<Context> contextProvider) {
        this.module = module;
        this.apiCredentialsManagerProvider = apiCredentialsManagerProvider;
        this.legacyApiCredentialsManagerProvider = legacyApiCredentialsManagerProvider;
        this.cookieStorageProvider = cookieStorageProvider;
        this.dataCleanerProvider = dataCleanerProvider;
        this.apiProvider = apiProvider;
        this.analyticsProvider = analyticsProvider;
        this.clockProvider = clockProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public Auth2Repository get() {
        // Each call resolves every provider once, left to right, and then calls the module method
        // again. Nothing is cached in this factory, so repeated get() calls return whatever the
        // module builds each time.
        return provideAuthRepo(module, apiCredentialsManagerProvider.get(), legacyApiCredentialsManagerProvider.get(), cookieStorageProvider.get(), dataCleanerProvider.get(), apiProvider.get(), analyticsProvider.get(), clockProvider.get(), contextProvider.get());
    }

    /**
     * Static entry point that returns a new factory on every call. Factories made this way share
     * no instance.
     */
    public static Auth2Config_ProvideAuthRepoFactory create(Auth2Config module,
            Provider<AndroidApiCredentialsManager> apiCredentialsManagerProvider,
            Provider<LegacyApiCredentialsManager> legacyApiCredentialsManagerProvider,
            Provider<SessionCookieStorage> cookieStorageProvider,
            Provider<DataCleaner> dataCleanerProvider, Provider<CalvevanApiClient> apiProvider,
            Provider<Analytics> analyticsProvider, Provider<Clock> clockProvider,
            Provider<Context> contextProvider) {
        return new Auth2Config_ProvideAuthRepoFactory(module, apiCredentialsManagerProvider, legacyApiCredentialsManagerProvider, cookieStorageProvider, dataCleanerProvider, apiProvider, analyticsProvider, clockProvider, contextProvider);
    }

    /**
     * Static form of the provision, so the module can be called directly with already resolved
     * values and the providers are skipped entirely.
     */
    public static Auth2Repository provideAuthRepo(Auth2Config instance,
            AndroidApiCredentialsManager apiCredentialsManager,
            LegacyApiCredentialsManager legacyApiCredentialsManager,
            SessionCookieStorage cookieStorage, DataCleaner dataCleaner, CalvevanApiClient api,
            Analytics analytics, Clock clock, Context context) {
        // The module's result is null-checked here. A null return throws NullPointerException
        // instead of passing null on to whatever asked for the repository.
        return Preconditions.checkNotNullFromProvides(instance.provideAuthRepo(apiCredentialsManager, legacyApiCredentialsManager, cookieStorage, dataCleaner, api, analytics, clock, context));
    }
}
