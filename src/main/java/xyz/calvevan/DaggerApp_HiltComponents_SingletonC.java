/*
 * Builds the app's Hilt dependency graph: a root singleton component that lazily creates and
 * caches one instance of each shared service, plus child components for retained activities,
 * activities, fragments, views, services and view models that reach back into the root for their
 * dependencies. The Builder supplies default config modules and requires an
 * ApplicationContextModule. Each component resolves bindings through a SwitchingProvider whose
 * integer id picks a case in a single switch. Root services are wrapped in DoubleCheck, worker
 * factories in SingleCheck, and view model providers build a new object on every call. WorkManager
 * obtains workers through a HiltWorkerFactory backed by a map from worker class name to factory.
 */
package xyz.calvevan;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.Configuration;
import androidx.work.ListenableWorker;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;
import dagger.internal.SingleCheck;

import io.ktor.client.HttpClient;

import java.time.Clock;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import xyz.calvevan.api.ApiCredentialsManager;
import xyz.calvevan.api.CalvevanApi;
import xyz.calvevan.api.RequestBuffer;
import xyz.calvevan.background.AddItemWorker;
import xyz.calvevan.background.AddItemWorker_AssistedFactory;
import xyz.calvevan.background.AlarmTriggeredReceiver;
import xyz.calvevan.background.AlarmTriggeredReceiver_MembersInjector;
import xyz.calvevan.background.AudioPlayerService;
import xyz.calvevan.background.AudioPlayerService_MembersInjector;
import xyz.calvevan.background.DeviceBroadcast;
import xyz.calvevan.background.DeviceBroadcast_MembersInjector;
import xyz.calvevan.background.EnsureAudioOfflineWorker;
import xyz.calvevan.background.EnsureAudioOfflineWorker_AssistedFactory;
import xyz.calvevan.background.EnsurePracticeReminderWorker;
import xyz.calvevan.background.EnsurePracticeReminderWorker_AssistedFactory;
import xyz.calvevan.background.CalvevanRemoteNotificationService;
import xyz.calvevan.background.CalvevanRemoteNotificationService_MembersInjector;
import xyz.calvevan.background.MakeOfflineWorker;
import xyz.calvevan.background.MakeOfflineWorker_AssistedFactory;
import xyz.calvevan.background.PracticeReminderWorker;
import xyz.calvevan.background.PracticeReminderWorker_AssistedFactory;
import xyz.calvevan.background.PrecacheSessionImagesWorker;
import xyz.calvevan.background.PrecacheSessionImagesWorker_AssistedFactory;
import xyz.calvevan.background.SendBufferedApiRequestsWorker;
import xyz.calvevan.background.SendBufferedApiRequestsWorker_AssistedFactory;
import xyz.calvevan.background.StreakFreezeWorker;
import xyz.calvevan.background.StreakFreezeWorker_AssistedFactory;
import xyz.calvevan.background.SyncWorker;
import xyz.calvevan.background.SyncWorker_AssistedFactory;
import xyz.calvevan.background.TestNotificationsWorker;
import xyz.calvevan.background.TestNotificationsWorker_AssistedFactory;
import xyz.calvevan.background.UpdateFirebaseTokenWorker;
import xyz.calvevan.background.UpdateFirebaseTokenWorker_AssistedFactory;
import xyz.calvevan.config.ApiConfig;
import xyz.calvevan.config.ApiConfig_CookieStorageFactory;
import xyz.calvevan.config.ApiConfig_HttpClientFactory;
import xyz.calvevan.config.ApiConfig_CalvevanApiFactory;
import xyz.calvevan.config.ApiConfig_ProvideApiCredentialsManagerFactory;
import xyz.calvevan.config.ApiConfig_ProvideApiRequestBufferFactory;
import xyz.calvevan.config.ApiConfig_ProvideObjectMapperFactory;
import xyz.calvevan.config.AppConfig;
import xyz.calvevan.config.AppConfig_AvatarPartsCacheFactory;
import xyz.calvevan.config.AppConfig_ProvideAnalyticsFactory;
import xyz.calvevan.config.AppConfig_ProvideAppCoroutineScopeFactory;
import xyz.calvevan.config.AppConfig_ProvideCardLevelModifierFactory;
import xyz.calvevan.config.AppConfig_ProvideClockFactory;
import xyz.calvevan.config.AppConfig_ProvideCombinationQuestionToolFactory;
import xyz.calvevan.config.AppConfig_ProvideConnectionStateListenerFactory;
import xyz.calvevan.config.AppConfig_ProvideFileCacheFactory;
import xyz.calvevan.config.AppConfig_ProvideLearningEngineFactory;
import xyz.calvevan.config.AppConfig_ProvideMetricsFactory;
import xyz.calvevan.config.AppConfig_ProvideNotificationRepositoryFactory;
import xyz.calvevan.config.AppConfig_ProvidePreferencesFactory;
import xyz.calvevan.config.AppConfig_ProvideReviewEvolverFactory;
import xyz.calvevan.config.AppConfig_ProvideSessionHelperFactory;
import xyz.calvevan.config.AppConfig_ProvideSuperMemoFactory;
import xyz.calvevan.config.AppConfig_ProvideWorkManagerConfigFactory;
import xyz.calvevan.config.AppConfig_ProvideWorkManagerFactory;
import xyz.calvevan.config.AppConfig_PublicProfileCreatorFactory;
import xyz.calvevan.config.AppConfig_UpgradeServiceFactory;
import xyz.calvevan.config.DatabaseConfig;
import xyz.calvevan.config.DatabaseConfig_AppEventRepositoryFactory;
import xyz.calvevan.config.DatabaseConfig_MapRepositoryFactory;
import xyz.calvevan.config.DatabaseConfig_ProvideAppDatabaseFactory;
import xyz.calvevan.config.DatabaseConfig_ProvideAuthRepositoryFactory;
import xyz.calvevan.config.DatabaseConfig_ProvideAvatarPartsRepositoryFactory;
import xyz.calvevan.config.DatabaseConfig_ProvideChallengeRepositoryFactory;
import xyz.calvevan.config.DatabaseConfig_ProvideEconomyRepositoryFactory;
import xyz.calvevan.config.DatabaseConfig_ProvideItemRepositoryFactory;
import xyz.calvevan.config.DatabaseConfig_ProvidePathRatingRepositoryFactory;
import xyz.calvevan.config.DatabaseConfig_ProvidePathRepositoryFactory;
import xyz.calvevan.config.DatabaseConfig_ProvidePrePostTestRepositoryFactory;
import xyz.calvevan.config.DatabaseConfig_ProvideRatingRepositoryFactory;
import xyz.calvevan.config.DatabaseConfig_ProvideReviewRepositoryFactory;
import xyz.calvevan.config.DatabaseConfig_ProvideSectionRepositoryFactory;
import xyz.calvevan.config.DatabaseConfig_ProvideStreakRepositoryFactory;
import xyz.calvevan.config.DatabaseConfig_ProvideSyncRepositoryFactory;
import xyz.calvevan.config.DatabaseConfig_ProvideTileRepositoryFactory;
import xyz.calvevan.config.DatabaseConfig_ProvideUserEditsRepositoryFactory;
import xyz.calvevan.config.DatabaseConfig_ProvideUserRepositoryFactory;
import xyz.calvevan.config.DatabaseConfig_VotesRepositoryFactory;
import xyz.calvevan.engine.LearningEngine;
import xyz.calvevan.engine.SessionHelper;
import xyz.calvevan.repo.AppEventRepository;
import xyz.calvevan.repo.AuthRepository;
import xyz.calvevan.repo.AvatarPartRepository;
import xyz.calvevan.repo.CombinationQuestionTool;
import xyz.calvevan.repo.DailyChallengeRepository;
import xyz.calvevan.repo.EconomyRepository;
import xyz.calvevan.repo.ItemRepository;
import xyz.calvevan.repo.MapRepository;
import xyz.calvevan.repo.MetricsRepository;
import xyz.calvevan.repo.NotificationRepository;
import xyz.calvevan.repo.PathRatingRepository;
import xyz.calvevan.repo.PathRepository;
import xyz.calvevan.repo.PrePostTestRepository;
import xyz.calvevan.repo.RatingRepository;
import xyz.calvevan.repo.ReviewRepository;
import xyz.calvevan.repo.SectionRepository;
import xyz.calvevan.repo.StreakRepository;
import xyz.calvevan.repo.SyncRepo;
import xyz.calvevan.repo.TileRepository;
import xyz.calvevan.repo.UpgradeService;
import xyz.calvevan.repo.UserEditRepository;
import xyz.calvevan.repo.UserRepository;
import xyz.calvevan.repo.VotesRepository;
import xyz.calvevan.repo.db.AppDatabase;
import xyz.calvevan.ui.NavGraphViewModel;
import xyz.calvevan.ui.NavGraphViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.calvevan.ui.NavViewModel;
import xyz.calvevan.ui.NavViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.calvevan.ui.browse.TileContentBrowserVieModel;
import xyz.calvevan.ui.browse.TileContentBrowserVieModel_HiltModules_KeyModule_ProvideFactory;
import xyz.calvevan.ui.challenge.DailyChallengeLeaderboardViewModel;
import xyz.calvevan.ui.challenge.DailyChallengeLeaderboardViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.calvevan.ui.challenge.DailyChallengeViewModel;
import xyz.calvevan.ui.challenge.DailyChallengeViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.calvevan.ui.common.PracticeReminderViewModel;
import xyz.calvevan.ui.common.PracticeReminderViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.calvevan.ui.edits.EditsViewModel;
import xyz.calvevan.ui.edits.EditsViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.calvevan.ui.home.EnsurePracticeReminderViewModel;
import xyz.calvevan.ui.home.EnsurePracticeReminderViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.calvevan.ui.home.HomeNotificationsViewModel;
import xyz.calvevan.ui.home.HomeNotificationsViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.calvevan.ui.home.HomeViewModel;
import xyz.calvevan.ui.home.HomeViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.calvevan.ui.landing.NewPathwayViewModel;
import xyz.calvevan.ui.landing.NewPathwayViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.calvevan.ui.learn.info.RatingViewModel;
import xyz.calvevan.ui.learn.info.RatingViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.calvevan.ui.learn.info.SurpassableSessionBlockViewModel;
import xyz.calvevan.ui.learn.info.SurpassableSessionBlockViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.calvevan.ui.learn.sheets.ReviewHintViewModel;
import xyz.calvevan.ui.learn.sheets.ReviewHintViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.calvevan.ui.learn.sheets.SuggestEditViewModel;
import xyz.calvevan.ui.learn.sheets.SuggestEditViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.calvevan.ui.learn.v3.SessionViewModel;
import xyz.calvevan.ui.learn.v3.SessionViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.calvevan.ui.onboard.OnboardingMainFlowViewModel;
import xyz.calvevan.ui.onboard.OnboardingMainFlowViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.calvevan.ui.prepost.PrePostTestViewModel;
import xyz.calvevan.ui.prepost.PrePostTestViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.calvevan.ui.profile.AnonymousAccountViewModel;
import xyz.calvevan.ui.profile.AnonymousAccountViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.calvevan.ui.profile.AvatarCustomizationViewModel;
import xyz.calvevan.ui.profile.AvatarCustomizationViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.calvevan.ui.profile.DebugViewModel;
import xyz.calvevan.ui.profile.DebugViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.calvevan.ui.profile.EconomyTransactionsViewModel;
import xyz.calvevan.ui.profile.EconomyTransactionsViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.calvevan.ui.profile.LoadPathwaysViewModel;
import xyz.calvevan.ui.profile.LoadPathwaysViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.calvevan.ui.profile.MagicLinkViewModel;
import xyz.calvevan.ui.profile.MagicLinkViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.calvevan.ui.profile.ProfileViewModel;
import xyz.calvevan.ui.profile.ProfileViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.calvevan.ui.profile.PublicProfileViewModel;
import xyz.calvevan.ui.profile.PublicProfileViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.calvevan.ui.settings.ComunicationViewModel;
import xyz.calvevan.ui.settings.ComunicationViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.calvevan.ui.settings.SettingsViewModel;
import xyz.calvevan.ui.settings.SettingsViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.calvevan.ui.store.StoreOfKnowledgeViewModel;
import xyz.calvevan.ui.store.StoreOfKnowledgeViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.calvevan.ui.streak.StreakViewModel;
import xyz.calvevan.ui.streak.StreakViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.calvevan.ui.sync.SyncViewModel;
import xyz.calvevan.ui.sync.SyncViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.calvevan.ui.vote.VoteViewModel;
import xyz.calvevan.ui.vote.VoteViewModel_HiltModules_KeyModule_ProvideFactory;
import xyz.calvevan.util.Analytics;
import xyz.calvevan.util.AvatarPartsCache;
import xyz.calvevan.util.CardLevelModifier;
import xyz.calvevan.util.ConnectionStateListener;
import xyz.calvevan.util.FileCache;
import xyz.calvevan.util.PreferenceProvider;
import xyz.calvevan.util.PublicProfileCreator;
import xyz.calvevan.util.ReviewEvolver;
import xyz.calvevan.util.SessionCookieStorage;
import xyz.calvevan.util.SuperMemo;

