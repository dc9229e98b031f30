/*
 * Builds LearningSessionViewModel objects for Dagger from eleven dependencies, each held behind
 * its own javax.inject.Provider. The constructor, or the static create method with the identical
 * argument order, stores the providers without calling them. On each get call, every provider is
 * read once, in declaration order, and the eleven values are passed to newInstance, which invokes
 * the view model constructor. A new view model results from every get call, while sharing of
 * dependencies such as the databases, the Clock or the WorkManager between view models depends
 * only on how the supplied providers are scoped.
 */
package xyz.calvevan.app.ui.session;

import androidx.lifecycle.SavedStateHandle;
import androidx.work.WorkManager;

import dagger.internal.Factory;

import java.time.Clock;

import javax.inject.Provider;

import xyz.calvevan.app.data.db.PreferenceProvider;
import xyz.calvevan.data.AccountDatabase;
import xyz.calvevan.data.ContentDatabase;
import xyz.calvevan.data.cache.LocalContentCache;
import xyz.calvevan.data.engine.LearningEngine;
import xyz.calvevan.data.repo.AccountRepo;
import xyz.calvevan.data.tools.SuperMemo;
import xyz.calvevan.util.analytics.Analytics;

/**
 * Holds only the eleven providers, all final and set once in the constructor, so one factory can
 * serve many get calls without shared mutable state of its own.
 */
public final class LearningSessionViewModel_Factory implements Factory<LearningSessionViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ContentDatabase> contentDatabaseProvider;

  private final Provider<AccountDatabase> accountDatabaseProvider;

  private final Provider<AccountRepo> accountRepoProvider;

  private final Provider<SuperMemo> superMemoProvider;

  private final Provider<LocalContentCache> localContentCacheProvider;

  private final Provider<LearningEngine> learningEngineProvider;

  private final Provider<WorkManager> workManagerProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Unlike its siblings, this field's name has no Provider suffix; it holds the
   * Provider<PreferenceProvider>, and preferenceProvider.get() yields the PreferenceProvider
   * passed as the last constructor argument.
   */
  private final Provider<PreferenceProvider> preferenceProvider;

  /**
   * The parameter order here, in create and in newInstance must stay aligned. Several neighbours
   * have distinct types (ContentDatabase and AccountDatabase, for example), so a misordering fails
   * to compile rather than silently swapping values.
   */
  public LearningSessionViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ContentDatabase> contentDatabaseProvider,
      Provider<AccountDatabase> accountDatabaseProvider, Provider<AccountRepo> accountRepoProvider,
      Provider<SuperMemo> superMemoProvider, Provider<LocalContentCache> localContentCacheProvider,
      Provider<LearningEngine> learningEngineProvider, Provider<WorkManager> workManagerProvider,
      Provider<Clock> clockProvider, Provider<Analytics> analyticsProvider,
      Provider<PreferenceProvider> preferenceProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.contentDatabaseProvider = contentDatabaseProvider;
    this.accountDatabaseProvider = accountDatabaseProvider;
    this.accountRepoProvider = accountRepoProvider;
    this.superMemoProvider = superMemoProvider;
    this.localContentCacheProvider = localContentCacheProvider;
    this.learningEngineProvider = learningEngineProvider;
    this.workManagerProvider = workManagerProvider;
    this.clockProvider = clockProvider;
    this.analyticsProvider = analyticsProvider;
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public LearningSessionViewModel get() {
    // Resolves all eleven dependencies eagerly before construction. If any provider throws, no
    // view model is built and the exception reaches the caller of get.
    return newInstance(savedStateHandleProvider.get(), contentDatabaseProvider.get(), accountDatabaseProvider.get(), accountRepoProvider.get(), superMemoProvider.get(), localContentCacheProvider.get(), learningEngineProvider.get(), workManagerProvider.get(), clockProvider.get(), analyticsProvider.get(), preferenceProvider.get());
  }

  /**
   * Static factory method equal to calling the constructor with the same eleven providers, used by
   * wiring code that prefers not to call new directly.
   */
  public static LearningSessionViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ContentDatabase> contentDatabaseProvider,
      Provider<AccountDatabase> accountDatabaseProvider,
      Provider<AccountRepo> accountRepoProvider, Provider<SuperMemo> superMemoProvider,
      Provider<LocalContentCache> localContentCacheProvider,
      Provider<LearningEngine> learningEngineProvider, Provider<WorkManager> workManagerProvider,
      Provider<Clock> clockProvider, Provider<Analytics> analyticsProvider,
      Provider<PreferenceProvider> preferenceProvider) {
    return new LearningSessionViewModel_Factory(savedStateHandleProvider, contentDatabaseProvider, accountDatabaseProvider, accountRepoProvider, superMemoProvider, localContentCacheProvider, learningEngineProvider, workManagerProvider, clockProvider, analyticsProvider, preferenceProvider);
  }

  /**
   * Static entry point for building the view model from already resolved values, bypassing
   * providers entirely. Useful where the eleven dependencies are at hand, and it is the single
   * place get goes through.
   */
  public static LearningSessionViewModel newInstance(SavedStateHandle savedStateHandle,
      ContentDatabase contentDatabase, AccountDatabase accountDatabase, AccountRepo accountRepo,
      SuperMemo superMemo, LocalContentCache localContentCache, LearningEngine learningEngine,
      WorkManager workManager, Clock clock, Analytics analytics,
      PreferenceProvider preferenceProvider) {
    // Arguments are forwarded unchanged and in the same order as the LearningSessionViewModel
    // constructor declares them.
    return new LearningSessionViewModel(savedStateHandle, contentDatabase, accountDatabase, accountRepo, superMemo, localContentCache, learningEngine, workManager, clock, analytics, preferenceProvider);
  }
}