/**
 * Holds every component and builder as nested classes. The private constructor leaves builder() as
 * the only way in. Each child component stores references to its parent components instead of
 * copying their provider fields, so a lookup from any depth ends at the same cached root
 * providers.
 */
public final class DaggerApp_HiltComponents_SingletonC {
  private DaggerApp_HiltComponents_SingletonC() {
  }

  /**
   * Returns a new Builder on every call, and builders share nothing. Two separate
   * builder().build() chains therefore produce two independent graphs, each with its own cached
   * database, HTTP client and repositories.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the four modules that SingletonCImpl needs. The setters can be called in any order
   * and more than once; the last value passed wins. Only the application context module has no
   * default.
   */
  public static final class Builder {
    /**
     * Stays null unless apiConfig() is called; build() then puts a new ApiConfig here. A caller
     * sets it only to supply its own module instance.
     */
    private ApiConfig apiConfig;

    /**
     * Defaults to a new AppConfig in build(), in the same way as apiConfig.
     */
    private AppConfig appConfig;

    /**
     * Required. If this is still null, build() throws an IllegalStateException from
     * checkBuilderRequirement. The database, preferences, credentials, file cache and several
     * other bindings read the application Context through this module.
     */
    private ApplicationContextModule applicationContextModule;

    /**
     * Defaults to a new DatabaseConfig in build(). Every repository case that names databaseConfig
     * receives this one module object.
     */
    private DatabaseConfig databaseConfig;

    private Builder() {
    }

    /**
     * Rejects null at once with a NullPointerException from Preconditions.checkNotNull. A null
     * argument therefore fails here instead of being quietly replaced by the default in build().
     */
    public Builder apiConfig(ApiConfig apiConfig) {
      this.apiConfig = Preconditions.checkNotNull(apiConfig);
      return this;
    }

    /**
     * Same null rejection as apiConfig(); omitting the call is what selects the default AppConfig.
     */
    public Builder appConfig(AppConfig appConfig) {
      this.appConfig = Preconditions.checkNotNull(appConfig);
      return this;
    }

    /**
     * Applies the same null check as the other setters. Unlike them, leaving this call out is not
     * covered by a default and makes build() throw.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Same pattern as the other optional modules: null is rejected here, and omitting the call
     * lets build() create a DatabaseConfig.
     */
    public Builder databaseConfig(DatabaseConfig databaseConfig) {
      this.databaseConfig = Preconditions.checkNotNull(databaseConfig);
      return this;
    }

    /**
     * Fills in defaults for the three config modules, checks the context module, then constructs
     * the root. The defaults are written back into the builder's fields. Calling build() twice on
     * one Builder gives two graphs that share the same module objects but have separate cached
     * instances.
     */
    public App_HiltComponents.SingletonC build() {
      if (apiConfig == null) {
        this.apiConfig = new ApiConfig();
      }
      if (appConfig == null) {
        this.appConfig = new AppConfig();
      }
      // Throws IllegalStateException naming ApplicationContextModule when it was never set. It
      // runs after the first two defaults are filled in, but those have no side effects, so a
      // failure here leaves nothing half-built.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (databaseConfig == null) {
        this.databaseConfig = new DatabaseConfig();
      }
      // The SingletonCImpl constructor creates all provider wrappers but none of the bound
      // objects. Building the component is therefore cheap, and the real cost moves to the first
      // injection.
      return new SingletonCImpl(apiConfig, appConfig, applicationContextModule, databaseConfig);
    }
  }

  /**
   * Root component. It stores the four modules and one lazily filled provider field per binding,
   * and it serves member injection for the application and two broadcast receivers. Every child
   * builder receives this instance, so all bindings resolve through the same cached providers.
   */
  private static final class SingletonCImpl extends App_HiltComponents.SingletonC {
    private final ApiConfig apiConfig;

    private final AppConfig appConfig;

    private final ApplicationContextModule applicationContextModule;

    private final DatabaseConfig databaseConfig;

    /**
     * Self reference passed into every SwitchingProvider and child builder. Providers read sibling
     * fields through it only inside get(), which is why initialize() may assign the fields in any
     * order.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Wraps id 0. Resolving it builds a HiltWorkerFactory over the worker map, so all eleven
     * worker factory provider fields must already be set. They are, because initialize() finishes
     * before the component is returned.
     */
    private Provider<Configuration> provideWorkManagerConfigProvider;

    /**
     * The single ObjectMapper of the graph. HttpClient, CalvevanApi, PathRatingRepository,
     * UserRepository and DailyChallengeRepository all receive this same instance, so their JSON
     * settings match.
     */
    private Provider<ObjectMapper> provideObjectMapperProvider;

    /**
     * One cookie storage instance reaches HttpClient, AuthRepository and MagicLinkViewModel.
     * Whatever state it holds is the same for all three.
     */
    private Provider<SessionCookieStorage> cookieStorageProvider;

    /**
     * Shared by CalvevanApi, FileCache and AvatarPartsCache. Building FileCache needs only this
     * client and the coroutine scope, so it can exist without CalvevanApi.
     */
    private Provider<HttpClient> httpClientProvider;

    /**
     * Built from ApiConfig and the application Context. CalvevanApi and AuthRepository receive the
     * same instance.
     */
    private Provider<ApiCredentialsManager> provideApiCredentialsManagerProvider;

    /**
     * The only AppDatabase in the graph, opened on the first get(). RequestBuffer, many
     * repositories, three workers, AvatarPartsCache and DebugViewModel all receive this instance.
     */
    private Provider<AppDatabase> provideAppDatabaseProvider;

    /**
     * Depends on AppDatabase, so the first RequestBuffer also opens the database if nothing else
     * has yet.
     */
    private Provider<RequestBuffer> provideApiRequestBufferProvider;

    /**
     * Resolving CalvevanApi on a cold graph creates ids 4 through 9: HttpClient, ObjectMapper,
     * cookie storage, credentials, RequestBuffer and AppDatabase.
     */
    private Provider<CalvevanApi> calvevanApiProvider;

    /**
     * Depends only on AppConfig. Every consumer in this graph that takes a Clock gets this one
     * instance, so changing the binding changes time for all of them together.
     */
    private Provider<Clock> provideClockProvider;

    /**
     * Built from the application Context. Analytics (id 11) and NotificationRepository (id 23)
     * depend on it, so asking for either one creates preferences first.
     */
    private Provider<PreferenceProvider> providePreferencesProvider;

    /**
     * Analytics always brings PreferenceProvider with it. Many workers, view models and injections
     * take Analytics alongside other singletons.
     */
    private Provider<Analytics> provideAnalyticsProvider;

    /**
     * ItemRepository; see the trace at id 2. AddItemWorker, PracticeReminderWorker,
     * StreakFreezeWorker, SessionHelper, MainActivityViewModel, StreakViewModel and the remote
     * notification service all share it.
     */
    private Provider<ItemRepository> provideItemRepositoryProvider;

    /**
     * Uses SingleCheck rather than DoubleCheck. The anonymous factory has no fields besides its
     * reference to this component, so an extra instance from concurrent first calls behaves the
     * same. The ItemRepository it passes to workers is still the DoubleCheck singleton.
     */
    private Provider<AddItemWorker_AssistedFactory> addItemWorker_AssistedFactoryProvider;

    /**
     * The app-wide CoroutineScope from AppConfig. FileCache, AvatarPartsCache and the remote
     * notification service all receive this one scope.
     */
    private Provider<CoroutineScope> provideAppCoroutineScopeProvider;

    /**
     * Shared by the EnsureAudioOffline and PrecacheSessionImages workers, SyncRepo,
     * SessionViewModel, MainActivity, AudioPlayerService and the remote notification service.
     */
    private Provider<FileCache> provideFileCacheProvider;

    /**
     * Needs AppDatabase, Clock and Context. SyncRepo, UpgradeService, SectionRepository and
     * SessionViewModel reuse the same instance.
     */
    private Provider<CombinationQuestionTool> provideCombinationQuestionToolProvider;

    private Provider<StreakRepository> provideStreakRepositoryProvider;

    private Provider<TileRepository> provideTileRepositoryProvider;

    private Provider<PathRepository> providePathRepositoryProvider;

    private Provider<PathRatingRepository> providePathRatingRepositoryProvider;

    /**
     * Built from the streak, tile, path and path-rating repositories. SyncRepo is the only binding
     * here that requests it.
     */
    private Provider<PublicProfileCreator> publicProfileCreatorProvider;

    private Provider<NotificationRepository> provideNotificationRepositoryProvider;

    /**
     * Obtained through AppConfig with the application Context. Both receivers, the remote
     * notification service, MainActivity, several repositories and many view models receive this
     * one instance.
     */
    private Provider<WorkManager> provideWorkManagerProvider;

    /**
     * Has the widest dependency set of the root bindings, ten arguments besides the module; see id
     * 14 for what it creates.
     */
    private Provider<SyncRepo> provideSyncRepositoryProvider;

    private Provider<EnsureAudioOfflineWorker_AssistedFactory> ensureAudioOfflineWorker_AssistedFactoryProvider;

    /**
     * Needs CalvevanApi, AppDatabase, WorkManager, ObjectMapper and Clock. It is among the most
     * widely requested bindings, used by workers, services, MainActivity and most view models.
     */
    private Provider<UserRepository> provideUserRepositoryProvider;

    private Provider<EnsurePracticeReminderWorker_AssistedFactory> ensurePracticeReminderWorker_AssistedFactoryProvider;

    private Provider<AuthRepository> provideAuthRepositoryProvider;

    private Provider<MakeOfflineWorker_AssistedFactory> makeOfflineWorker_AssistedFactoryProvider;

    private Provider<PracticeReminderWorker_AssistedFactory> practiceReminderWorker_AssistedFactoryProvider;

    private Provider<PrecacheSessionImagesWorker_AssistedFactory> precacheSessionImagesWorker_AssistedFactoryProvider;

    private Provider<SendBufferedApiRequestsWorker_AssistedFactory> sendBufferedApiRequestsWorker_AssistedFactoryProvider;

    private Provider<StreakFreezeWorker_AssistedFactory> streakFreezeWorker_AssistedFactoryProvider;

    /**
     * Depends on SyncRepo and UserRepository. Only SyncWorker's factory requests it.
     */
    private Provider<UpgradeService> upgradeServiceProvider;

    private Provider<SyncWorker_AssistedFactory> syncWorker_AssistedFactoryProvider;

    private Provider<TestNotificationsWorker_AssistedFactory> testNotificationsWorker_AssistedFactoryProvider;

    private Provider<UpdateFirebaseTokenWorker_AssistedFactory> updateFirebaseTokenWorker_AssistedFactoryProvider;

    /**
     * Requested only by MainActivity injection. Creating it also opens AppDatabase and builds
     * HttpClient.
     */
    private Provider<AvatarPartsCache> avatarPartsCacheProvider;

    private Provider<AvatarPartRepository> provideAvatarPartsRepositoryProvider;

    /**
     * Needs AppDatabase, ObjectMapper, CalvevanApi and Clock. DebugViewModel and both daily
     * challenge view models share it.
     */
    private Provider<DailyChallengeRepository> provideChallengeRepositoryProvider;

    private Provider<ReviewEvolver> provideReviewEvolverProvider;

    /**
     * SuperMemo is requested directly by ReviewRepository and StoreOfKnowledgeViewModel, and
     * indirectly through ReviewEvolver. DoubleCheck makes all three receive the same instance.
     */
    private Provider<SuperMemo> provideSuperMemoProvider;

    private Provider<CardLevelModifier> provideCardLevelModifierProvider;

    private Provider<ReviewRepository> provideReviewRepositoryProvider;

    private Provider<EconomyRepository> provideEconomyRepositoryProvider;

    private Provider<UserEditRepository> provideUserEditsRepositoryProvider;

    private Provider<SectionRepository> provideSectionRepositoryProvider;

    /**
     * Used by LearningEngine and HomeViewModel. It needs only the database and Clock.
     */
    private Provider<MapRepository> mapRepositoryProvider;

    private Provider<MetricsRepository> provideMetricsProvider;

    private Provider<AppEventRepository> appEventRepositoryProvider;

    private Provider<PrePostTestRepository> providePrePostTestRepositoryProvider;

    /**
     * Built from the Context alone. HomeViewModel and MainActivityViewModel receive the same
     * listener.
     */
    private Provider<ConnectionStateListener> provideConnectionStateListenerProvider;

    /**
     * SessionHelper aggregates eleven dependencies; see id 52. SessionViewModel and LearningEngine
     * both receive this instance.
     */
    private Provider<SessionHelper> provideSessionHelperProvider;

    private Provider<RatingRepository> provideRatingRepositoryProvider;

    /**
     * Requested only by SessionViewModel.
     */
    private Provider<LearningEngine> provideLearningEngineProvider;

    /**
     * Requested only by VoteViewModel.
     */
    private Provider<VotesRepository> votesRepositoryProvider;

    /**
     * Stores the modules before calling initialize(). SwitchingProvider cases read apiConfig,
     * appConfig and the other modules through this instance, so these fields must be set before
     * any get(), and initialize() itself never calls one.
     */
    private SingletonCImpl(ApiConfig apiConfigParam, AppConfig appConfigParam,
        ApplicationContextModule applicationContextModuleParam,
        DatabaseConfig databaseConfigParam) {
      this.apiConfig = apiConfigParam;
      this.appConfig = appConfigParam;
      this.applicationContextModule = applicationContextModuleParam;
      this.databaseConfig = databaseConfigParam;
      // After this call every provider field is non-null and no bound object exists yet. The first
      // get() on any field starts the actual creation.
      initialize(apiConfigParam, appConfigParam, applicationContextModuleParam, databaseConfigParam);

    }

    /**
     * Builds a new map on every call, but the map holds the provider fields rather than factories
     * or workers, so building it resolves nothing. The raw Provider casts are needed because each
     * field is typed to a concrete factory interface, and Java generics do not let it convert to
     * the wildcard WorkerAssistedFactory value type.
     */
    private Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOf(
        ) {
      // Keys are the exact fully qualified worker class names: eleven entries, matching the
      // presized capacity of 11. HiltWorkerFactory looks up the class name WorkManager asks for,
      // so a worker class that is renamed or moved without changing its key will not be found
      // here.
      return MapBuilder.<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>>newMapBuilder(11).put("xyz.calvevan.background.AddItemWorker", ((Provider) addItemWorker_AssistedFactoryProvider)).put("xyz.calvevan.background.EnsureAudioOfflineWorker", ((Provider) ensureAudioOfflineWorker_AssistedFactoryProvider)).put("xyz.calvevan.background.EnsurePracticeReminderWorker", ((Provider) ensurePracticeReminderWorker_AssistedFactoryProvider)).put("xyz.calvevan.background.MakeOfflineWorker", ((Provider) makeOfflineWorker_AssistedFactoryProvider)).put("xyz.calvevan.background.PracticeReminderWorker", ((Provider) practiceReminderWorker_AssistedFactoryProvider)).put("xyz.calvevan.background.PrecacheSessionImagesWorker", ((Provider) precacheSessionImagesWorker_AssistedFactoryProvider)).put("xyz.calvevan.background.SendBufferedApiRequestsWorker", ((Provider) sendBufferedApiRequestsWorker_AssistedFactoryProvider)).put("xyz.calvevan.background.StreakFreezeWorker", ((Provider) streakFreezeWorker_AssistedFactoryProvider)).put("xyz.calvevan.background.SyncWorker", ((Provider) syncWorker_AssistedFactoryProvider)).put("xyz.calvevan.background.TestNotificationsWorker", ((Provider) testNotificationsWorker_AssistedFactoryProvider)).put("xyz.calvevan.background.UpdateFirebaseTokenWorker", ((Provider) updateFirebaseTokenWorker_AssistedFactoryProvider)).build();
    }

    /**
     * Called only from the id 0 case. Because that provider is wrapped in DoubleCheck, the factory
     * is built once per graph, together with the cached Configuration.
     */
    private HiltWorkerFactory hiltWorkerFactory() {
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOf());
    }

    /**
     * Wraps each SwitchingProvider in a caching decorator. DoubleCheck synchronizes first creation
     * so that one instance results. SingleCheck caches the first value without locking. The
     * assignment order roughly follows dependencies but is not required, because no line here
     * calls get().
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApiConfig apiConfigParam, final AppConfig appConfigParam,
        final ApplicationContextModule applicationContextModuleParam,
        final DatabaseConfig databaseConfigParam) {
      // The numeric id passed to each SwitchingProvider must match the case in get() that builds
      // the field's type. Pairing a field with the wrong id would hand out an object of another
      // class behind the unchecked cast.
      this.provideObjectMapperProvider = DoubleCheck.provider(new SwitchingProvider<ObjectMapper>(singletonCImpl, 5));
      this.cookieStorageProvider = DoubleCheck.provider(new SwitchingProvider<SessionCookieStorage>(singletonCImpl, 6));
      this.httpClientProvider = DoubleCheck.provider(new SwitchingProvider<HttpClient>(singletonCImpl, 4));
      this.provideApiCredentialsManagerProvider = DoubleCheck.provider(new SwitchingProvider<ApiCredentialsManager>(singletonCImpl, 7));
      this.provideAppDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(singletonCImpl, 9));
      this.provideApiRequestBufferProvider = DoubleCheck.provider(new SwitchingProvider<RequestBuffer>(singletonCImpl, 8));
      this.calvevanApiProvider = DoubleCheck.provider(new SwitchingProvider<CalvevanApi>(singletonCImpl, 3));
      this.provideClockProvider = DoubleCheck.provider(new SwitchingProvider<Clock>(singletonCImpl, 10));
      this.providePreferencesProvider = DoubleCheck.provider(new SwitchingProvider<PreferenceProvider>(singletonCImpl, 12));
      this.provideAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider<Analytics>(singletonCImpl, 11));
      this.provideItemRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ItemRepository>(singletonCImpl, 2));
      // SingleCheck, unlike the DoubleCheck lines around it. The same choice is made for all
      // eleven worker factory providers.
      this.addItemWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<AddItemWorker_AssistedFactory>(singletonCImpl, 1));
      this.provideAppCoroutineScopeProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineScope>(singletonCImpl, 16));
      this.provideFileCacheProvider = DoubleCheck.provider(new SwitchingProvider<FileCache>(singletonCImpl, 15));
      this.provideCombinationQuestionToolProvider = DoubleCheck.provider(new SwitchingProvider<CombinationQuestionTool>(singletonCImpl, 17));
      this.provideStreakRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<StreakRepository>(singletonCImpl, 19));
      this.provideTileRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<TileRepository>(singletonCImpl, 20));
      this.providePathRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PathRepository>(singletonCImpl, 21));
      this.providePathRatingRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PathRatingRepository>(singletonCImpl, 22));
      this.publicProfileCreatorProvider = DoubleCheck.provider(new SwitchingProvider<PublicProfileCreator>(singletonCImpl, 18));
      this.provideNotificationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<NotificationRepository>(singletonCImpl, 23));
      this.provideWorkManagerProvider = DoubleCheck.provider(new SwitchingProvider<WorkManager>(singletonCImpl, 24));
      this.provideSyncRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SyncRepo>(singletonCImpl, 14));
      this.ensureAudioOfflineWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<EnsureAudioOfflineWorker_AssistedFactory>(singletonCImpl, 13));
      this.provideUserRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UserRepository>(singletonCImpl, 26));
      this.ensurePracticeReminderWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<EnsurePracticeReminderWorker_AssistedFactory>(singletonCImpl, 25));
      this.provideAuthRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AuthRepository>(singletonCImpl, 28));
      this.makeOfflineWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<MakeOfflineWorker_AssistedFactory>(singletonCImpl, 27));
      this.practiceReminderWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<PracticeReminderWorker_AssistedFactory>(singletonCImpl, 29));
      this.precacheSessionImagesWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<PrecacheSessionImagesWorker_AssistedFactory>(singletonCImpl, 30));
      this.sendBufferedApiRequestsWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<SendBufferedApiRequestsWorker_AssistedFactory>(singletonCImpl, 31));
      this.streakFreezeWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<StreakFreezeWorker_AssistedFactory>(singletonCImpl, 32));
      this.upgradeServiceProvider = DoubleCheck.provider(new SwitchingProvider<UpgradeService>(singletonCImpl, 34));
      this.syncWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<SyncWorker_AssistedFactory>(singletonCImpl, 33));
      this.testNotificationsWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<TestNotificationsWorker_AssistedFactory>(singletonCImpl, 35));
      this.updateFirebaseTokenWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<UpdateFirebaseTokenWorker_AssistedFactory>(singletonCImpl, 36));
      // Its id 0 case reads the worker factory fields assigned above, but only when get() runs.
      // This line's position therefore does not affect what the worker map contains.
      this.provideWorkManagerConfigProvider = DoubleCheck.provider(new SwitchingProvider<Configuration>(singletonCImpl, 0));
      this.avatarPartsCacheProvider = DoubleCheck.provider(new SwitchingProvider<AvatarPartsCache>(singletonCImpl, 37));
      this.provideAvatarPartsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AvatarPartRepository>(singletonCImpl, 38));
      this.provideChallengeRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DailyChallengeRepository>(singletonCImpl, 39));
      this.provideSuperMemoProvider = DoubleCheck.provider(new SwitchingProvider<SuperMemo>(singletonCImpl, 42));
      this.provideReviewEvolverProvider = DoubleCheck.provider(new SwitchingProvider<ReviewEvolver>(singletonCImpl, 41));
      this.provideCardLevelModifierProvider = DoubleCheck.provider(new SwitchingProvider<CardLevelModifier>(singletonCImpl, 43));
      this.provideReviewRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ReviewRepository>(singletonCImpl, 40));
      this.provideEconomyRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<EconomyRepository>(singletonCImpl, 44));
      this.provideUserEditsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UserEditRepository>(singletonCImpl, 45));
      this.provideSectionRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SectionRepository>(singletonCImpl, 46));
      this.mapRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<MapRepository>(singletonCImpl, 47));
      this.provideMetricsProvider = DoubleCheck.provider(new SwitchingProvider<MetricsRepository>(singletonCImpl, 48));
      this.appEventRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AppEventRepository>(singletonCImpl, 49));
      this.providePrePostTestRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PrePostTestRepository>(singletonCImpl, 50));
      this.provideConnectionStateListenerProvider = DoubleCheck.provider(new SwitchingProvider<ConnectionStateListener>(singletonCImpl, 51));
      this.provideRatingRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<RatingRepository>(singletonCImpl, 53));
      this.provideSessionHelperProvider = DoubleCheck.provider(new SwitchingProvider<SessionHelper>(singletonCImpl, 52));
      this.provideLearningEngineProvider = DoubleCheck.provider(new SwitchingProvider<LearningEngine>(singletonCImpl, 54));
      this.votesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<VotesRepository>(singletonCImpl, 55));
    }

    /**
     * Hilt reads this set to decide whether to disable its fragment getContext() fix. An empty set
     * contributes no value, so Hilt's default applies.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.<Boolean>emptySet();
    }

    /**
     * Returns a new builder on every call. Each retained component built from it points back at
     * this same root.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * Returns a new builder on every call, so each Service gets its own ServiceCImpl, while all of
     * them share this root's singletons.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Delegates to injectApp2 and discards its return value, which is the same object that was
     * passed in.
     */
    @Override
    public void injectApp(App app) {
      injectApp2(app);
    }

    /**
     * Delegates to the private helper, following the same pattern as injectApp.
     */
    @Override
    public void injectAlarmTriggeredReceiver(AlarmTriggeredReceiver alarmTriggeredReceiver) {
      injectAlarmTriggeredReceiver2(alarmTriggeredReceiver);
    }

    @Override
    public void injectDeviceBroadcast(DeviceBroadcast deviceBroadcast) {
      injectDeviceBroadcast2(deviceBroadcast);
    }

    /**
     * Sets only the WorkManager Configuration. This resolves id 0 and the HiltWorkerFactory, but
     * the worker map holds providers, so no repository, database or network object is created
     * during application injection.
     */
    private App injectApp2(App instance) {
      App_MembersInjector.injectWorkManagerConfiguration(instance, provideWorkManagerConfigProvider.get());
      return instance;
    }

    /**
     * Injects WorkManager, then Analytics. Analytics pulls in PreferenceProvider (id 12) first, so
     * this receiver's injection also creates preferences.
     */
    private AlarmTriggeredReceiver injectAlarmTriggeredReceiver2(AlarmTriggeredReceiver instance) {
      AlarmTriggeredReceiver_MembersInjector.injectWorkManager(instance, provideWorkManagerProvider.get());
      AlarmTriggeredReceiver_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
      return instance;
    }

    /**
     * Receives only WorkManager, the same instance that AlarmTriggeredReceiver gets.
     */
    private DeviceBroadcast injectDeviceBroadcast2(DeviceBroadcast instance) {
      DeviceBroadcast_MembersInjector.injectWorkManager(instance, provideWorkManagerProvider.get());
      return instance;
    }

    /**
     * One class serves all 56 root bindings. The id selects a case, and the component reference
     * gives access to the modules and to sibling providers, which avoids a separate factory class
     * per binding.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      /**
       * Fixed at construction. In this component the valid values are 0 to 55, and initialize()
       * uses each one for exactly one field.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Builds a new object on every call; caching comes only from the DoubleCheck or
        // SingleCheck wrapper around this provider. Dependencies are fetched through sibling
        // provider fields, so they are the cached singletons. A nested get() re-enters this same
        // switch with a different id.
        switch (id) {
          case 0: // androidx.work.Configuration 
          // Passes the HiltWorkerFactory built from the eleven-entry worker map into AppConfig's
          // Configuration factory. Only AppConfig is needed besides that map, so no network or
          // database object is created here.
          return (T) AppConfig_ProvideWorkManagerConfigFactory.provideWorkManagerConfig(singletonCImpl.appConfig, singletonCImpl.hiltWorkerFactory());

          case 1: // xyz.calvevan.background.AddItemWorker_AssistedFactory 
          // Anonymous factory. Each create() builds a new AddItemWorker from the context and
          // parameters that WorkManager supplies, while the ItemRepository comes from the cached
          // provider, so every AddItemWorker shares one repository.
          return (T) new AddItemWorker_AssistedFactory() {
            @Override
            public AddItemWorker create(Context appContext, WorkerParameters workerParams) {
              return new AddItemWorker(appContext, workerParams, singletonCImpl.provideItemRepositoryProvider.get());
            }
          };

          // ItemRepository pulls CalvevanApi, AppDatabase, Clock and Analytics. Resolving it first
          // triggers creation of the whole network stack through CalvevanApi.
          case 2: // xyz.calvevan.repo.ItemRepository 
          // Worked trace on a cold graph. Id 3 builds ids 5 and 6 for HttpClient (id 4), reuses id
          // 5, builds id 7, and RequestBuffer (id 8) builds AppDatabase (id 9). Back here
          // AppDatabase is cached, Clock (id 10) is built, and Analytics (id 11) builds
          // PreferenceProvider (id 12) first. That is eleven objects, ids 2 through 12, from a
          // single get().
          return (T) DatabaseConfig_ProvideItemRepositoryFactory.provideItemRepository(singletonCImpl.databaseConfig, singletonCImpl.calvevanApiProvider.get(), singletonCImpl.provideAppDatabaseProvider.get(), singletonCImpl.provideClockProvider.get(), singletonCImpl.provideAnalyticsProvider.get());

          // CalvevanApi depends on HttpClient, ObjectMapper, credentials and the request buffer. The
          // ObjectMapper instance it receives is the same one HttpClient was built with, because
          // both read the same DoubleCheck provider.
          case 3: // xyz.calvevan.api.CalvevanApi 
          // The RequestBuffer argument is resolved last and opens AppDatabase through id 8. The
          // first CalvevanApi therefore also creates the database, even before any repository asks
          // for it.
          return (T) ApiConfig_CalvevanApiFactory.calvevanApi(singletonCImpl.apiConfig, singletonCImpl.httpClientProvider.get(), singletonCImpl.provideObjectMapperProvider.get(), singletonCImpl.provideApiCredentialsManagerProvider.get(), singletonCImpl.provideApiRequestBufferProvider.get());

          case 4: // io.ktor.client.HttpClient 
          // The argument order fixes the creation order on a cold graph: ObjectMapper (id 5), then
          // SessionCookieStorage (id 6).
          return (T) ApiConfig_HttpClientFactory.httpClient(singletonCImpl.apiConfig, singletonCImpl.provideObjectMapperProvider.get(), singletonCImpl.cookieStorageProvider.get());

          case 5: // com.fasterxml.jackson.databind.ObjectMapper 
          // Configured from ApiConfig alone, so it can be built without Context or any other
          // binding.
          return (T) ApiConfig_ProvideObjectMapperFactory.provideObjectMapper(singletonCImpl.apiConfig);

          case 6: // xyz.calvevan.util.SessionCookieStorage 
          // Built from ApiConfig alone, with no Context and no other binding.
          return (T) ApiConfig_CookieStorageFactory.cookieStorage(singletonCImpl.apiConfig);

          case 7: // xyz.calvevan.api.ApiCredentialsManager 
          // Reads the application Context from the module each time. It is not a provider field,
          // but every call returns it from the same module.
          return (T) ApiConfig_ProvideApiCredentialsManagerFactory.provideApiCredentialsManager(singletonCImpl.apiConfig, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 8: // xyz.calvevan.api.RequestBuffer 
          // Receives the same AppDatabase instance that SendBufferedApiRequestsWorker and the
          // repositories get.
          return (T) ApiConfig_ProvideApiRequestBufferFactory.provideApiRequestBuffer(singletonCImpl.apiConfig, singletonCImpl.provideAppDatabaseProvider.get());

          case 9: // xyz.calvevan.repo.db.AppDatabase 
          // The only place AppDatabase is constructed. Every consumer reaches it through the
          // DoubleCheck field, so the graph holds a single database object.
          return (T) DatabaseConfig_ProvideAppDatabaseFactory.provideAppDatabase(singletonCImpl.databaseConfig, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 10: // java.time.Clock 
          // Depends on nothing except AppConfig, so resolving it never triggers other creations.
          return (T) AppConfig_ProvideClockFactory.provideClock(singletonCImpl.appConfig);

          case 11: // xyz.calvevan.util.Analytics 
          // PreferenceProvider is resolved before Analytics is built. Both are cached, so later
          // consumers of either receive the same pair.
          return (T) AppConfig_ProvideAnalyticsFactory.provideAnalytics(singletonCImpl.appConfig, singletonCImpl.providePreferencesProvider.get());

          case 12: // xyz.calvevan.util.PreferenceProvider 
          // Context-based; NotificationRepository, MetricsRepository, AppEventRepository and many
          // view models also read this instance.
          return (T) AppConfig_ProvidePreferencesFactory.providePreferences(singletonCImpl.appConfig, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 13: // xyz.calvevan.background.EnsureAudioOfflineWorker_AssistedFactory 
          return (T) new EnsureAudioOfflineWorker_AssistedFactory() {
            @Override
            public EnsureAudioOfflineWorker create(Context appContext, WorkerParameters workerParams) {
              // On a cold graph the SyncRepo argument alone creates twenty singletons (see id 14).
              // FileCache is then already cached, because SyncRepo needed it too.
              return new EnsureAudioOfflineWorker(appContext, workerParams, singletonCImpl.provideSyncRepositoryProvider.get(), singletonCImpl.provideFileCacheProvider.get());
            }
          };

          case 14: // xyz.calvevan.repo.SyncRepo 
          // Arguments resolve left to right: CalvevanApi, AppDatabase, Clock, FileCache,
          // PreferenceProvider, CombinationQuestionTool, PublicProfileCreator with its four
          // repositories, NotificationRepository and WorkManager. On a cold graph this creates
          // twenty singletons: ids 3 through 24 except 11 and 13.
          return (T) DatabaseConfig_ProvideSyncRepositoryFactory.provideSyncRepository(singletonCImpl.databaseConfig, singletonCImpl.calvevanApiProvider.get(), singletonCImpl.provideAppDatabaseProvider.get(), singletonCImpl.provideClockProvider.get(), singletonCImpl.provideFileCacheProvider.get(), singletonCImpl.providePreferencesProvider.get(), singletonCImpl.provideCombinationQuestionToolProvider.get(), singletonCImpl.publicProfileCreatorProvider.get(), singletonCImpl.provideNotificationRepositoryProvider.get(), singletonCImpl.provideWorkManagerProvider.get());

          case 15: // xyz.calvevan.util.FileCache 
          // Needs the app CoroutineScope and HttpClient. Building it creates ObjectMapper and
          // cookie storage, but not CalvevanApi or AppDatabase.
          return (T) AppConfig_ProvideFileCacheFactory.provideFileCache(singletonCImpl.appConfig, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideAppCoroutineScopeProvider.get(), singletonCImpl.httpClientProvider.get());

          case 16: // kotlinx.coroutines.CoroutineScope 
          // Built from AppConfig only; every holder of the app scope gets this instance.
          return (T) AppConfig_ProvideAppCoroutineScopeFactory.provideAppCoroutineScope(singletonCImpl.appConfig);

          case 17: // xyz.calvevan.repo.CombinationQuestionTool 
          // Uses the Context directly as well as the database and Clock. It does not touch the
          // network.
          return (T) AppConfig_ProvideCombinationQuestionToolFactory.provideCombinationQuestionTool(singletonCImpl.appConfig, singletonCImpl.provideAppDatabaseProvider.get(), singletonCImpl.provideClockProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 18: // xyz.calvevan.util.PublicProfileCreator 
          // Resolves four repositories in order. StreakRepository and PathRatingRepository also
          // take CalvevanApi, while TileRepository and PathRepository take only the database and
          // Clock.
          return (T) AppConfig_PublicProfileCreatorFactory.publicProfileCreator(singletonCImpl.appConfig, singletonCImpl.provideStreakRepositoryProvider.get(), singletonCImpl.provideTileRepositoryProvider.get(), singletonCImpl.providePathRepositoryProvider.get(), singletonCImpl.providePathRatingRepositoryProvider.get());

          case 19: // xyz.calvevan.repo.StreakRepository 
          // Needs CalvevanApi, so it is the step inside PublicProfileCreator that would build the
          // network stack if SyncRepo had not already done so.
          return (T) DatabaseConfig_ProvideStreakRepositoryFactory.provideStreakRepository(singletonCImpl.databaseConfig, singletonCImpl.calvevanApiProvider.get(), singletonCImpl.provideAppDatabaseProvider.get(), singletonCImpl.provideClockProvider.get());

          case 20: // xyz.calvevan.repo.TileRepository 
          // Database and Clock only; it has no network dependency.
          return (T) DatabaseConfig_ProvideTileRepositoryFactory.provideTileRepository(singletonCImpl.databaseConfig, singletonCImpl.provideAppDatabaseProvider.get(), singletonCImpl.provideClockProvider.get());

          case 21: // xyz.calvevan.repo.PathRepository 
          // Database and Clock only, like TileRepository. PathRepository is the most widely shared
          // repository among the view models.
          return (T) DatabaseConfig_ProvidePathRepositoryFactory.providePathRepository(singletonCImpl.databaseConfig, singletonCImpl.provideAppDatabaseProvider.get(), singletonCImpl.provideClockProvider.get());

          case 22: // xyz.calvevan.repo.PathRatingRepository 
          // The only repository besides UserRepository and DailyChallengeRepository that takes the
          // shared ObjectMapper.
          return (T) DatabaseConfig_ProvidePathRatingRepositoryFactory.providePathRatingRepository(singletonCImpl.databaseConfig, singletonCImpl.calvevanApiProvider.get(), singletonCImpl.provideAppDatabaseProvider.get(), singletonCImpl.provideObjectMapperProvider.get(), singletonCImpl.provideClockProvider.get());

          case 23: // xyz.calvevan.repo.NotificationRepository 
          // Depends only on preferences, so it can be created without the network or the database.
          return (T) AppConfig_ProvideNotificationRepositoryFactory.provideNotificationRepository(singletonCImpl.appConfig, singletonCImpl.providePreferencesProvider.get());

          case 24: // androidx.work.WorkManager 
          // Obtained through AppConfig with the Context. Its instance is reused by SyncRepo,
          // UserRepository, the receivers and many view models.
          return (T) AppConfig_ProvideWorkManagerFactory.provideWorkManager(singletonCImpl.appConfig, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 25: // xyz.calvevan.background.EnsurePracticeReminderWorker_AssistedFactory 
          return (T) new EnsurePracticeReminderWorker_AssistedFactory() {
            @Override
            public EnsurePracticeReminderWorker create(Context appContext, WorkerParameters workerParams) {
              // Only UserRepository is injected, but on a cold graph it still builds CalvevanApi,
              // the database and WorkManager; see id 26.
              return new EnsurePracticeReminderWorker(appContext, workerParams, singletonCImpl.provideUserRepositoryProvider.get());
            }
          };

          case 26: // xyz.calvevan.repo.UserRepository 
          // Takes WorkManager as well as the API and the database. Its ObjectMapper is the same
          // one the HTTP layer was built with.
          return (T) DatabaseConfig_ProvideUserRepositoryFactory.provideUserRepository(singletonCImpl.databaseConfig, singletonCImpl.calvevanApiProvider.get(), singletonCImpl.provideAppDatabaseProvider.get(), singletonCImpl.provideWorkManagerProvider.get(), singletonCImpl.provideObjectMapperProvider.get(), singletonCImpl.provideClockProvider.get());

          case 27: // xyz.calvevan.background.MakeOfflineWorker_AssistedFactory 
          return (T) new MakeOfflineWorker_AssistedFactory() {
            @Override
            public MakeOfflineWorker create(Context appContext, WorkerParameters workerParams) {
              // SyncRepo is resolved first and creates CalvevanApi, along with the cookie storage
              // and credentials. AuthRepository then finds all three cached.
              return new MakeOfflineWorker(appContext, workerParams, singletonCImpl.provideSyncRepositoryProvider.get(), singletonCImpl.provideAuthRepositoryProvider.get());
            }
          };

          // AuthRepository shares the cookie storage and the credentials manager with the HTTP
          // layer, so signing in or out through it affects requests that CalvevanApi sends.
          case 28: // xyz.calvevan.repo.AuthRepository 
          // CalvevanApi is resolved first, so the cookie storage and credentials arguments are
          // already cached when they are read, and no new instances are created here.
          return (T) DatabaseConfig_ProvideAuthRepositoryFactory.provideAuthRepository(singletonCImpl.databaseConfig, singletonCImpl.calvevanApiProvider.get(), singletonCImpl.cookieStorageProvider.get(), singletonCImpl.provideApiCredentialsManagerProvider.get());

          case 29: // xyz.calvevan.background.PracticeReminderWorker_AssistedFactory 
          return (T) new PracticeReminderWorker_AssistedFactory() {
            @Override
            public PracticeReminderWorker create(Context appContext, WorkerParameters workerParams) {
              // Five singletons. The Streak, User and Item repositories each need CalvevanApi,
              // which the first of them builds and the other two reuse.
              return new PracticeReminderWorker(appContext, workerParams, singletonCImpl.provideStreakRepositoryProvider.get(), singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.provideAnalyticsProvider.get(), singletonCImpl.provideItemRepositoryProvider.get(), singletonCImpl.provideClockProvider.get());
            }
          };

          case 30: // xyz.calvevan.background.PrecacheSessionImagesWorker_AssistedFactory 
          return (T) new PrecacheSessionImagesWorker_AssistedFactory() {
            @Override
            public PrecacheSessionImagesWorker create(Context appContext, WorkerParameters workerParams) {
              // Needs only the database and FileCache, so on a cold graph this worker's creation
              // builds neither CalvevanApi nor any repository.
              return new PrecacheSessionImagesWorker(appContext, workerParams, singletonCImpl.provideAppDatabaseProvider.get(), singletonCImpl.provideFileCacheProvider.get());
            }
          };

          case 31: // xyz.calvevan.background.SendBufferedApiRequestsWorker_AssistedFactory 
          return (T) new SendBufferedApiRequestsWorker_AssistedFactory() {
            @Override
            public SendBufferedApiRequestsWorker create(Context appContext,
                WorkerParameters workerParams) {
              // Gets AppDatabase and CalvevanApi. The API's own RequestBuffer is backed by this
              // same database instance.
              return new SendBufferedApiRequestsWorker(appContext, workerParams, singletonCImpl.provideAppDatabaseProvider.get(), singletonCImpl.calvevanApiProvider.get(), singletonCImpl.provideClockProvider.get());
            }
          };

          case 32: // xyz.calvevan.background.StreakFreezeWorker_AssistedFactory 
          return (T) new StreakFreezeWorker_AssistedFactory() {
            @Override
            public StreakFreezeWorker create(Context appContext, WorkerParameters workerParams) {
              // StreakRepository builds CalvevanApi and the database. ItemRepository then adds
              // only Analytics with preferences, since the rest is cached.
              return new StreakFreezeWorker(appContext, workerParams, singletonCImpl.provideStreakRepositoryProvider.get(), singletonCImpl.provideItemRepositoryProvider.get());
            }
          };

          case 33: // xyz.calvevan.background.SyncWorker_AssistedFactory 
          return (T) new SyncWorker_AssistedFactory() {
            @Override
            public SyncWorker create(Context appContext, WorkerParameters workerParams) {
              // Seven singletons. UpgradeService itself depends on SyncRepo and UserRepository, so
              // the SyncRepo passed here and the one given to UpgradeService are the same object.
              return new SyncWorker(appContext, workerParams, singletonCImpl.provideSyncRepositoryProvider.get(), singletonCImpl.providePathRepositoryProvider.get(), singletonCImpl.provideAuthRepositoryProvider.get(), singletonCImpl.providePreferencesProvider.get(), singletonCImpl.upgradeServiceProvider.get(), singletonCImpl.provideNotificationRepositoryProvider.get(), singletonCImpl.provideWorkManagerProvider.get());
            }
          };

          case 34: // xyz.calvevan.repo.UpgradeService 
          // Resolves SyncRepo first, which also covers AppDatabase, preferences and
          // CombinationQuestionTool. Only UserRepository may be new after that.
          return (T) AppConfig_UpgradeServiceFactory.upgradeService(singletonCImpl.appConfig, singletonCImpl.provideSyncRepositoryProvider.get(), singletonCImpl.provideAppDatabaseProvider.get(), singletonCImpl.providePreferencesProvider.get(), singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.provideCombinationQuestionToolProvider.get());

          case 35: // xyz.calvevan.background.TestNotificationsWorker_AssistedFactory 
          return (T) new TestNotificationsWorker_AssistedFactory() {
            @Override
            public TestNotificationsWorker create(Context appContext, WorkerParameters workerParams) {
              // Takes no repository or service, so creating this worker builds nothing else in the
              // graph.
              return new TestNotificationsWorker(appContext, workerParams);
            }
          };

          case 36: // xyz.calvevan.background.UpdateFirebaseTokenWorker_AssistedFactory 
          return (T) new UpdateFirebaseTokenWorker_AssistedFactory() {
            @Override
            public UpdateFirebaseTokenWorker create(Context appContext, WorkerParameters workerParams) {
              // AuthRepository brings in CalvevanApi, so the third argument is a cache hit by the
              // time it is read.
              return new UpdateFirebaseTokenWorker(appContext, workerParams, singletonCImpl.provideAuthRepositoryProvider.get(), singletonCImpl.providePreferencesProvider.get(), singletonCImpl.calvevanApiProvider.get());
            }
          };

          case 37: // xyz.calvevan.util.AvatarPartsCache 
          // Needs the Context, the app scope, HttpClient and AppDatabase. It shares the scope and
          // client with FileCache.
          return (T) AppConfig_AvatarPartsCacheFactory.avatarPartsCache(singletonCImpl.appConfig, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideAppCoroutineScopeProvider.get(), singletonCImpl.httpClientProvider.get(), singletonCImpl.provideAppDatabaseProvider.get());

          case 38: // xyz.calvevan.repo.AvatarPartRepository 
          // Database only.
          return (T) DatabaseConfig_ProvideAvatarPartsRepositoryFactory.provideAvatarPartsRepository(singletonCImpl.databaseConfig, singletonCImpl.provideAppDatabaseProvider.get());

          case 39: // xyz.calvevan.repo.DailyChallengeRepository 
          // Argument order puts AppDatabase before CalvevanApi. On a cold graph the database
          // therefore opens here, and the later RequestBuffer finds it cached.
          return (T) DatabaseConfig_ProvideChallengeRepositoryFactory.provideChallengeRepository(singletonCImpl.databaseConfig, singletonCImpl.provideAppDatabaseProvider.get(), singletonCImpl.provideObjectMapperProvider.get(), singletonCImpl.calvevanApiProvider.get(), singletonCImpl.provideClockProvider.get());

          case 40: // xyz.calvevan.repo.ReviewRepository 
          // Resolves ReviewEvolver first, which builds Clock and SuperMemo. The next SuperMemo
          // argument therefore returns the instance already given to ReviewEvolver.
          return (T) DatabaseConfig_ProvideReviewRepositoryFactory.provideReviewRepository(singletonCImpl.databaseConfig, singletonCImpl.provideAppDatabaseProvider.get(), singletonCImpl.provideReviewEvolverProvider.get(), singletonCImpl.provideSuperMemoProvider.get(), singletonCImpl.provideClockProvider.get(), singletonCImpl.provideCardLevelModifierProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 41: // xyz.calvevan.util.ReviewEvolver 
          // Needs Clock and SuperMemo. Its SuperMemo is the shared singleton, not a private copy.
          return (T) AppConfig_ProvideReviewEvolverFactory.provideReviewEvolver(singletonCImpl.appConfig, singletonCImpl.provideClockProvider.get(), singletonCImpl.provideSuperMemoProvider.get());

          case 42: // xyz.calvevan.util.SuperMemo 
          // Built from AppConfig and Clock only.
          return (T) AppConfig_ProvideSuperMemoFactory.provideSuperMemo(singletonCImpl.appConfig, singletonCImpl.provideClockProvider.get());

          case 43: // xyz.calvevan.util.CardLevelModifier 
          // Built from AppConfig and Clock only, like SuperMemo.
          return (T) AppConfig_ProvideCardLevelModifierFactory.provideCardLevelModifier(singletonCImpl.appConfig, singletonCImpl.provideClockProvider.get());

          case 44: // xyz.calvevan.repo.EconomyRepository 
          // CalvevanApi only; it has no database dependency.
          return (T) DatabaseConfig_ProvideEconomyRepositoryFactory.provideEconomyRepository(singletonCImpl.databaseConfig, singletonCImpl.calvevanApiProvider.get());

          case 45: // xyz.calvevan.repo.UserEditRepository 
          // CalvevanApi and Clock; it has no database dependency.
          return (T) DatabaseConfig_ProvideUserEditsRepositoryFactory.provideUserEditsRepository(singletonCImpl.databaseConfig, singletonCImpl.calvevanApiProvider.get(), singletonCImpl.provideClockProvider.get());

          case 46: // xyz.calvevan.repo.SectionRepository 
          // Needs the database, CombinationQuestionTool and Clock. AudioPlayerService can obtain
          // it without building CalvevanApi.
          return (T) DatabaseConfig_ProvideSectionRepositoryFactory.provideSectionRepository(singletonCImpl.databaseConfig, singletonCImpl.provideAppDatabaseProvider.get(), singletonCImpl.provideCombinationQuestionToolProvider.get(), singletonCImpl.provideClockProvider.get());

          case 47: // xyz.calvevan.repo.MapRepository 
          // Database and Clock; used by LearningEngine and HomeViewModel.
          return (T) DatabaseConfig_MapRepositoryFactory.mapRepository(singletonCImpl.databaseConfig, singletonCImpl.provideAppDatabaseProvider.get(), singletonCImpl.provideClockProvider.get());

          case 48: // xyz.calvevan.repo.MetricsRepository 
          // Six dependencies, including Analytics, so it also creates PreferenceProvider if that
          // does not exist yet.
          return (T) AppConfig_ProvideMetricsFactory.provideMetrics(singletonCImpl.appConfig, singletonCImpl.providePreferencesProvider.get(), singletonCImpl.provideClockProvider.get(), singletonCImpl.calvevanApiProvider.get(), singletonCImpl.provideAnalyticsProvider.get(), singletonCImpl.provideAppDatabaseProvider.get());

          case 49: // xyz.calvevan.repo.AppEventRepository 
          // Takes the Context directly, in addition to the API, Clock, preferences and Analytics.
          // It does not take the database.
          return (T) DatabaseConfig_AppEventRepositoryFactory.appEventRepository(singletonCImpl.databaseConfig, singletonCImpl.calvevanApiProvider.get(), singletonCImpl.provideClockProvider.get(), singletonCImpl.providePreferencesProvider.get(), singletonCImpl.provideAnalyticsProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 50: // xyz.calvevan.repo.PrePostTestRepository 
          // Clock is resolved before the database and the API here, the reverse of most repository
          // cases. The creation order on a cold graph follows this argument list.
          return (T) DatabaseConfig_ProvidePrePostTestRepositoryFactory.providePrePostTestRepository(singletonCImpl.databaseConfig, singletonCImpl.provideClockProvider.get(), singletonCImpl.provideAppDatabaseProvider.get(), singletonCImpl.calvevanApiProvider.get());

          case 51: // xyz.calvevan.util.ConnectionStateListener 
          // Built from the Context alone.
          return (T) AppConfig_ProvideConnectionStateListenerFactory.provideConnectionStateListener(singletonCImpl.appConfig, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 52: // xyz.calvevan.engine.SessionHelper 
          // Eleven dependencies. On a cold graph ReviewRepository comes first and builds
          // ReviewEvolver, SuperMemo and CardLevelModifier. RatingRepository then builds the
          // network stack and the database.
          return (T) AppConfig_ProvideSessionHelperFactory.provideSessionHelper(singletonCImpl.appConfig, singletonCImpl.provideReviewRepositoryProvider.get(), singletonCImpl.provideRatingRepositoryProvider.get(), singletonCImpl.provideItemRepositoryProvider.get(), singletonCImpl.providePathRepositoryProvider.get(), singletonCImpl.provideTileRepositoryProvider.get(), singletonCImpl.provideSectionRepositoryProvider.get(), singletonCImpl.provideStreakRepositoryProvider.get(), singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.providePreferencesProvider.get(), singletonCImpl.providePrePostTestRepositoryProvider.get(), singletonCImpl.provideClockProvider.get());

          case 53: // xyz.calvevan.repo.RatingRepository 
          // CalvevanApi and the database. SessionHelper and SessionViewModel receive this same
          // instance.
          return (T) DatabaseConfig_ProvideRatingRepositoryFactory.provideRatingRepository(singletonCImpl.databaseConfig, singletonCImpl.calvevanApiProvider.get(), singletonCImpl.provideAppDatabaseProvider.get());

          case 54: // xyz.calvevan.engine.LearningEngine 
          // SessionHelper is resolved first and already creates the Review, Path and Section
          // repositories and the Clock. MapRepository is the only argument that may still be new.
          return (T) AppConfig_ProvideLearningEngineFactory.provideLearningEngine(singletonCImpl.appConfig, singletonCImpl.provideSessionHelperProvider.get(), singletonCImpl.provideReviewRepositoryProvider.get(), singletonCImpl.providePathRepositoryProvider.get(), singletonCImpl.provideSectionRepositoryProvider.get(), singletonCImpl.mapRepositoryProvider.get(), singletonCImpl.provideClockProvider.get());

          case 55: // xyz.calvevan.repo.VotesRepository 
          // CalvevanApi and Clock only.
          return (T) DatabaseConfig_VotesRepositoryFactory.votesRepository(singletonCImpl.databaseConfig, singletonCImpl.calvevanApiProvider.get(), singletonCImpl.provideClockProvider.get());

          // Not reachable through the fields set in initialize(), which use ids 0 to 55 exactly
          // once each. A SwitchingProvider built with any other id fails here with that id in the
          // message.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Needs a SavedStateHandleHolder before build(). One builder is created for each
   * retainedComponentBuilder() call on the root.
   */
  private static final class ActivityRetainedCBuilder implements App_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // Rejects null with a NullPointerException, so a missing holder cannot be confused with one
      // that was never set.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public App_HiltComponents.ActivityRetainedC build() {
      // Throws IllegalStateException if savedStateHandleHolder() was never called.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Middle layer between the root and the per-activity components. It caches one
   * ActivityRetainedLifecycle and passes itself to every ActivityCBuilder it creates, so all
   * activity components built from it point at the same retained scope.
   */
  private static final class ActivityRetainedCImpl extends App_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * DoubleCheck gives one lifecycle object per retained component.
     * getActivityRetainedLifecycle() returns that same object on every call.
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;
      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // Uses id 0, the only case in this component's switch.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Returns a new builder on each call, so every Activity gets its own ActivityCImpl under
      // this shared retained component.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The first call creates the lifecycle and later calls return the cached one.
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Same id switch as the root's SwitchingProvider, holding both component references; id 0 is
     * its only case.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // Hilt's lifecycle module creates the lifecycle with no arguments. The DoubleCheck
          // wrapper is what ties one instance to this component.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Any id other than 0 fails here.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Requires the Service instance. A new builder is created for each serviceComponentBuilder()
   * call on the root.
   */
  private static final class ServiceCBuilder implements App_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public App_HiltComponents.ServiceC build() {
      // Throws IllegalStateException if service() was never called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Service-scoped component with no bindings of its own. Both injection methods copy root
   * singletons into the service, so services and activities see the same FileCache, WorkManager
   * and repositories.
   */
  private static final class ServiceCImpl extends App_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    /**
     * Delegates to the private helper, which returns the same instance it was given.
     */
    @Override
    public void injectAudioPlayerService(AudioPlayerService audioPlayerService) {
      injectAudioPlayerService2(audioPlayerService);
    }

    @Override
    public void injectCalvevanRemoteNotificationService(
        CalvevanRemoteNotificationService calvevanRemoteNotificationService) {
      injectCalvevanRemoteNotificationService2(calvevanRemoteNotificationService);
    }

    private AudioPlayerService injectAudioPlayerService2(AudioPlayerService instance) {
      // AudioPlayerService receives FileCache and SectionRepository. SectionRepository needs
      // AppDatabase and CombinationQuestionTool, so a service started on a cold graph opens the
      // database but never builds CalvevanApi.
      AudioPlayerService_MembersInjector.injectFileCache(instance, singletonCImpl.provideFileCacheProvider.get());
      AudioPlayerService_MembersInjector.injectSectionRepository(instance, singletonCImpl.provideSectionRepositoryProvider.get());
      return instance;
    }

    private CalvevanRemoteNotificationService injectCalvevanRemoteNotificationService2(
        CalvevanRemoteNotificationService instance) {
      // UserRepository is injected first, so on a cold graph it creates CalvevanApi, the database
      // and WorkManager. The later WorkManager, AuthRepository and ItemRepository injections then
      // reuse those.
      CalvevanRemoteNotificationService_MembersInjector.injectUserRepository(instance, singletonCImpl.provideUserRepositoryProvider.get());
      CalvevanRemoteNotificationService_MembersInjector.injectWorkManager(instance, singletonCImpl.provideWorkManagerProvider.get());
      CalvevanRemoteNotificationService_MembersInjector.injectFileCache(instance, singletonCImpl.provideFileCacheProvider.get());
      CalvevanRemoteNotificationService_MembersInjector.injectScope(instance, singletonCImpl.provideAppCoroutineScopeProvider.get());
      CalvevanRemoteNotificationService_MembersInjector.injectAuthRepository(instance, singletonCImpl.provideAuthRepositoryProvider.get());
      CalvevanRemoteNotificationService_MembersInjector.injectPreferenceProvider(instance, singletonCImpl.providePreferencesProvider.get());
      CalvevanRemoteNotificationService_MembersInjector.injectItemRepository(instance, singletonCImpl.provideItemRepositoryProvider.get());
      CalvevanRemoteNotificationService_MembersInjector.injectAnalytics(instance, singletonCImpl.provideAnalyticsProvider.get());
      return instance;
    }
  }

  /**
   * Created from a FragmentCImpl and needs the View. It forwards all four component references to
   * the component it builds.
   */
  private static final class ViewWithFragmentCBuilder implements App_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public App_HiltComponents.ViewWithFragmentC build() {
      // Throws IllegalStateException if view() was never called.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Leaf of the fragment branch. It stores references to the root, retained, activity and fragment
   * components.
   */
  private static final class ViewWithFragmentCImpl extends App_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Created by an ActivityCImpl and needs the Fragment. The resulting component shares the
   * activity's view model factory.
   */
  private static final class FragmentCBuilder implements App_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public App_HiltComponents.FragmentC build() {
      // Throws IllegalStateException if fragment() was never called.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * A fragment-level component that reuses its activity component for view model creation and
   * spawns view-with-fragment builders.
   */
  private static final class FragmentCImpl extends App_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the activity component. Fragments therefore use the activity's 33 view model
      // keys and a ViewModelCBuilder tied to the same retained component.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Passes this fragment component along, so the view component records which fragment it
      // belongs to.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  /**
   * For views attached to an activity without a fragment; needs the View.
   */
  private static final class ViewCBuilder implements App_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public App_HiltComponents.ViewC build() {
      // Throws IllegalStateException if view() was never called.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Leaf of the activity-view branch. It stores references to the root, retained and activity
   * components.
   */
  private static final class ViewCImpl extends App_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Created by the retained component and needs the Activity instance.
   */
  private static final class ActivityCBuilder implements App_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public App_HiltComponents.ActivityC build() {
      // Throws IllegalStateException if activity() was never called.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Per-activity component. It injects MainActivity, supplies the view model key set and factory,
   * and creates fragment and view builders that carry this instance.
   */
  private static final class ActivityCImpl extends App_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      // Delegates to the private helper and discards its return value.
      injectMainActivity2(mainActivity);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Pairs the key set with a new ViewModelCBuilder on each call. That builder carries only the
      // root and retained references, so view model components never see the activity component.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Set<String> getViewModelKeys() {
      // Thirty-three keys, each provided by that view model's KeyModule. The count equals the
      // number of entries in getHiltViewModelMap.
      return SetBuilder.<String>newSetBuilder(33).add(AnonymousAccountViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(AvatarCustomizationViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ComunicationViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(DailyChallengeLeaderboardViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(DailyChallengeViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(DebugViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(EconomyTransactionsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(EditsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(EnsurePracticeReminderViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(HomeNotificationsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(HomeViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(LoadPathwaysViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MagicLinkViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MainActivityViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(NavGraphViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(NavViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(NewPathwayViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(OnboardingMainFlowViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PracticeReminderViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PrePostTestViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ProfileViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PublicProfileViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(RatingViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ReviewHintViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SessionViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SettingsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(StoreOfKnowledgeViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(StreakViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SuggestEditViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SurpassableSessionBlockViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SyncViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(TileContentBrowserVieModel_HiltModules_KeyModule_ProvideFactory.provide()).add(VoteViewModel_HiltModules_KeyModule_ProvideFactory.provide()).build();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // A new ViewModelCBuilder per call, with the same parent references as the one built inside
      // getHiltInternalFactoryFactory.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Passes this activity component so that fragments can reach its view model factory.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // Each view component built this way holds this activity component.
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Six singletons in order. FileCache and AvatarPartsCache need HttpClient, and
     * AvatarPartsCache also opens the database. UserRepository, injected last, is the first to
     * need CalvevanApi on a cold graph.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      MainActivity_MembersInjector.injectFileCache(instance, singletonCImpl.provideFileCacheProvider.get());
      MainActivity_MembersInjector.injectAvatarPartsCache(instance, singletonCImpl.avatarPartsCacheProvider.get());
      MainActivity_MembersInjector.injectWorkManager(instance, singletonCImpl.provideWorkManagerProvider.get());
      MainActivity_MembersInjector.injectAnalytics(instance, singletonCImpl.provideAnalyticsProvider.get());
      MainActivity_MembersInjector.injectPreferenceProvider(instance, singletonCImpl.providePreferencesProvider.get());
      MainActivity_MembersInjector.injectUserRepository(instance, singletonCImpl.provideUserRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Needs both a SavedStateHandle and a ViewModelLifecycle before build(). Each ViewModelCImpl it
   * produces serves one view model request.
   */
  private static final class ViewModelCBuilder implements App_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // Rejects null immediately. The handle becomes the saved state that the four view models
      // taking one receive.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public App_HiltComponents.ViewModelC build() {
      // Both requirements are checked in turn; the first one missing raises an
      // IllegalStateException.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * One instance per view model request. It keeps that request's SavedStateHandle and maps class
   * names to providers that build the view models from root singletons.
   */
  private static final class ViewModelCImpl extends App_HiltComponents.ViewModelC {
    /**
     * Read by cases 3, 19, 21 and 31, which pass it to their view model constructors.
     */
    private final SavedStateHandle savedStateHandle;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Plain SwitchingProviders with no caching wrapper, unlike the root's fields. Every get()
     * builds a new view model.
     */
    private Provider<AnonymousAccountViewModel> anonymousAccountViewModelProvider;

    private Provider<AvatarCustomizationViewModel> avatarCustomizationViewModelProvider;

    private Provider<ComunicationViewModel> comunicationViewModelProvider;

    private Provider<DailyChallengeLeaderboardViewModel> dailyChallengeLeaderboardViewModelProvider;

    private Provider<DailyChallengeViewModel> dailyChallengeViewModelProvider;

    private Provider<DebugViewModel> debugViewModelProvider;

    private Provider<EconomyTransactionsViewModel> economyTransactionsViewModelProvider;

    private Provider<EditsViewModel> editsViewModelProvider;

    private Provider<EnsurePracticeReminderViewModel> ensurePracticeReminderViewModelProvider;

    private Provider<HomeNotificationsViewModel> homeNotificationsViewModelProvider;

    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<LoadPathwaysViewModel> loadPathwaysViewModelProvider;

    private Provider<MagicLinkViewModel> magicLinkViewModelProvider;

    private Provider<MainActivityViewModel> mainActivityViewModelProvider;

    private Provider<NavGraphViewModel> navGraphViewModelProvider;

    private Provider<NavViewModel> navViewModelProvider;

    private Provider<NewPathwayViewModel> newPathwayViewModelProvider;

    private Provider<OnboardingMainFlowViewModel> onboardingMainFlowViewModelProvider;

    private Provider<PracticeReminderViewModel> practiceReminderViewModelProvider;

    private Provider<PrePostTestViewModel> prePostTestViewModelProvider;

    private Provider<ProfileViewModel> profileViewModelProvider;

    private Provider<PublicProfileViewModel> publicProfileViewModelProvider;

    private Provider<RatingViewModel> ratingViewModelProvider;

    private Provider<ReviewHintViewModel> reviewHintViewModelProvider;

    private Provider<SessionViewModel> sessionViewModelProvider;

    private Provider<SettingsViewModel> settingsViewModelProvider;

    private Provider<StoreOfKnowledgeViewModel> storeOfKnowledgeViewModelProvider;

    private Provider<StreakViewModel> streakViewModelProvider;

    private Provider<SuggestEditViewModel> suggestEditViewModelProvider;

    private Provider<SurpassableSessionBlockViewModel> surpassableSessionBlockViewModelProvider;

    private Provider<SyncViewModel> syncViewModelProvider;

    private Provider<TileContentBrowserVieModel> tileContentBrowserVieModelProvider;

    private Provider<VoteViewModel> voteViewModelProvider;

    /**
     * Stores the handle before initialize(), so it is in place before any provider can read it.
     */
    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Ids 0 to 32 follow the alphabetical order of the view models' simple names, the same order
      // as the keys and the map entries. Because these providers are not cached, each assignment
      // only records which case the field calls.
      this.anonymousAccountViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.avatarCustomizationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.comunicationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.dailyChallengeLeaderboardViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.dailyChallengeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.debugViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.economyTransactionsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.editsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.ensurePracticeReminderViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.homeNotificationsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.homeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.loadPathwaysViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.magicLinkViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.mainActivityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.navGraphViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.navViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.newPathwayViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.onboardingMainFlowViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.practiceReminderViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.prePostTestViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.profileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.publicProfileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.ratingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.reviewHintViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.sessionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
      this.settingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.storeOfKnowledgeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.streakViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.suggestEditViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.surpassableSessionBlockViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
      this.syncViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30);
      this.tileContentBrowserVieModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31);
      this.voteViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32);
    }

    /**
     * Map values are the uncached providers from initialize(). Whoever calls get() on an entry
     * receives a newly constructed view model, so any reuse of an instance has to happen in the
     * caller.
     */
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Keys are fully qualified class names and must match the view model class exactly.
      // MainActivityViewModel is keyed in package xyz.calvevan, unlike the others under xyz.calvevan.ui.
      // The capacity of 33 equals the number of entries.
      return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(33).put("xyz.calvevan.ui.profile.AnonymousAccountViewModel", ((Provider) anonymousAccountViewModelProvider)).put("xyz.calvevan.ui.profile.AvatarCustomizationViewModel", ((Provider) avatarCustomizationViewModelProvider)).put("xyz.calvevan.ui.settings.ComunicationViewModel", ((Provider) comunicationViewModelProvider)).put("xyz.calvevan.ui.challenge.DailyChallengeLeaderboardViewModel", ((Provider) dailyChallengeLeaderboardViewModelProvider)).put("xyz.calvevan.ui.challenge.DailyChallengeViewModel", ((Provider) dailyChallengeViewModelProvider)).put("xyz.calvevan.ui.profile.DebugViewModel", ((Provider) debugViewModelProvider)).put("xyz.calvevan.ui.profile.EconomyTransactionsViewModel", ((Provider) economyTransactionsViewModelProvider)).put("xyz.calvevan.ui.edits.EditsViewModel", ((Provider) editsViewModelProvider)).put("xyz.calvevan.ui.home.EnsurePracticeReminderViewModel", ((Provider) ensurePracticeReminderViewModelProvider)).put("xyz.calvevan.ui.home.HomeNotificationsViewModel", ((Provider) homeNotificationsViewModelProvider)).put("xyz.calvevan.ui.home.HomeViewModel", ((Provider) homeViewModelProvider)).put("xyz.calvevan.ui.profile.LoadPathwaysViewModel", ((Provider) loadPathwaysViewModelProvider)).put("xyz.calvevan.ui.profile.MagicLinkViewModel", ((Provider) magicLinkViewModelProvider)).put("xyz.calvevan.MainActivityViewModel", ((Provider) mainActivityViewModelProvider)).put("xyz.calvevan.ui.NavGraphViewModel", ((Provider) navGraphViewModelProvider)).put("xyz.calvevan.ui.NavViewModel", ((Provider) navViewModelProvider)).put("xyz.calvevan.ui.landing.NewPathwayViewModel", ((Provider) newPathwayViewModelProvider)).put("xyz.calvevan.ui.onboard.OnboardingMainFlowViewModel", ((Provider) onboardingMainFlowViewModelProvider)).put("xyz.calvevan.ui.common.PracticeReminderViewModel", ((Provider) practiceReminderViewModelProvider)).put("xyz.calvevan.ui.prepost.PrePostTestViewModel", ((Provider) prePostTestViewModelProvider)).put("xyz.calvevan.ui.profile.ProfileViewModel", ((Provider) profileViewModelProvider)).put("xyz.calvevan.ui.profile.PublicProfileViewModel", ((Provider) publicProfileViewModelProvider)).put("xyz.calvevan.ui.learn.info.RatingViewModel", ((Provider) ratingViewModelProvider)).put("xyz.calvevan.ui.learn.sheets.ReviewHintViewModel", ((Provider) reviewHintViewModelProvider)).put("xyz.calvevan.ui.learn.v3.SessionViewModel", ((Provider) sessionViewModelProvider)).put("xyz.calvevan.ui.settings.SettingsViewModel", ((Provider) settingsViewModelProvider)).put("xyz.calvevan.ui.store.StoreOfKnowledgeViewModel", ((Provider) storeOfKnowledgeViewModelProvider)).put("xyz.calvevan.ui.streak.StreakViewModel", ((Provider) streakViewModelProvider)).put("xyz.calvevan.ui.learn.sheets.SuggestEditViewModel", ((Provider) suggestEditViewModelProvider)).put("xyz.calvevan.ui.learn.info.SurpassableSessionBlockViewModel", ((Provider) surpassableSessionBlockViewModelProvider)).put("xyz.calvevan.ui.sync.SyncViewModel", ((Provider) syncViewModelProvider)).put("xyz.calvevan.ui.browse.TileContentBrowserVieModel", ((Provider) tileContentBrowserVieModelProvider)).put("xyz.calvevan.ui.vote.VoteViewModel", ((Provider) voteViewModelProvider)).build();
    }

    /**
     * Empty map: none of the view models in this graph goes through an assisted factory, and all
     * 33 use the plain provider map.
     */
    @Override
    public Map<String, Object> getHiltViewModelAssistedMap() {
      return Collections.<String, Object>emptyMap();
    }

    /**
     * Same switch pattern as the root's SwitchingProvider, but it also holds the view model
     * component to reach savedStateHandle.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Constructs the selected view model directly with new. Its dependencies come from the
        // root's cached providers, so view models share repositories but are never shared
        // themselves.
        switch (id) {
          case 0: // xyz.calvevan.ui.profile.AnonymousAccountViewModel 
          // Five root singletons; AuthRepository and UserRepository together bring in the network
          // stack, the database and WorkManager on a cold graph.
          return (T) new AnonymousAccountViewModel(singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.provideAuthRepositoryProvider.get(), singletonCImpl.provideAnalyticsProvider.get(), singletonCImpl.providePathRepositoryProvider.get(), singletonCImpl.providePreferencesProvider.get());

          case 1: // xyz.calvevan.ui.profile.AvatarCustomizationViewModel 
          return (T) new AvatarCustomizationViewModel(singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.provideAvatarPartsRepositoryProvider.get(), singletonCImpl.provideStreakRepositoryProvider.get(), singletonCImpl.provideAnalyticsProvider.get());

          case 2: // xyz.calvevan.ui.settings.ComunicationViewModel 
          return (T) new ComunicationViewModel(singletonCImpl.provideUserRepositoryProvider.get());

          case 3: // xyz.calvevan.ui.challenge.DailyChallengeLeaderboardViewModel 
          // First of four cases that receive viewModelCImpl.savedStateHandle. The handle belongs
          // to the component built for this one view model, so it holds that view model's own
          // saved state.
          return (T) new DailyChallengeLeaderboardViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.provideChallengeRepositoryProvider.get(), singletonCImpl.providePathRepositoryProvider.get(), singletonCImpl.provideStreakRepositoryProvider.get());

          case 4: // xyz.calvevan.ui.challenge.DailyChallengeViewModel 
          return (T) new DailyChallengeViewModel(singletonCImpl.provideChallengeRepositoryProvider.get(), singletonCImpl.providePathRepositoryProvider.get(), singletonCImpl.provideAnalyticsProvider.get(), singletonCImpl.provideSyncRepositoryProvider.get(), singletonCImpl.provideUserRepositoryProvider.get());

          case 5: // xyz.calvevan.ui.profile.DebugViewModel 
          return (T) new DebugViewModel(singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.provideReviewRepositoryProvider.get(), singletonCImpl.providePreferencesProvider.get(), singletonCImpl.provideAppDatabaseProvider.get(), singletonCImpl.provideChallengeRepositoryProvider.get(), singletonCImpl.provideWorkManagerProvider.get());

          case 6: // xyz.calvevan.ui.profile.EconomyTransactionsViewModel 
          return (T) new EconomyTransactionsViewModel(singletonCImpl.provideEconomyRepositoryProvider.get());

          case 7: // xyz.calvevan.ui.edits.EditsViewModel 
          return (T) new EditsViewModel(singletonCImpl.provideUserEditsRepositoryProvider.get(), singletonCImpl.providePathRepositoryProvider.get());

          case 8: // xyz.calvevan.ui.home.EnsurePracticeReminderViewModel 
          return (T) new EnsurePracticeReminderViewModel(singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.providePreferencesProvider.get());

          case 9: // xyz.calvevan.ui.home.HomeNotificationsViewModel 
          return (T) new HomeNotificationsViewModel(singletonCImpl.provideNotificationRepositoryProvider.get(), singletonCImpl.provideUserRepositoryProvider.get());

          case 10: // xyz.calvevan.ui.home.HomeViewModel 
          // Nineteen dependencies, the most of any constructor call here. AuthRepository is
          // resolved first and builds the network stack; UserRepository then adds the database and
          // WorkManager before the remaining repositories.
          return (T) new HomeViewModel(singletonCImpl.provideAuthRepositoryProvider.get(), singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.provideReviewRepositoryProvider.get(), singletonCImpl.provideSectionRepositoryProvider.get(), singletonCImpl.provideTileRepositoryProvider.get(), singletonCImpl.providePathRepositoryProvider.get(), singletonCImpl.mapRepositoryProvider.get(), singletonCImpl.provideStreakRepositoryProvider.get(), singletonCImpl.provideSyncRepositoryProvider.get(), singletonCImpl.provideMetricsProvider.get(), singletonCImpl.provideAnalyticsProvider.get(), singletonCImpl.appEventRepositoryProvider.get(), singletonCImpl.provideNotificationRepositoryProvider.get(), singletonCImpl.providePreferencesProvider.get(), singletonCImpl.providePrePostTestRepositoryProvider.get(), singletonCImpl.provideAvatarPartsRepositoryProvider.get(), singletonCImpl.provideWorkManagerProvider.get(), singletonCImpl.provideClockProvider.get(), singletonCImpl.provideConnectionStateListenerProvider.get());

          case 11: // xyz.calvevan.ui.profile.LoadPathwaysViewModel 
          return (T) new LoadPathwaysViewModel(singletonCImpl.provideWorkManagerProvider.get());

          case 12: // xyz.calvevan.ui.profile.MagicLinkViewModel 
          // Receives CalvevanApi and SessionCookieStorage directly as well as through
          // AuthRepository. All of these are the same singleton instances.
          return (T) new MagicLinkViewModel(singletonCImpl.provideAuthRepositoryProvider.get(), singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.calvevanApiProvider.get(), singletonCImpl.provideAnalyticsProvider.get(), singletonCImpl.providePreferencesProvider.get(), singletonCImpl.cookieStorageProvider.get(), singletonCImpl.provideWorkManagerProvider.get());

          case 13: // xyz.calvevan.MainActivityViewModel 
          // Ten dependencies, including ConnectionStateListener and PathRatingRepository. Its key
          // is in package xyz.calvevan, like the class.
          return (T) new MainActivityViewModel(singletonCImpl.provideAuthRepositoryProvider.get(), singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.providePathRepositoryProvider.get(), singletonCImpl.provideItemRepositoryProvider.get(), singletonCImpl.provideWorkManagerProvider.get(), singletonCImpl.providePreferencesProvider.get(), singletonCImpl.provideConnectionStateListenerProvider.get(), singletonCImpl.providePathRatingRepositoryProvider.get(), singletonCImpl.provideNotificationRepositoryProvider.get(), singletonCImpl.provideClockProvider.get());

          case 14: // xyz.calvevan.ui.NavGraphViewModel 
          return (T) new NavGraphViewModel(singletonCImpl.provideUserRepositoryProvider.get());

          case 15: // xyz.calvevan.ui.NavViewModel 
          return (T) new NavViewModel(singletonCImpl.provideAuthRepositoryProvider.get(), singletonCImpl.providePathRepositoryProvider.get(), singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.providePreferencesProvider.get());

          case 16: // xyz.calvevan.ui.landing.NewPathwayViewModel 
          return (T) new NewPathwayViewModel(singletonCImpl.providePathRepositoryProvider.get());

          case 17: // xyz.calvevan.ui.onboard.OnboardingMainFlowViewModel 
          return (T) new OnboardingMainFlowViewModel(singletonCImpl.providePreferencesProvider.get(), singletonCImpl.provideAuthRepositoryProvider.get());

          case 18: // xyz.calvevan.ui.common.PracticeReminderViewModel 
          return (T) new PracticeReminderViewModel(singletonCImpl.providePreferencesProvider.get(), singletonCImpl.provideAnalyticsProvider.get(), singletonCImpl.provideUserRepositoryProvider.get());

          case 19: // xyz.calvevan.ui.prepost.PrePostTestViewModel 
          // Its handle comes from this view model's component, together with the PrePostTest,
          // Metrics and Path repositories.
          return (T) new PrePostTestViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.providePrePostTestRepositoryProvider.get(), singletonCImpl.provideMetricsProvider.get(), singletonCImpl.providePathRepositoryProvider.get());

          case 20: // xyz.calvevan.ui.profile.ProfileViewModel 
          return (T) new ProfileViewModel(singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.providePathRepositoryProvider.get(), singletonCImpl.provideTileRepositoryProvider.get(), singletonCImpl.provideStreakRepositoryProvider.get(), singletonCImpl.provideAuthRepositoryProvider.get(), singletonCImpl.providePreferencesProvider.get(), singletonCImpl.providePathRatingRepositoryProvider.get(), singletonCImpl.provideAnalyticsProvider.get(), singletonCImpl.provideClockProvider.get(), singletonCImpl.provideWorkManagerProvider.get());

          case 21: // xyz.calvevan.ui.profile.PublicProfileViewModel 
          // Third view model with a saved state handle; it also needs Metrics, Clock and
          // Analytics.
          return (T) new PublicProfileViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.providePathRepositoryProvider.get(), singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.provideMetricsProvider.get(), singletonCImpl.provideClockProvider.get(), singletonCImpl.provideAnalyticsProvider.get());

          case 22: // xyz.calvevan.ui.learn.info.RatingViewModel 
          return (T) new RatingViewModel(singletonCImpl.providePathRatingRepositoryProvider.get());

          case 23: // xyz.calvevan.ui.learn.sheets.ReviewHintViewModel 
          return (T) new ReviewHintViewModel(singletonCImpl.provideTileRepositoryProvider.get(), singletonCImpl.providePathRepositoryProvider.get(), singletonCImpl.provideSectionRepositoryProvider.get());

          case 24: // xyz.calvevan.ui.learn.v3.SessionViewModel 
          // Sixteen dependencies. SessionHelper is resolved first and already builds most of the
          // shared repositories, WorkManager and Analytics. After it, the only new singletons are
          // LearningEngine with MapRepository, MetricsRepository, and FileCache with its
          // CoroutineScope.
          return (T) new SessionViewModel(singletonCImpl.provideSessionHelperProvider.get(), singletonCImpl.provideReviewRepositoryProvider.get(), singletonCImpl.providePathRepositoryProvider.get(), singletonCImpl.provideSectionRepositoryProvider.get(), singletonCImpl.provideStreakRepositoryProvider.get(), singletonCImpl.provideLearningEngineProvider.get(), singletonCImpl.provideAnalyticsProvider.get(), singletonCImpl.provideWorkManagerProvider.get(), singletonCImpl.provideMetricsProvider.get(), singletonCImpl.providePreferencesProvider.get(), singletonCImpl.provideFileCacheProvider.get(), singletonCImpl.provideRatingRepositoryProvider.get(), singletonCImpl.provideCombinationQuestionToolProvider.get(), singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.providePrePostTestRepositoryProvider.get(), singletonCImpl.provideClockProvider.get());

          case 25: // xyz.calvevan.ui.settings.SettingsViewModel 
          return (T) new SettingsViewModel(singletonCImpl.providePreferencesProvider.get(), singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.provideAuthRepositoryProvider.get(), singletonCImpl.provideSyncRepositoryProvider.get());

          case 26: // xyz.calvevan.ui.store.StoreOfKnowledgeViewModel 
          return (T) new StoreOfKnowledgeViewModel(singletonCImpl.provideTileRepositoryProvider.get(), singletonCImpl.providePathRepositoryProvider.get(), singletonCImpl.provideReviewRepositoryProvider.get(), singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.provideStreakRepositoryProvider.get(), singletonCImpl.provideClockProvider.get(), singletonCImpl.providePreferencesProvider.get(), singletonCImpl.provideSuperMemoProvider.get());

          case 27: // xyz.calvevan.ui.streak.StreakViewModel 
          return (T) new StreakViewModel(singletonCImpl.provideStreakRepositoryProvider.get(), singletonCImpl.provideClockProvider.get(), singletonCImpl.provideItemRepositoryProvider.get());

          case 28: // xyz.calvevan.ui.learn.sheets.SuggestEditViewModel 
          // Takes CalvevanApi directly, alongside the streak and user-edit repositories, both of
          // which receive the same API instance.
          return (T) new SuggestEditViewModel(singletonCImpl.calvevanApiProvider.get(), singletonCImpl.provideStreakRepositoryProvider.get(), singletonCImpl.provideUserEditsRepositoryProvider.get());

          case 29: // xyz.calvevan.ui.learn.info.SurpassableSessionBlockViewModel 
          return (T) new SurpassableSessionBlockViewModel(singletonCImpl.provideStreakRepositoryProvider.get());

          case 30: // xyz.calvevan.ui.sync.SyncViewModel 
          return (T) new SyncViewModel(singletonCImpl.provideSyncRepositoryProvider.get(), singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.provideWorkManagerProvider.get());

          case 31: // xyz.calvevan.ui.browse.TileContentBrowserVieModel 
          // Fourth and last case that passes the saved state handle; its other arguments need only
          // the database, Clock, CombinationQuestionTool and preferences.
          return (T) new TileContentBrowserVieModel(viewModelCImpl.savedStateHandle, singletonCImpl.providePathRepositoryProvider.get(), singletonCImpl.provideTileRepositoryProvider.get(), singletonCImpl.provideSectionRepositoryProvider.get(), singletonCImpl.providePreferencesProvider.get());

          case 32: // xyz.calvevan.ui.vote.VoteViewModel 
          // VotesRepository needs only the API and Clock, while the Path and Streak repositories
          // add the database.
          return (T) new VoteViewModel(singletonCImpl.votesRepositoryProvider.get(), singletonCImpl.provideClockProvider.get(), singletonCImpl.providePathRepositoryProvider.get(), singletonCImpl.provideStreakRepositoryProvider.get());

          // Ids 0 to 32 are each assigned once in initialize(), so this branch is reached only by
          // a provider built with another id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
