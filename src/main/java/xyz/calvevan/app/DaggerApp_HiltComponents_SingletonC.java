/*
 * Builds the app's Hilt dependency graph. Builder collects seven module objects and creates
 * SingletonCImpl, which owns lazily created app-wide objects. Nested builders create child
 * components (activity-retained, activity, fragment, view, view model, service); each keeps
 * references to its parents and reaches shared objects through SingletonCImpl. Every object comes
 * from a SwitchingProvider whose integer id picks one switch case. DoubleCheck and SingleCheck
 * wrappers cache results, while bare providers build anew on each get(). View models are
 * registered under class-name keys in LazyClassKeyMap maps, and workers in a class-name map given
 * to HiltWorkerFactory.
 */
package xyz.calvevan.app;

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
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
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
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;
import io.ktor.client.HttpClient;
import java.time.Clock;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import kotlinx.coroutines.CoroutineScope;
import xyz.calvevan.account.auth2.AndroidApiCredentialsManager;
import xyz.calvevan.account.auth2.Auth2Repository;
import xyz.calvevan.account.auth2.LegacyApiCredentialsManager;
import xyz.calvevan.account.auth2.SessionCookieStorage;
import xyz.calvevan.account.config.Auth2Config;
import xyz.calvevan.account.config.Auth2Config_ProvideApiCredentialsManagerFactory;
import xyz.calvevan.account.config.Auth2Config_ProvideAuthRepoFactory;
import xyz.calvevan.account.config.Auth2Config_ProvideLegacyApiCredentialsManagerFactory;
import xyz.calvevan.api.client.CalvevanApiClient;
import xyz.calvevan.app.background.CalvevanRemoteNotificationService;
import xyz.calvevan.app.background.CalvevanRemoteNotificationService_MembersInjector;
import xyz.calvevan.app.background.DeviceBroadcast;
import xyz.calvevan.app.background.DeviceBroadcast_MembersInjector;
import xyz.calvevan.app.background.StampWeekWidgetUpdateReceiver;
import xyz.calvevan.app.background.StampWeekWidgetUpdateReceiver_MembersInjector;
import xyz.calvevan.app.background.WidgetsUpdateWorker;
import xyz.calvevan.app.background.WidgetsUpdateWorker_AssistedFactory;
import xyz.calvevan.app.config.ApiConfig;
import xyz.calvevan.app.config.ApiConfig_CalvevanApiClientFactory;
import xyz.calvevan.app.config.ApiConfig_CookieStorageFactory;
import xyz.calvevan.app.config.ApiConfig_HttpClientFactory;
import xyz.calvevan.app.config.ApiConfig_ProvideObjectMapperFactory;
import xyz.calvevan.app.config.AppConfig;
import xyz.calvevan.app.config.AppConfig_ProvideAnalyticsFactory;
import xyz.calvevan.app.config.AppConfig_ProvideAppCoroutineScopeFactory;
import xyz.calvevan.app.config.AppConfig_ProvideClockFactory;
import xyz.calvevan.app.config.AppConfig_ProvideSuperMemoFactory;
import xyz.calvevan.app.config.AppConfig_ProvideSyncRepoFactory;
import xyz.calvevan.app.config.AppConfig_ProvideWorkManagerConfigFactory;
import xyz.calvevan.app.config.AppConfig_ProvideWorkManagerFactory;
import xyz.calvevan.app.config.CacheConfig;
import xyz.calvevan.app.config.CacheConfig_ProvideAvatarPartsCacheFactory;
import xyz.calvevan.app.config.CacheConfig_ProvideLocalFileCacheFactory;
import xyz.calvevan.app.config.DbConfig;
import xyz.calvevan.app.config.DbConfig_ProvidePreferenceProviderFactory;
import xyz.calvevan.app.config.DbConfig_ProvideUpgradeServiceFactory;
import xyz.calvevan.app.data.SyncRepo;
import xyz.calvevan.app.data.db.PreferenceProvider;
import xyz.calvevan.app.data.util.UpgradeService;
import xyz.calvevan.app.navigation.MainNavigationViewModel;
import xyz.calvevan.app.navigation.MainNavigationViewModel_HiltModules;
import xyz.calvevan.app.navigation.MainNavigationViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import xyz.calvevan.app.navigation.MainNavigationViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import xyz.calvevan.app.onboarding.AccountMigrationViewModel;
import xyz.calvevan.app.onboarding.AccountMigrationViewModel_HiltModules;
import xyz.calvevan.app.onboarding.AccountMigrationViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import xyz.calvevan.app.onboarding.AccountMigrationViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import xyz.calvevan.app.onboarding.InitialDataSyncViewModel;
import xyz.calvevan.app.onboarding.InitialDataSyncViewModel_HiltModules;
import xyz.calvevan.app.onboarding.InitialDataSyncViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import xyz.calvevan.app.onboarding.InitialDataSyncViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import xyz.calvevan.app.onboarding.LandingPageViewModel;
import xyz.calvevan.app.onboarding.LandingPageViewModel_HiltModules;
import xyz.calvevan.app.onboarding.LandingPageViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import xyz.calvevan.app.onboarding.LandingPageViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import xyz.calvevan.app.ui.cohort.CohortFeedViewModel;
import xyz.calvevan.app.ui.cohort.CohortFeedViewModel_HiltModules;
import xyz.calvevan.app.ui.cohort.CohortFeedViewModel_HiltModules_BindsModule_Bind_LazyMapKey;
import xyz.calvevan.app.ui.cohort.CohortFeedViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import xyz.calvevan.app.ui.cohort.CohortPageViewModel;
import xyz.calvevan.app.ui.cohort.CohortPageViewModel_HiltModules;
import xyz.calvevan.app.ui.cohort.CohortPageViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import xyz.calvevan.app.ui.cohort.CohortPageViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import xyz.calvevan.app.ui.experiments.koins.DayRewardViewModel;
import xyz.calvevan.app.ui.experiments.koins.DayRewardViewModel_HiltModules;
import xyz.calvevan.app.ui.experiments.koins.DayRewardViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import xyz.calvevan.app.ui.experiments.koins.DayRewardViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import xyz.calvevan.app.ui.experiments.koins.KoinBalanceViewModel;
import xyz.calvevan.app.ui.experiments.koins.KoinBalanceViewModel_HiltModules;
import xyz.calvevan.app.ui.experiments.koins.KoinBalanceViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import xyz.calvevan.app.ui.experiments.koins.KoinBalanceViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import xyz.calvevan.app.ui.experiments.koins.SmartSessionTileUnlockModalViewModel;
import xyz.calvevan.app.ui.experiments.koins.SmartSessionTileUnlockModalViewModel_HiltModules;
import xyz.calvevan.app.ui.experiments.koins.SmartSessionTileUnlockModalViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import xyz.calvevan.app.ui.experiments.koins.SmartSessionTileUnlockModalViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import xyz.calvevan.app.ui.experiments.koins.TileUnlockModalViewModel;
import xyz.calvevan.app.ui.experiments.koins.TileUnlockModalViewModel_HiltModules;
import xyz.calvevan.app.ui.experiments.koins.TileUnlockModalViewModel_HiltModules_BindsModule_Bind_LazyMapKey;
import xyz.calvevan.app.ui.experiments.koins.TileUnlockModalViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import xyz.calvevan.app.ui.experiments.news.DailyChallengeNewsViewModel;
import xyz.calvevan.app.ui.experiments.news.DailyChallengeNewsViewModel_HiltModules;
import xyz.calvevan.app.ui.experiments.news.DailyChallengeNewsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import xyz.calvevan.app.ui.experiments.news.DailyChallengeNewsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import xyz.calvevan.app.ui.experiments.news.FeaturedLearnerViewModel;
import xyz.calvevan.app.ui.experiments.news.FeaturedLearnerViewModel_HiltModules;
import xyz.calvevan.app.ui.experiments.news.FeaturedLearnerViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import xyz.calvevan.app.ui.experiments.news.FeaturedLearnerViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import xyz.calvevan.app.ui.experiments.news.InTheNewsViewModel;
import xyz.calvevan.app.ui.experiments.news.InTheNewsViewModel_HiltModules;
import xyz.calvevan.app.ui.experiments.news.InTheNewsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import xyz.calvevan.app.ui.experiments.news.InTheNewsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import xyz.calvevan.app.ui.experiments.news.LearningStatsViewModel;
import xyz.calvevan.app.ui.experiments.news.LearningStatsViewModel_HiltModules;
import xyz.calvevan.app.ui.experiments.news.LearningStatsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import xyz.calvevan.app.ui.experiments.news.LearningStatsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import xyz.calvevan.app.ui.experiments.news.WhatsNewViewModel;
import xyz.calvevan.app.ui.experiments.news.WhatsNewViewModel_HiltModules;
import xyz.calvevan.app.ui.experiments.news.WhatsNewViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import xyz.calvevan.app.ui.experiments.news.WhatsNewViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import xyz.calvevan.app.ui.experiments.score.ScoreDetailsScreenViewModel;
import xyz.calvevan.app.ui.experiments.score.ScoreDetailsScreenViewModel_HiltModules;
import xyz.calvevan.app.ui.experiments.score.ScoreDetailsScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import xyz.calvevan.app.ui.experiments.score.ScoreDetailsScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import xyz.calvevan.app.ui.map.HomeMapViewModel;
import xyz.calvevan.app.ui.map.HomeMapViewModel_HiltModules;
import xyz.calvevan.app.ui.map.HomeMapViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import xyz.calvevan.app.ui.map.HomeMapViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import xyz.calvevan.app.ui.map.SmartSessionButtonViewModel;
import xyz.calvevan.app.ui.map.SmartSessionButtonViewModel_HiltModules;
import xyz.calvevan.app.ui.map.SmartSessionButtonViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import xyz.calvevan.app.ui.map.SmartSessionButtonViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import xyz.calvevan.app.ui.map.sessionButtons.CertificationButtonsViewModel;
import xyz.calvevan.app.ui.map.sessionButtons.CertificationButtonsViewModel_HiltModules;
import xyz.calvevan.app.ui.map.sessionButtons.CertificationButtonsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import xyz.calvevan.app.ui.map.sessionButtons.CertificationButtonsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import xyz.calvevan.app.ui.map.shelf.PathShelfViewModel;
import xyz.calvevan.app.ui.map.shelf.PathShelfViewModel_HiltModules;
import xyz.calvevan.app.ui.map.shelf.PathShelfViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import xyz.calvevan.app.ui.map.shelf.PathShelfViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import xyz.calvevan.app.ui.mocks.MockTilePlacerViewModel;
import xyz.calvevan.app.ui.mocks.MockTilePlacerViewModel_HiltModules;
import xyz.calvevan.app.ui.mocks.MockTilePlacerViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import xyz.calvevan.app.ui.mocks.MockTilePlacerViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import xyz.calvevan.app.ui.mocks.resultScreens.SessionCompleteMockViewModel;
import xyz.calvevan.app.ui.mocks.resultScreens.SessionCompleteMockViewModel_HiltModules;
import xyz.calvevan.app.ui.mocks.resultScreens.SessionCompleteMockViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import xyz.calvevan.app.ui.mocks.resultScreens.SessionCompleteMockViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import xyz.calvevan.app.ui.mocks.resultScreens.TileCompleteMockViewModel;
import xyz.calvevan.app.ui.mocks.resultScreens.TileCompleteMockViewModel_HiltModules;
import xyz.calvevan.app.ui.mocks.resultScreens.TileCompleteMockViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import xyz.calvevan.app.ui.mocks.resultScreens.TileCompleteMockViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import xyz.calvevan.app.ui.notification.NotificationViewModel;
import xyz.calvevan.app.ui.notification.NotificationViewModel_HiltModules;
import xyz.calvevan.app.ui.notification.NotificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import xyz.calvevan.app.ui.notification.NotificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import xyz.calvevan.app.ui.profile.KnowledgeBankScreenViewModel;
import xyz.calvevan.app.ui.profile.KnowledgeBankScreenViewModel_HiltModules;
import xyz.calvevan.app.ui.profile.KnowledgeBankScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import xyz.calvevan.app.ui.profile.KnowledgeBankScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import xyz.calvevan.app.ui.profile.PathwayProgressViewModel;
import xyz.calvevan.app.ui.profile.PathwayProgressViewModel_HiltModules;
import xyz.calvevan.app.ui.profile.PathwayProgressViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import xyz.calvevan.app.ui.profile.PathwayProgressViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import xyz.calvevan.app.ui.profile.ProfileHeaderViewModel;
import xyz.calvevan.app.ui.profile.ProfileHeaderViewModel_HiltModules;
import xyz.calvevan.app.ui.profile.ProfileHeaderViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import xyz.calvevan.app.ui.profile.ProfileHeaderViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import xyz.calvevan.app.ui.profile.ProfileKnowledgeBankViewModel;
import xyz.calvevan.app.ui.profile.ProfileKnowledgeBankViewModel_HiltModules;
import xyz.calvevan.app.ui.profile.ProfileKnowledgeBankViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import xyz.calvevan.app.ui.profile.ProfileKnowledgeBankViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import xyz.calvevan.app.ui.profile.ProfileMemoryPredictionViewModel;
import xyz.calvevan.app.ui.profile.ProfileMemoryPredictionViewModel_HiltModules;
import xyz.calvevan.app.ui.profile.ProfileMemoryPredictionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import xyz.calvevan.app.ui.profile.ProfileMemoryPredictionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import xyz.calvevan.app.ui.profile.ProfileStampHistoryViewModel;
import xyz.calvevan.app.ui.profile.ProfileStampHistoryViewModel_HiltModules;
import xyz.calvevan.app.ui.profile.ProfileStampHistoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import xyz.calvevan.app.ui.profile.ProfileStampHistoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import xyz.calvevan.app.ui.profile.ProfileStatsViewModel;
import xyz.calvevan.app.ui.profile.ProfileStatsViewModel_HiltModules;
import xyz.calvevan.app.ui.profile.ProfileStatsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import xyz.calvevan.app.ui.profile.ProfileStatsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import xyz.calvevan.app.ui.profile.certification.AddCertificationViewModel;
import xyz.calvevan.app.ui.profile.certification.AddCertificationViewModel_HiltModules;
import xyz.calvevan.app.ui.profile.certification.AddCertificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import xyz.calvevan.app.ui.profile.certification.AddCertificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import xyz.calvevan.app.ui.profile.certification.CertificationDetailsViewModel;
import xyz.calvevan.app.ui.profile.certification.CertificationDetailsViewModel_HiltModules;
import xyz.calvevan.app.ui.profile.certification.CertificationDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import xyz.calvevan.app.ui.profile.certification.CertificationDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import xyz.calvevan.app.ui.profile.certification.GradePredictionWidgetViewModel;
import xyz.calvevan.app.ui.profile.certification.GradePredictionWidgetViewModel_HiltModules;
import xyz.calvevan.app.ui.profile.certification.GradePredictionWidgetViewModel_HiltModules_BindsModule_Bind_LazyMapKey;
import xyz.calvevan.app.ui.profile.certification.GradePredictionWidgetViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import xyz.calvevan.app.ui.profile.certification.PacePredictionWidgetViewModel;
import xyz.calvevan.app.ui.profile.certification.PacePredictionWidgetViewModel_HiltModules;
import xyz.calvevan.app.ui.profile.certification.PacePredictionWidgetViewModel_HiltModules_BindsModule_Bind_LazyMapKey;
import xyz.calvevan.app.ui.profile.certification.PacePredictionWidgetViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import xyz.calvevan.app.ui.profile.certification.ProfileCertificationViewModel;
import xyz.calvevan.app.ui.profile.certification.ProfileCertificationViewModel_HiltModules;
import xyz.calvevan.app.ui.profile.certification.ProfileCertificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import xyz.calvevan.app.ui.profile.certification.ProfileCertificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import xyz.calvevan.app.ui.result.HowWhyResultViewModel;
import xyz.calvevan.app.ui.result.HowWhyResultViewModel_HiltModules;
import xyz.calvevan.app.ui.result.HowWhyResultViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import xyz.calvevan.app.ui.result.HowWhyResultViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import xyz.calvevan.app.ui.session.LearningSessionViewModel;
import xyz.calvevan.app.ui.session.LearningSessionViewModel_HiltModules;
import xyz.calvevan.app.ui.session.LearningSessionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import xyz.calvevan.app.ui.session.LearningSessionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import xyz.calvevan.app.ui.settings.ActivityLogViewModel;
import xyz.calvevan.app.ui.settings.ActivityLogViewModel_HiltModules;
import xyz.calvevan.app.ui.settings.ActivityLogViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import xyz.calvevan.app.ui.settings.ActivityLogViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import xyz.calvevan.app.ui.settings.AttachEmailViewModel;
import xyz.calvevan.app.ui.settings.AttachEmailViewModel_HiltModules;
import xyz.calvevan.app.ui.settings.AttachEmailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import xyz.calvevan.app.ui.settings.AttachEmailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import xyz.calvevan.app.ui.settings.EditsViewModel;
import xyz.calvevan.app.ui.settings.EditsViewModel_HiltModules;
import xyz.calvevan.app.ui.settings.EditsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import xyz.calvevan.app.ui.settings.EditsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import xyz.calvevan.app.ui.settings.ExtendedSettingsViewModel;
import xyz.calvevan.app.ui.settings.ExtendedSettingsViewModel_HiltModules;
import xyz.calvevan.app.ui.settings.ExtendedSettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import xyz.calvevan.app.ui.settings.ExtendedSettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import xyz.calvevan.app.ui.settings.ManageTeamViewModel;
import xyz.calvevan.app.ui.settings.ManageTeamViewModel_HiltModules;
import xyz.calvevan.app.ui.settings.ManageTeamViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import xyz.calvevan.app.ui.settings.ManageTeamViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import xyz.calvevan.app.ui.settings.PathwayProgressDebugViewModel;
import xyz.calvevan.app.ui.settings.PathwayProgressDebugViewModel_HiltModules;
import xyz.calvevan.app.ui.settings.PathwayProgressDebugViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import xyz.calvevan.app.ui.settings.PathwayProgressDebugViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import xyz.calvevan.app.ui.settings.ProgressLogViewModel;
import xyz.calvevan.app.ui.settings.ProgressLogViewModel_HiltModules;
import xyz.calvevan.app.ui.settings.ProgressLogViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import xyz.calvevan.app.ui.settings.ProgressLogViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import xyz.calvevan.app.ui.settings.SettingsViewModel;
import xyz.calvevan.app.ui.settings.SettingsViewModel_HiltModules;
import xyz.calvevan.app.ui.settings.SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import xyz.calvevan.app.ui.settings.SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import xyz.calvevan.app.ui.settings.parts.GoogleLoginPageViewModel;
import xyz.calvevan.app.ui.settings.parts.GoogleLoginPageViewModel_HiltModules;
import xyz.calvevan.app.ui.settings.parts.GoogleLoginPageViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import xyz.calvevan.app.ui.settings.parts.GoogleLoginPageViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import xyz.calvevan.app.ui.settings.parts.GuestAccountViewModel;
import xyz.calvevan.app.ui.settings.parts.GuestAccountViewModel_HiltModules;
import xyz.calvevan.app.ui.settings.parts.GuestAccountViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import xyz.calvevan.app.ui.settings.parts.GuestAccountViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import xyz.calvevan.app.ui.settings.parts.MagicLinkViewModel2;
import xyz.calvevan.app.ui.settings.parts.MagicLinkViewModel2_HiltModules;
import xyz.calvevan.app.ui.settings.parts.MagicLinkViewModel2_HiltModules_BindsModule_Binds_LazyMapKey;
import xyz.calvevan.app.ui.settings.parts.MagicLinkViewModel2_HiltModules_KeyModule_Provide_LazyMapKey;
import xyz.calvevan.app.ui.widget.StampWidgetModel;
import xyz.calvevan.components.caches.AvatarPartsCache;
import xyz.calvevan.components.challenge.DailyChallengeLeaderboardViewModel;
import xyz.calvevan.components.challenge.DailyChallengeLeaderboardViewModel_HiltModules;
import xyz.calvevan.components.challenge.DailyChallengeLeaderboardViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import xyz.calvevan.components.challenge.DailyChallengeLeaderboardViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import xyz.calvevan.components.challenge.DailyChallengeViewModel;
import xyz.calvevan.components.challenge.DailyChallengeViewModel_HiltModules;
import xyz.calvevan.components.challenge.DailyChallengeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import xyz.calvevan.components.challenge.DailyChallengeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import xyz.calvevan.components.experiment.CalvevanScoreViewModel;
import xyz.calvevan.components.experiment.CalvevanScoreViewModel_HiltModules;
import xyz.calvevan.components.experiment.CalvevanScoreViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import xyz.calvevan.components.experiment.CalvevanScoreViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import xyz.calvevan.components.knowledgeBank.KnowledgeBankViewModel;
import xyz.calvevan.components.knowledgeBank.KnowledgeBankViewModel_HiltModules;
import xyz.calvevan.components.knowledgeBank.KnowledgeBankViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import xyz.calvevan.components.knowledgeBank.KnowledgeBankViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import xyz.calvevan.components.media.audio.AudioPlayerService;
import xyz.calvevan.components.media.audio.AudioPlayerService_MembersInjector;
import xyz.calvevan.components.modals.AcceptTeamInviteModalViewModel;
import xyz.calvevan.components.modals.AcceptTeamInviteModalViewModel_HiltModules;
import xyz.calvevan.components.modals.AcceptTeamInviteModalViewModel_HiltModules_BindsModule_Bind_LazyMapKey;
import xyz.calvevan.components.modals.AcceptTeamInviteModalViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import xyz.calvevan.components.modals.RateAppModalViewModel;
import xyz.calvevan.components.modals.RateAppModalViewModel_HiltModules;
import xyz.calvevan.components.modals.RateAppModalViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import xyz.calvevan.components.modals.RateAppModalViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import xyz.calvevan.components.profile.EditHandleViewModel;
import xyz.calvevan.components.profile.EditHandleViewModel_HiltModules;
import xyz.calvevan.components.profile.EditHandleViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import xyz.calvevan.components.profile.EditHandleViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import xyz.calvevan.components.profile.ProfileCustomizationViewModel;
import xyz.calvevan.components.profile.ProfileCustomizationViewModel_HiltModules;
import xyz.calvevan.components.profile.ProfileCustomizationViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import xyz.calvevan.components.profile.ProfileCustomizationViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import xyz.calvevan.components.profile.StreakHistoryViewModel;
import xyz.calvevan.components.profile.StreakHistoryViewModel_HiltModules;
import xyz.calvevan.components.profile.StreakHistoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import xyz.calvevan.components.profile.StreakHistoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import xyz.calvevan.components.reviews.ActiveRecallPlusViewModel;
import xyz.calvevan.components.reviews.ActiveRecallPlusViewModel_HiltModules;
import xyz.calvevan.components.reviews.ActiveRecallPlusViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import xyz.calvevan.components.reviews.ActiveRecallPlusViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import xyz.calvevan.components.screens.preview.OrbPreviewViewModel;
import xyz.calvevan.components.screens.preview.OrbPreviewViewModel_HiltModules;
import xyz.calvevan.components.screens.preview.OrbPreviewViewModel_HiltModules_BindsModule_Bind_LazyMapKey;
import xyz.calvevan.components.screens.preview.OrbPreviewViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import xyz.calvevan.components.session.SessionTask3Complete;
import xyz.calvevan.components.session.SessionTask3StampEarned;
import xyz.calvevan.components.session.SessionTask3TileComplete;
import xyz.calvevan.components.session.TaskSession3ViewModel;
import xyz.calvevan.components.session.TaskSession3ViewModel_HiltModules;
import xyz.calvevan.components.session.TaskSession3ViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import xyz.calvevan.components.session.TaskSession3ViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import xyz.calvevan.components.session.sessionBars.TaskSessionBar3ViewModel;
import xyz.calvevan.components.session.sessionBars.TaskSessionBar3ViewModel_HiltModules;
import xyz.calvevan.components.session.sessionBars.TaskSessionBar3ViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import xyz.calvevan.components.session.sessionBars.TaskSessionBar3ViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import xyz.calvevan.components.session.sessionTasks.SessionTaskCompletionUiViewModel;
import xyz.calvevan.components.session.sessionTasks.SessionTaskCompletionUiViewModel_HiltModules;
import xyz.calvevan.components.session.sessionTasks.SessionTaskCompletionUiViewModel_HiltModules_BindsModule_Bind_LazyMapKey;
import xyz.calvevan.components.session.sessionTasks.SessionTaskCompletionUiViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import xyz.calvevan.components.session.sessionTasks.SessionTaskPracticeReminderUiViewModel;
import xyz.calvevan.components.session.sessionTasks.SessionTaskPracticeReminderUiViewModel_HiltModules;
import xyz.calvevan.components.session.sessionTasks.SessionTaskPracticeReminderUiViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import xyz.calvevan.components.session.sessionTasks.SessionTaskPracticeReminderUiViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import xyz.calvevan.components.session.sessionTasks.SessionTaskStampEarnedUiViewModel;
import xyz.calvevan.components.session.sessionTasks.SessionTaskStampEarnedUiViewModel_HiltModules;
import xyz.calvevan.components.session.sessionTasks.SessionTaskStampEarnedUiViewModel_HiltModules_BindsModule_Bind_LazyMapKey;
import xyz.calvevan.components.session.sessionTasks.SessionTaskStampEarnedUiViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import xyz.calvevan.components.session.sessionTasks.SessionTaskTileCompletionUIViewModel;
import xyz.calvevan.components.session.sessionTasks.SessionTaskTileCompletionUIViewModel_HiltModules;
import xyz.calvevan.components.session.sessionTasks.SessionTaskTileCompletionUIViewModel_HiltModules_BindsModule_Bind_LazyMapKey;
import xyz.calvevan.components.session.sessionTasks.SessionTaskTileCompletionUIViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import xyz.calvevan.components.session.shelf.FontSizeModifierViewModel;
import xyz.calvevan.components.session.shelf.FontSizeModifierViewModel_HiltModules;
import xyz.calvevan.components.session.shelf.FontSizeModifierViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import xyz.calvevan.components.session.shelf.FontSizeModifierViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import xyz.calvevan.components.session.shelf.SuggestEditViewModel;
import xyz.calvevan.components.session.shelf.SuggestEditViewModel_HiltModules;
import xyz.calvevan.components.session.shelf.SuggestEditViewModel_HiltModules_BindsModule_Bind_LazyMapKey;
import xyz.calvevan.components.session.shelf.SuggestEditViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import xyz.calvevan.data.AccountDatabase;
import xyz.calvevan.data.ContentDatabase;
import xyz.calvevan.data.background.AlarmTriggeredReceiver;
import xyz.calvevan.data.background.AlarmTriggeredReceiver_MembersInjector;
import xyz.calvevan.data.background.CacheFeatureImagesWorker;
import xyz.calvevan.data.background.CacheFeatureImagesWorker_AssistedFactory;
import xyz.calvevan.data.background.CertificationUpdateWorker;
import xyz.calvevan.data.background.CertificationUpdateWorker_AssistedFactory;
import xyz.calvevan.data.background.DirectoryUpdateWorker;
import xyz.calvevan.data.background.DirectoryUpdateWorker_AssistedFactory;
import xyz.calvevan.data.background.EnsurePracticeReminderWorker;
import xyz.calvevan.data.background.EnsurePracticeReminderWorker_AssistedFactory;
import xyz.calvevan.data.background.FileCacheCleanupWorker;
import xyz.calvevan.data.background.FileCacheCleanupWorker_AssistedFactory;
import xyz.calvevan.data.background.PracticeReminderWorker;
import xyz.calvevan.data.background.PracticeReminderWorker_AssistedFactory;
import xyz.calvevan.data.background.ProgressSyncWorker;
import xyz.calvevan.data.background.ProgressSyncWorker_AssistedFactory;
import xyz.calvevan.data.background.RebuildKnowledgeBankWorker;
import xyz.calvevan.data.background.RebuildKnowledgeBankWorker_AssistedFactory;
import xyz.calvevan.data.background.SyncAccountWorker;
import xyz.calvevan.data.background.SyncAccountWorker_AssistedFactory;
import xyz.calvevan.data.background.UpdateFirebaseTokenWorker;
import xyz.calvevan.data.background.UpdateFirebaseTokenWorker_AssistedFactory;
import xyz.calvevan.data.cache.LocalContentCache;
import xyz.calvevan.data.cache.LocalFileCache;
import xyz.calvevan.data.config.DataConfig;
import xyz.calvevan.data.config.DataConfig_ProvideAccountDatabaseFactory;
import xyz.calvevan.data.config.DataConfig_ProvideAccountRepoFactory;
import xyz.calvevan.data.config.DataConfig_ProvideActivityRepoFactory;
import xyz.calvevan.data.config.DataConfig_ProvideCertificationUpdateServiceFactory;
import xyz.calvevan.data.config.DataConfig_ProvideChallengeRepoFactory;
import xyz.calvevan.data.config.DataConfig_ProvideContentDatabaseFactory;
import xyz.calvevan.data.config.DataConfig_ProvideContentRepoFactory;
import xyz.calvevan.data.config.DataConfig_ProvideDataCleanerFactory;
import xyz.calvevan.data.config.DataConfig_ProvideDataPreferenceProviderFactory;
import xyz.calvevan.data.config.DataConfig_ProvideExperimentPreferenceProviderFactory;
import xyz.calvevan.data.config.DataConfig_ProvideLearningEngineFactory;
import xyz.calvevan.data.config.DataConfig_ProvideLocalContentCacheFactory;
import xyz.calvevan.data.config.DataConfig_ProvideMapRepoFactory;
import xyz.calvevan.data.config.DataConfig_ProvideNotificationManagerFactory;
import xyz.calvevan.data.engine.LearningEngine;
import xyz.calvevan.data.entity.account.CertificationEntity;
import xyz.calvevan.data.experiments.ExperimentPreferenceProvider;
import xyz.calvevan.data.repo.AccountRepo;
import xyz.calvevan.data.repo.ActivityRepo;
import xyz.calvevan.data.repo.ChallengeRepo;
import xyz.calvevan.data.repo.ContentRepo;
import xyz.calvevan.data.repo.MapRepo;
import xyz.calvevan.data.tools.CertificationUpdateService;
import xyz.calvevan.data.tools.DataPreferenceProvider;
import xyz.calvevan.data.tools.NotificationManager;
import xyz.calvevan.data.tools.SuperMemo;
import xyz.calvevan.dto2.content.ContentItemType;
import xyz.calvevan.util.analytics.Analytics;
import xyz.calvevan.util.content.DataCleaner;

/**
 * The outer class keeps no state. builder() is the only way in, and the private constructor means
 * the class itself is never instantiated.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class DaggerApp_HiltComponents_SingletonC {
  private DaggerApp_HiltComponents_SingletonC() {
  }

  // Each call gives a fresh Builder, so each build() yields a separate SingletonCImpl with its own
  // cached singletons. Two graphs built this way share no database, HTTP client or repository
  // instances.
  public static Builder builder() {
    return new Builder();
  }

  // Collects the seven modules before build(). Each setter rejects null through checkNotNull,
  // which throws NullPointerException. A field is therefore null only when its setter was never
  // called, and build() then either substitutes a default or fails.
  public static final class Builder {
    /**
     * Six of the seven module fields have a no-argument fallback in build().
     * applicationContextModule is the one without a fallback.
     */
    private ApiConfig apiConfig;

    private AppConfig appConfig;

    private ApplicationContextModule applicationContextModule;

    private Auth2Config auth2Config;

    private CacheConfig cacheConfig;

    private DataConfig dataConfig;

    private DbConfig dbConfig;

    private Builder() {
    }

    /**
     * Setters return this for chaining. Calling one twice keeps the module given last.
     */
    public Builder apiConfig(ApiConfig apiConfig) {
      this.apiConfig = Preconditions.checkNotNull(apiConfig);
      return this;
    }

    public Builder appConfig(AppConfig appConfig) {
      this.appConfig = Preconditions.checkNotNull(appConfig);
      return this;
    }

    /**
     * The only setter that must be called before build(), because every binding that needs the
     * application Context reads it from this module.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public Builder auth2Config(Auth2Config auth2Config) {
      this.auth2Config = Preconditions.checkNotNull(auth2Config);
      return this;
    }

    public Builder cacheConfig(CacheConfig cacheConfig) {
      this.cacheConfig = Preconditions.checkNotNull(cacheConfig);
      return this;
    }

    public Builder dataConfig(DataConfig dataConfig) {
      this.dataConfig = Preconditions.checkNotNull(dataConfig);
      return this;
    }

    public Builder dbConfig(DbConfig dbConfig) {
      this.dbConfig = Preconditions.checkNotNull(dbConfig);
      return this;
    }

    /**
     * Fills each unset module with a new default instance, except ApplicationContextModule. For
     * example, builder().applicationContextModule(m).build() creates new ApiConfig, AppConfig,
     * Auth2Config, CacheConfig, DataConfig and DbConfig objects and succeeds. builder().build()
     * creates the first two defaults and then fails at the context check.
     */
    public App_HiltComponents.SingletonC build() {
      if (apiConfig == null) {
        this.apiConfig = new ApiConfig();
      }
      if (appConfig == null) {
        this.appConfig = new AppConfig();
      }
      // checkBuilderRequirement throws IllegalStateException naming ApplicationContextModule when
      // it is null. The Context it provides is needed by the two databases, WorkManager, the
      // preference providers and both credential managers in the singleton switch.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (auth2Config == null) {
        this.auth2Config = new Auth2Config();
      }
      if (cacheConfig == null) {
        this.cacheConfig = new CacheConfig();
      }
      if (dataConfig == null) {
        this.dataConfig = new DataConfig();
      }
      if (dbConfig == null) {
        this.dbConfig = new DbConfig();
      }
      // Arguments go to SingletonCImpl by position in the order ApiConfig, AppConfig,
      // ApplicationContextModule, Auth2Config, CacheConfig, DataConfig, DbConfig. SingletonCImpl
      // then stores them by name in its own field order.
      return new SingletonCImpl(apiConfig, appConfig, applicationContextModule, auth2Config, cacheConfig, dataConfig, dbConfig);
    }
  }

  // Creates the activity-retained component. Its only external input is the
  // SavedStateHandleHolder, and it shares the one SingletonCImpl it was made with.
  private static final class ActivityRetainedCBuilder implements App_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // Null is refused here with NullPointerException, so build() can fail on the holder only
      // when this setter was never called.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public App_HiltComponents.ActivityRetainedC build() {
      // Throws IllegalStateException if savedStateHandleHolder was never set.
      // ActivityRetainedCImpl receives the holder but keeps only the singleton reference.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  // Carries both parents so that the activity component can hand them down to the fragment, view
  // and view-model builders it creates.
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
      // Requires the Activity to be set. The Activity is passed to ActivityCImpl, which does not
      // store it, since nothing in that component reads it.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // Builds a fragment component below an activity component. It needs all three ancestors because
  // FragmentCImpl forwards them, plus itself, to ViewWithFragmentCBuilder.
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
      // Throws IllegalStateException when the fragment was never set. FragmentCImpl takes the
      // Fragment but keeps only its ancestors.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Builds the component for a view inside a fragment, so it carries four ancestors. ViewCBuilder,
  // reached from ActivityCImpl, builds the equivalent without the fragment level.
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
      // Throws IllegalStateException if the view was never set. The View is passed on, but
      // ViewWithFragmentCImpl stores only the ancestors.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Same shape as ViewWithFragmentCBuilder minus the fragment. ActivityCImpl.viewComponentBuilder
  // is the place that creates it.
  private static final class ViewCBuilder implements App_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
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
      // Requires the view. ViewCImpl stores only the three ancestors.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // Builds one ViewModelCImpl per view-model creation. Both the SavedStateHandle and the
  // ViewModelLifecycle are required. The component hangs under the activity-retained component,
  // not under an activity, so it never reaches activity or fragment objects.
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
      // The handle set here becomes ViewModelCImpl.savedStateHandle, the one object passed to
      // every view model in that component that takes a SavedStateHandle.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      // Checked like the handle, but ViewModelCImpl does not keep it as a field.
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public App_HiltComponents.ViewModelC build() {
      // Checks run in order, so when both values are missing the error names SavedStateHandle.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  // Builds a service component directly under the singleton component, with no activity ancestors.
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
      // Requires the Service. ServiceCImpl receives it but keeps only the singleton reference,
      // since its injections draw only on singletons.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  // Component for a view inside a fragment. It exposes no bindings of its own and stores only its
  // four ancestors.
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

  // Fragment component. It adds no bindings, delegates the view-model factory to its activity and
  // creates child view components.
  private static final class FragmentCImpl extends App_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Self-reference passed to ViewWithFragmentCBuilder in viewWithFragmentComponentBuilder, so
     * view components created under this fragment point back to it.
     */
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
      // Delegates to the activity, so a fragment's view models resolve through the same 69-entry
      // key map and the same activity-retained parent as its activity's. Each call still builds a
      // new factory object.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Every call returns a new builder; no view component is cached here.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  // View component for a view with no fragment ancestor. Like ViewWithFragmentCImpl, it exposes no
  // bindings.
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

  // Activity component. It supplies the view-model key map and factory, builders for fragment,
  // view and view-model components, and member injection for MainActivity.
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
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Builds a new InternalFactoryFactory on every call from the key map and a fresh
      // ViewModelCBuilder tied to this activity's retained component. View models created through
      // it therefore get that retained component as parent.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Lists every view-model class that can be created. 59 are built through getHiltViewModelMap
      // and 10 through factories in getHiltViewModelAssistedMap, 69 in total, matching
      // builderWithExpectedSize(69). Keys are class-name strings, and LazyClassKeyMap answers a
      // Class lookup by comparing names. Adding a view model needs an entry here and a matching
      // entry in one of the two ViewModelCImpl maps, so the lists stay in step.
      return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>builderWithExpectedSize(69).put(AcceptTeamInviteModalViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AcceptTeamInviteModalViewModel_HiltModules.KeyModule.provide()).put(AccountMigrationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AccountMigrationViewModel_HiltModules.KeyModule.provide()).put(ActiveRecallPlusViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ActiveRecallPlusViewModel_HiltModules.KeyModule.provide()).put(ActivityLogViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ActivityLogViewModel_HiltModules.KeyModule.provide()).put(AddCertificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AddCertificationViewModel_HiltModules.KeyModule.provide()).put(AttachEmailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AttachEmailViewModel_HiltModules.KeyModule.provide()).put(CertificationButtonsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CertificationButtonsViewModel_HiltModules.KeyModule.provide()).put(CertificationDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CertificationDetailsViewModel_HiltModules.KeyModule.provide()).put(CohortFeedViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CohortFeedViewModel_HiltModules.KeyModule.provide()).put(CohortPageViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CohortPageViewModel_HiltModules.KeyModule.provide()).put(DailyChallengeLeaderboardViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DailyChallengeLeaderboardViewModel_HiltModules.KeyModule.provide()).put(DailyChallengeNewsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DailyChallengeNewsViewModel_HiltModules.KeyModule.provide()).put(DailyChallengeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DailyChallengeViewModel_HiltModules.KeyModule.provide()).put(DayRewardViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DayRewardViewModel_HiltModules.KeyModule.provide()).put(EditHandleViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, EditHandleViewModel_HiltModules.KeyModule.provide()).put(EditsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, EditsViewModel_HiltModules.KeyModule.provide()).put(ExtendedSettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ExtendedSettingsViewModel_HiltModules.KeyModule.provide()).put(FeaturedLearnerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, FeaturedLearnerViewModel_HiltModules.KeyModule.provide()).put(FontSizeModifierViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, FontSizeModifierViewModel_HiltModules.KeyModule.provide()).put(GoogleLoginPageViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, GoogleLoginPageViewModel_HiltModules.KeyModule.provide()).put(GradePredictionWidgetViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, GradePredictionWidgetViewModel_HiltModules.KeyModule.provide()).put(GuestAccountViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, GuestAccountViewModel_HiltModules.KeyModule.provide()).put(HomeMapViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, HomeMapViewModel_HiltModules.KeyModule.provide()).put(HowWhyResultViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, HowWhyResultViewModel_HiltModules.KeyModule.provide()).put(InTheNewsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, InTheNewsViewModel_HiltModules.KeyModule.provide()).put(InitialDataSyncViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, InitialDataSyncViewModel_HiltModules.KeyModule.provide()).put(CalvevanScoreViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CalvevanScoreViewModel_HiltModules.KeyModule.provide()).put(KnowledgeBankScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, KnowledgeBankScreenViewModel_HiltModules.KeyModule.provide()).put(KnowledgeBankViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, KnowledgeBankViewModel_HiltModules.KeyModule.provide()).put(KoinBalanceViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, KoinBalanceViewModel_HiltModules.KeyModule.provide()).put(LandingPageViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LandingPageViewModel_HiltModules.KeyModule.provide()).put(LearningSessionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LearningSessionViewModel_HiltModules.KeyModule.provide()).put(LearningStatsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LearningStatsViewModel_HiltModules.KeyModule.provide()).put(MagicLinkViewModel2_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MagicLinkViewModel2_HiltModules.KeyModule.provide()).put(MainActivityViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MainActivityViewModel_HiltModules.KeyModule.provide()).put(MainNavigationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MainNavigationViewModel_HiltModules.KeyModule.provide()).put(ManageTeamViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ManageTeamViewModel_HiltModules.KeyModule.provide()).put(MockTilePlacerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MockTilePlacerViewModel_HiltModules.KeyModule.provide()).put(NotificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, NotificationViewModel_HiltModules.KeyModule.provide()).put(OrbPreviewViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, OrbPreviewViewModel_HiltModules.KeyModule.provide()).put(PacePredictionWidgetViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PacePredictionWidgetViewModel_HiltModules.KeyModule.provide()).put(PathShelfViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PathShelfViewModel_HiltModules.KeyModule.provide()).put(PathwayProgressDebugViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PathwayProgressDebugViewModel_HiltModules.KeyModule.provide()).put(PathwayProgressViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PathwayProgressViewModel_HiltModules.KeyModule.provide()).put(ProfileCertificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ProfileCertificationViewModel_HiltModules.KeyModule.provide()).put(ProfileCustomizationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ProfileCustomizationViewModel_HiltModules.KeyModule.provide()).put(ProfileHeaderViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ProfileHeaderViewModel_HiltModules.KeyModule.provide()).put(ProfileKnowledgeBankViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ProfileKnowledgeBankViewModel_HiltModules.KeyModule.provide()).put(ProfileMemoryPredictionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ProfileMemoryPredictionViewModel_HiltModules.KeyModule.provide()).put(ProfileStampHistoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ProfileStampHistoryViewModel_HiltModules.KeyModule.provide()).put(ProfileStatsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ProfileStatsViewModel_HiltModules.KeyModule.provide()).put(ProgressLogViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ProgressLogViewModel_HiltModules.KeyModule.provide()).put(RateAppModalViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, RateAppModalViewModel_HiltModules.KeyModule.provide()).put(ScoreDetailsScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ScoreDetailsScreenViewModel_HiltModules.KeyModule.provide()).put(SessionCompleteMockViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SessionCompleteMockViewModel_HiltModules.KeyModule.provide()).put(SessionTaskCompletionUiViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SessionTaskCompletionUiViewModel_HiltModules.KeyModule.provide()).put(SessionTaskPracticeReminderUiViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SessionTaskPracticeReminderUiViewModel_HiltModules.KeyModule.provide()).put(SessionTaskStampEarnedUiViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SessionTaskStampEarnedUiViewModel_HiltModules.KeyModule.provide()).put(SessionTaskTileCompletionUIViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SessionTaskTileCompletionUIViewModel_HiltModules.KeyModule.provide()).put(SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SettingsViewModel_HiltModules.KeyModule.provide()).put(SmartSessionButtonViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SmartSessionButtonViewModel_HiltModules.KeyModule.provide()).put(SmartSessionTileUnlockModalViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SmartSessionTileUnlockModalViewModel_HiltModules.KeyModule.provide()).put(StreakHistoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, StreakHistoryViewModel_HiltModules.KeyModule.provide()).put(SuggestEditViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SuggestEditViewModel_HiltModules.KeyModule.provide()).put(TaskSession3ViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, TaskSession3ViewModel_HiltModules.KeyModule.provide()).put(TaskSessionBar3ViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, TaskSessionBar3ViewModel_HiltModules.KeyModule.provide()).put(TileCompleteMockViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, TileCompleteMockViewModel_HiltModules.KeyModule.provide()).put(TileUnlockModalViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, TileUnlockModalViewModel_HiltModules.KeyModule.provide()).put(WhatsNewViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, WhatsNewViewModel_HiltModules.KeyModule.provide()).build());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Each call returns a new ViewModelCBuilder under this activity's retained component.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // New fragment builders carry this activity as their parent.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // Views built from here skip the fragment level.
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      // Forwards to injectMainActivity2, which sets the fields and returns the same instance.
      injectMainActivity2(mainActivity);
    }

    @CanIgnoreReturnValue
    private MainActivity injectMainActivity2(MainActivity instance) {
      // Sets eight fields one after another from singleton providers. Each get() builds its object
      // on first use and returns the cached one afterwards, so a second MainActivity receives
      // exactly the same instances.
      MainActivity_MembersInjector.injectAnalytics(instance, singletonCImpl.provideAnalyticsProvider.get());
      MainActivity_MembersInjector.injectAvatarPartsCache(instance, singletonCImpl.provideAvatarPartsCacheProvider.get());
      // The first get() of Auth2Repository starts a long chain. Case 31 pulls both credential
      // managers (ids 9 and 32), cookie storage (7) and DataCleaner (33, which needs both
      // databases). It also pulls the API client (8), Analytics (12, which needs AccountRepo), the
      // clock and the Context.
      MainActivity_MembersInjector.injectAuth2Repository(instance, singletonCImpl.provideAuthRepoProvider.get());
      MainActivity_MembersInjector.injectContentCache(instance, singletonCImpl.provideLocalContentCacheProvider.get());
      // The same CoroutineScope instance also goes to LocalFileCache, LocalContentCache, Analytics
      // and the remote notification service.
      MainActivity_MembersInjector.injectCoroutineScope(instance, singletonCImpl.provideAppCoroutineScopeProvider.get());
      // The same file cache instance is injected into AudioPlayerService and passed to many view
      // models and workers.
      MainActivity_MembersInjector.injectFileCache(instance, singletonCImpl.provideLocalFileCacheProvider.get());
      MainActivity_MembersInjector.injectClock(instance, singletonCImpl.provideClockProvider.get());
      // The same SessionCookieStorage instance is handed to the HttpClient (case 5) and to
      // MagicLinkViewModel2.
      MainActivity_MembersInjector.injectSessionCookieStorage(instance, singletonCImpl.cookieStorageProvider.get());
      return instance;
    }
  }

  // View-model component, one per view-model creation. It holds 59 plain providers and 10 factory
  // providers. Plain SwitchingProviders have no cache, so every get() builds a new view model. The
  // factory providers are wrapped in SingleCheck, so each factory is built once per
  // ViewModelCImpl.
  private static final class ViewModelCImpl extends App_HiltComponents.ViewModelC {
    /**
     * Read at get() time by the cases that take a SavedStateHandle (ids 6, 7, 8, 19, 20, 28, 30
     * and 33), so all of them share this one handle.
     */
    private final SavedStateHandle savedStateHandle;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Plain provider fields, declared in the same order as their switch ids 0 to 58. The pairing
     * of field and id is made only in the initialize methods.
     */
    private Provider<AccountMigrationViewModel> accountMigrationViewModelProvider;

    private Provider<ActiveRecallPlusViewModel> activeRecallPlusViewModelProvider;

    private Provider<ActivityLogViewModel> activityLogViewModelProvider;

    private Provider<AddCertificationViewModel> addCertificationViewModelProvider;

    private Provider<AttachEmailViewModel> attachEmailViewModelProvider;

    private Provider<CertificationButtonsViewModel> certificationButtonsViewModelProvider;

    private Provider<CertificationDetailsViewModel> certificationDetailsViewModelProvider;

    private Provider<CohortPageViewModel> cohortPageViewModelProvider;

    private Provider<DailyChallengeLeaderboardViewModel> dailyChallengeLeaderboardViewModelProvider;

    private Provider<DailyChallengeNewsViewModel> dailyChallengeNewsViewModelProvider;

    private Provider<DailyChallengeViewModel> dailyChallengeViewModelProvider;

    private Provider<DayRewardViewModel> dayRewardViewModelProvider;

    private Provider<EditHandleViewModel> editHandleViewModelProvider;

    private Provider<EditsViewModel> editsViewModelProvider;

    private Provider<ExtendedSettingsViewModel> extendedSettingsViewModelProvider;

    private Provider<FeaturedLearnerViewModel> featuredLearnerViewModelProvider;

    private Provider<FontSizeModifierViewModel> fontSizeModifierViewModelProvider;

    private Provider<GoogleLoginPageViewModel> googleLoginPageViewModelProvider;

    private Provider<GuestAccountViewModel> guestAccountViewModelProvider;

    private Provider<HomeMapViewModel> homeMapViewModelProvider;

    private Provider<HowWhyResultViewModel> howWhyResultViewModelProvider;

    private Provider<InTheNewsViewModel> inTheNewsViewModelProvider;

    private Provider<InitialDataSyncViewModel> initialDataSyncViewModelProvider;

    private Provider<CalvevanScoreViewModel> calvevanScoreViewModelProvider;

    private Provider<KnowledgeBankScreenViewModel> knowledgeBankScreenViewModelProvider;

    private Provider<KnowledgeBankViewModel> knowledgeBankViewModelProvider;

    private Provider<KoinBalanceViewModel> koinBalanceViewModelProvider;

    private Provider<LandingPageViewModel> landingPageViewModelProvider;

    private Provider<LearningSessionViewModel> learningSessionViewModelProvider;

    private Provider<LearningStatsViewModel> learningStatsViewModelProvider;

    private Provider<MagicLinkViewModel2> magicLinkViewModel2Provider;

    private Provider<MainActivityViewModel> mainActivityViewModelProvider;

    private Provider<MainNavigationViewModel> mainNavigationViewModelProvider;

    private Provider<ManageTeamViewModel> manageTeamViewModelProvider;

    private Provider<MockTilePlacerViewModel> mockTilePlacerViewModelProvider;

    private Provider<NotificationViewModel> notificationViewModelProvider;

    private Provider<PathShelfViewModel> pathShelfViewModelProvider;

    private Provider<PathwayProgressDebugViewModel> pathwayProgressDebugViewModelProvider;

    private Provider<PathwayProgressViewModel> pathwayProgressViewModelProvider;

    private Provider<ProfileCertificationViewModel> profileCertificationViewModelProvider;

    private Provider<ProfileCustomizationViewModel> profileCustomizationViewModelProvider;

    private Provider<ProfileHeaderViewModel> profileHeaderViewModelProvider;

    private Provider<ProfileKnowledgeBankViewModel> profileKnowledgeBankViewModelProvider;

    private Provider<ProfileMemoryPredictionViewModel> profileMemoryPredictionViewModelProvider;

    private Provider<ProfileStampHistoryViewModel> profileStampHistoryViewModelProvider;

    private Provider<ProfileStatsViewModel> profileStatsViewModelProvider;

    private Provider<ProgressLogViewModel> progressLogViewModelProvider;

    private Provider<RateAppModalViewModel> rateAppModalViewModelProvider;

    private Provider<ScoreDetailsScreenViewModel> scoreDetailsScreenViewModelProvider;

    private Provider<SessionCompleteMockViewModel> sessionCompleteMockViewModelProvider;

    private Provider<SessionTaskPracticeReminderUiViewModel> sessionTaskPracticeReminderUiViewModelProvider;

    private Provider<SettingsViewModel> settingsViewModelProvider;

    private Provider<SmartSessionButtonViewModel> smartSessionButtonViewModelProvider;

    private Provider<SmartSessionTileUnlockModalViewModel> smartSessionTileUnlockModalViewModelProvider;

    private Provider<StreakHistoryViewModel> streakHistoryViewModelProvider;

    private Provider<TaskSession3ViewModel> taskSession3ViewModelProvider;

    private Provider<TaskSessionBar3ViewModel> taskSessionBar3ViewModelProvider;

    private Provider<TileCompleteMockViewModel> tileCompleteMockViewModelProvider;

    private Provider<WhatsNewViewModel> whatsNewViewModelProvider;

    /**
     * Assisted-factory providers, ids 59 to 68, each wrapped in SingleCheck by initialize3.
     */
    private Provider<AcceptTeamInviteModalViewModel.Factory> factoryProvider;

    private Provider<CohortFeedViewModel.CohortFeedViewModelFactory> cohortFeedViewModelFactoryProvider;

    private Provider<GradePredictionWidgetViewModel.Factory> factoryProvider2;

    private Provider<OrbPreviewViewModel.OrbPreviewViewModelFactory> orbPreviewViewModelFactoryProvider;

    private Provider<PacePredictionWidgetViewModel.Factory> factoryProvider3;

    private Provider<SessionTaskCompletionUiViewModel.SessionTaskCompletionUiViewModelFactory> sessionTaskCompletionUiViewModelFactoryProvider;

    private Provider<SessionTaskStampEarnedUiViewModel.SessionTaskStampEarnedUiViewModelFactory> sessionTaskStampEarnedUiViewModelFactoryProvider;

    private Provider<SessionTaskTileCompletionUIViewModel.SessionTaskTileCompletionUIViewModelFactory> sessionTaskTileCompletionUIViewModelFactoryProvider;

    private Provider<SuggestEditViewModel.SuggestEditViewModelFactory> suggestEditViewModelFactoryProvider;

    private Provider<TileUnlockModalViewModel.TileUnlockModalViewModelFactory> tileUnlockModalViewModelFactoryProvider;

    /**
     * Assigns the ancestors and the handle before the initialize calls. The providers created
     * there only capture this instance and read its fields on get(), so nothing is resolved during
     * construction. The ViewModelLifecycle is passed to the initialize methods and not stored.
     */
    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      // Together the three methods assign ids 0 to 24, 25 to 49 and 50 to 68. All three must
      // finish before any provider is used, because a field read before its assignment is still
      // null.
      initialize(savedStateHandleParam, viewModelLifecycleParam);
      initialize2(savedStateHandleParam, viewModelLifecycleParam);
      initialize3(savedStateHandleParam, viewModelLifecycleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Each SwitchingProvider receives the three component references and its id. The id alone
      // picks the case in get(), so pairing this field with another view model's id would build
      // that other class and fail with ClassCastException where it is used.
      this.accountMigrationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.activeRecallPlusViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.activityLogViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.addCertificationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.attachEmailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.certificationButtonsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.certificationDetailsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.cohortPageViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.dailyChallengeLeaderboardViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.dailyChallengeNewsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.dailyChallengeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.dayRewardViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.editHandleViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.editsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.extendedSettingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.featuredLearnerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.fontSizeModifierViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.googleLoginPageViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.guestAccountViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.homeMapViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.howWhyResultViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.inTheNewsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.initialDataSyncViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.calvevanScoreViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.knowledgeBankScreenViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
    }

    @SuppressWarnings("unchecked")
    private void initialize2(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Ids 25 to 49, following on from initialize with the same plain-provider pattern.
      this.knowledgeBankViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.koinBalanceViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.landingPageViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.learningSessionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.learningStatsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
      this.magicLinkViewModel2Provider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30);
      this.mainActivityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31);
      this.mainNavigationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32);
      this.manageTeamViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33);
      this.mockTilePlacerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 34);
      this.notificationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 35);
      this.pathShelfViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 36);
      this.pathwayProgressDebugViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 37);
      this.pathwayProgressViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 38);
      this.profileCertificationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 39);
      this.profileCustomizationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 40);
      this.profileHeaderViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 41);
      this.profileKnowledgeBankViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 42);
      this.profileMemoryPredictionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 43);
      this.profileStampHistoryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 44);
      this.profileStatsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 45);
      this.progressLogViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 46);
      this.rateAppModalViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 47);
      this.scoreDetailsScreenViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 48);
      this.sessionCompleteMockViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 49);
    }

    @SuppressWarnings("unchecked")
    private void initialize3(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Ids 50 to 58 are the last plain view-model providers. From 59 on, every provider is a
      // factory wrapped in SingleCheck.
      this.sessionTaskPracticeReminderUiViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 50);
      this.settingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 51);
      this.smartSessionButtonViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 52);
      this.smartSessionTileUnlockModalViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 53);
      this.streakHistoryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 54);
      this.taskSession3ViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 55);
      this.taskSessionBar3ViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 56);
      this.tileCompleteMockViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 57);
      this.whatsNewViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 58);
      // SingleCheck caches the first get() result without locking. Concurrent first calls may each
      // build a factory, but once one is stored every later call returns that cached instance.
      this.factoryProvider = SingleCheck.provider(new SwitchingProvider<AcceptTeamInviteModalViewModel.Factory>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 59));
      this.cohortFeedViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<CohortFeedViewModel.CohortFeedViewModelFactory>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 60));
      this.factoryProvider2 = SingleCheck.provider(new SwitchingProvider<GradePredictionWidgetViewModel.Factory>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 61));
      this.orbPreviewViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<OrbPreviewViewModel.OrbPreviewViewModelFactory>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 62));
      this.factoryProvider3 = SingleCheck.provider(new SwitchingProvider<PacePredictionWidgetViewModel.Factory>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 63));
      this.sessionTaskCompletionUiViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<SessionTaskCompletionUiViewModel.SessionTaskCompletionUiViewModelFactory>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 64));
      this.sessionTaskStampEarnedUiViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<SessionTaskStampEarnedUiViewModel.SessionTaskStampEarnedUiViewModelFactory>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 65));
      this.sessionTaskTileCompletionUIViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<SessionTaskTileCompletionUIViewModel.SessionTaskTileCompletionUIViewModelFactory>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 66));
      this.suggestEditViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<SuggestEditViewModel.SuggestEditViewModelFactory>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 67));
      this.tileUnlockModalViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<TileUnlockModalViewModel.TileUnlockModalViewModelFactory>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 68));
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Maps the 59 plain view-model classes to their providers under class-name keys. The raw
      // Provider cast lets a provider of one view-model class stand as
      // javax.inject.Provider<ViewModel>. Building the map calls no get(), so no view model exists
      // until a lookup asks for one, and each such get() builds a new instance. Looking up
      // HomeMapViewModel, for example, reaches case 19 and builds it with this component's
      // SavedStateHandle.
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(59).put(AccountMigrationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) accountMigrationViewModelProvider)).put(ActiveRecallPlusViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) activeRecallPlusViewModelProvider)).put(ActivityLogViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) activityLogViewModelProvider)).put(AddCertificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) addCertificationViewModelProvider)).put(AttachEmailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) attachEmailViewModelProvider)).put(CertificationButtonsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) certificationButtonsViewModelProvider)).put(CertificationDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) certificationDetailsViewModelProvider)).put(CohortPageViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) cohortPageViewModelProvider)).put(DailyChallengeLeaderboardViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) dailyChallengeLeaderboardViewModelProvider)).put(DailyChallengeNewsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) dailyChallengeNewsViewModelProvider)).put(DailyChallengeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) dailyChallengeViewModelProvider)).put(DayRewardViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) dayRewardViewModelProvider)).put(EditHandleViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) editHandleViewModelProvider)).put(EditsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) editsViewModelProvider)).put(ExtendedSettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) extendedSettingsViewModelProvider)).put(FeaturedLearnerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) featuredLearnerViewModelProvider)).put(FontSizeModifierViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) fontSizeModifierViewModelProvider)).put(GoogleLoginPageViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) googleLoginPageViewModelProvider)).put(GuestAccountViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) guestAccountViewModelProvider)).put(HomeMapViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) homeMapViewModelProvider)).put(HowWhyResultViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) howWhyResultViewModelProvider)).put(InTheNewsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) inTheNewsViewModelProvider)).put(InitialDataSyncViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) initialDataSyncViewModelProvider)).put(CalvevanScoreViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) calvevanScoreViewModelProvider)).put(KnowledgeBankScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) knowledgeBankScreenViewModelProvider)).put(KnowledgeBankViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) knowledgeBankViewModelProvider)).put(KoinBalanceViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) koinBalanceViewModelProvider)).put(LandingPageViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) landingPageViewModelProvider)).put(LearningSessionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) learningSessionViewModelProvider)).put(LearningStatsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) learningStatsViewModelProvider)).put(MagicLinkViewModel2_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) magicLinkViewModel2Provider)).put(MainActivityViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) mainActivityViewModelProvider)).put(MainNavigationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) mainNavigationViewModelProvider)).put(ManageTeamViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) manageTeamViewModelProvider)).put(MockTilePlacerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) mockTilePlacerViewModelProvider)).put(NotificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) notificationViewModelProvider)).put(PathShelfViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) pathShelfViewModelProvider)).put(PathwayProgressDebugViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) pathwayProgressDebugViewModelProvider)).put(PathwayProgressViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) pathwayProgressViewModelProvider)).put(ProfileCertificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) profileCertificationViewModelProvider)).put(ProfileCustomizationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) profileCustomizationViewModelProvider)).put(ProfileHeaderViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) profileHeaderViewModelProvider)).put(ProfileKnowledgeBankViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) profileKnowledgeBankViewModelProvider)).put(ProfileMemoryPredictionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) profileMemoryPredictionViewModelProvider)).put(ProfileStampHistoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) profileStampHistoryViewModelProvider)).put(ProfileStatsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) profileStatsViewModelProvider)).put(ProgressLogViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) progressLogViewModelProvider)).put(RateAppModalViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) rateAppModalViewModelProvider)).put(ScoreDetailsScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) scoreDetailsScreenViewModelProvider)).put(SessionCompleteMockViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) sessionCompleteMockViewModelProvider)).put(SessionTaskPracticeReminderUiViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) sessionTaskPracticeReminderUiViewModelProvider)).put(SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) settingsViewModelProvider)).put(SmartSessionButtonViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) smartSessionButtonViewModelProvider)).put(SmartSessionTileUnlockModalViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) smartSessionTileUnlockModalViewModelProvider)).put(StreakHistoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) streakHistoryViewModelProvider)).put(TaskSession3ViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) taskSession3ViewModelProvider)).put(TaskSessionBar3ViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) taskSessionBar3ViewModelProvider)).put(TileCompleteMockViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) tileCompleteMockViewModelProvider)).put(WhatsNewViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) whatsNewViewModelProvider)).build());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // Unlike the map above, this one calls get() on all ten factory providers while it is built.
      // Asking for it therefore creates every assisted factory, once per component thanks to
      // SingleCheck. The values are factories; the view models themselves come from their create
      // methods, with arguments supplied by the caller.
      return LazyClassKeyMap.<Object>of(ImmutableMap.<String, Object>builderWithExpectedSize(10).put(AcceptTeamInviteModalViewModel_HiltModules_BindsModule_Bind_LazyMapKey.lazyClassKeyName, factoryProvider.get()).put(CohortFeedViewModel_HiltModules_BindsModule_Bind_LazyMapKey.lazyClassKeyName, cohortFeedViewModelFactoryProvider.get()).put(GradePredictionWidgetViewModel_HiltModules_BindsModule_Bind_LazyMapKey.lazyClassKeyName, factoryProvider2.get()).put(OrbPreviewViewModel_HiltModules_BindsModule_Bind_LazyMapKey.lazyClassKeyName, orbPreviewViewModelFactoryProvider.get()).put(PacePredictionWidgetViewModel_HiltModules_BindsModule_Bind_LazyMapKey.lazyClassKeyName, factoryProvider3.get()).put(SessionTaskCompletionUiViewModel_HiltModules_BindsModule_Bind_LazyMapKey.lazyClassKeyName, sessionTaskCompletionUiViewModelFactoryProvider.get()).put(SessionTaskStampEarnedUiViewModel_HiltModules_BindsModule_Bind_LazyMapKey.lazyClassKeyName, sessionTaskStampEarnedUiViewModelFactoryProvider.get()).put(SessionTaskTileCompletionUIViewModel_HiltModules_BindsModule_Bind_LazyMapKey.lazyClassKeyName, sessionTaskTileCompletionUIViewModelFactoryProvider.get()).put(SuggestEditViewModel_HiltModules_BindsModule_Bind_LazyMapKey.lazyClassKeyName, suggestEditViewModelFactoryProvider.get()).put(TileUnlockModalViewModel_HiltModules_BindsModule_Bind_LazyMapKey.lazyClassKeyName, tileUnlockModalViewModelFactoryProvider.get()).build());
    }

    /**
     * The single provider class for every binding in this component. The id fixed at construction
     * selects a switch case, and each case reads the component references only when get() runs.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each case returns a new object through an unchecked cast to T. The cast holds only
        // because initialize pairs each id with a field of the matching type.
        switch (id) {
          case 0: // xyz.calvevan.app.onboarding.AccountMigrationViewModel 
          // Takes the API client (singleton case 8) and Auth2Repository (case 31). If this is the
          // first object to need them, get() here builds both chains before the view model.
          return (T) new AccountMigrationViewModel(singletonCImpl.calvevanApiClientProvider.get(), singletonCImpl.provideAuthRepoProvider.get(), singletonCImpl.provideAnalyticsProvider.get());

          case 1: // xyz.calvevan.components.reviews.ActiveRecallPlusViewModel 
          return (T) new ActiveRecallPlusViewModel(singletonCImpl.provideDataPreferenceProvider.get());

          case 2: // xyz.calvevan.app.ui.settings.ActivityLogViewModel 
          return (T) new ActivityLogViewModel(singletonCImpl.provideAccountDatabaseProvider.get());

          case 3: // xyz.calvevan.app.ui.profile.certification.AddCertificationViewModel 
          // Gets the cached WorkManager singleton (case 16), built from the application Context
          // through AppConfig.
          return (T) new AddCertificationViewModel(singletonCImpl.provideAccountDatabaseProvider.get(), singletonCImpl.provideAccountRepoProvider.get(), singletonCImpl.provideWorkManagerProvider.get());

          case 4: // xyz.calvevan.app.ui.settings.AttachEmailViewModel 
          return (T) new AttachEmailViewModel(singletonCImpl.provideAccountDatabaseProvider.get());

          case 5: // xyz.calvevan.app.ui.map.sessionButtons.CertificationButtonsViewModel 
          return (T) new CertificationButtonsViewModel(singletonCImpl.provideAccountDatabaseProvider.get(), singletonCImpl.provideClockProvider.get());

          case 6: // xyz.calvevan.app.ui.profile.certification.CertificationDetailsViewModel 
          // Receives viewModelCImpl.savedStateHandle, the handle given to ViewModelCBuilder for
          // this creation, as its first argument.
          return (T) new CertificationDetailsViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.provideAccountDatabaseProvider.get(), singletonCImpl.provideAccountRepoProvider.get(), singletonCImpl.provideClockProvider.get());

          case 7: // xyz.calvevan.app.ui.cohort.CohortPageViewModel 
          return (T) new CohortPageViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.provideAccountDatabaseProvider.get());

          case 8: // xyz.calvevan.components.challenge.DailyChallengeLeaderboardViewModel 
          // Combines the handle with three singletons; ChallengeRepo (case 35) needs the API
          // client, both databases, the file cache, WorkManager and the clock.
          return (T) new DailyChallengeLeaderboardViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.provideChallengeRepoProvider.get(), singletonCImpl.provideLocalFileCacheProvider.get(), singletonCImpl.provideAccountRepoProvider.get());

          case 9: // xyz.calvevan.app.ui.experiments.news.DailyChallengeNewsViewModel 
          // Seven singletons in one constructor. A first get() here can build ChallengeRepo,
          // Auth2Repository, both caches, AccountRepo and ContentRepo along with everything they
          // need.
          return (T) new DailyChallengeNewsViewModel(singletonCImpl.provideChallengeRepoProvider.get(), singletonCImpl.provideAuthRepoProvider.get(), singletonCImpl.provideLocalFileCacheProvider.get(), singletonCImpl.provideLocalContentCacheProvider.get(), singletonCImpl.provideAccountRepoProvider.get(), singletonCImpl.provideContentRepoProvider.get(), singletonCImpl.provideClockProvider.get());

          case 10: // xyz.calvevan.components.challenge.DailyChallengeViewModel 
          return (T) new DailyChallengeViewModel(singletonCImpl.provideChallengeRepoProvider.get(), singletonCImpl.provideAccountRepoProvider.get(), singletonCImpl.provideLocalFileCacheProvider.get(), singletonCImpl.provideClockProvider.get(), singletonCImpl.provideAnalyticsProvider.get());

          case 11: // xyz.calvevan.app.ui.experiments.koins.DayRewardViewModel 
          return (T) new DayRewardViewModel(singletonCImpl.provideExperimentPreferenceProvider.get(), singletonCImpl.provideAccountRepoProvider.get(), singletonCImpl.provideClockProvider.get());

          case 12: // xyz.calvevan.components.profile.EditHandleViewModel 
          return (T) new EditHandleViewModel(singletonCImpl.provideAccountRepoProvider.get());

          case 13: // xyz.calvevan.app.ui.settings.EditsViewModel 
          return (T) new EditsViewModel(singletonCImpl.provideContentDatabaseProvider.get());

          case 14: // xyz.calvevan.app.ui.settings.ExtendedSettingsViewModel 
          // Eight singletons, including SyncRepo (case 36), whose first construction also builds
          // Auth2Repository, UpgradeService and PreferenceProvider.
          return (T) new ExtendedSettingsViewModel(singletonCImpl.provideAccountRepoProvider.get(), singletonCImpl.provideContentRepoProvider.get(), singletonCImpl.provideSyncRepoProvider.get(), singletonCImpl.provideWorkManagerProvider.get(), singletonCImpl.provideAnalyticsProvider.get(), singletonCImpl.provideClockProvider.get(), singletonCImpl.providePreferenceProvider.get(), singletonCImpl.provideContentDatabaseProvider.get());

          case 15: // xyz.calvevan.app.ui.experiments.news.FeaturedLearnerViewModel 
          return (T) new FeaturedLearnerViewModel(singletonCImpl.provideAccountDatabaseProvider.get(), singletonCImpl.provideContentDatabaseProvider.get(), singletonCImpl.provideClockProvider.get());

          case 16: // xyz.calvevan.components.session.shelf.FontSizeModifierViewModel 
          return (T) new FontSizeModifierViewModel(singletonCImpl.provideAccountDatabaseProvider.get(), singletonCImpl.provideClockProvider.get());

          case 17: // xyz.calvevan.app.ui.settings.parts.GoogleLoginPageViewModel 
          return (T) new GoogleLoginPageViewModel(singletonCImpl.provideAuthRepoProvider.get(), singletonCImpl.provideAnalyticsProvider.get(), singletonCImpl.provideAccountRepoProvider.get());

          case 18: // xyz.calvevan.app.ui.settings.parts.GuestAccountViewModel 
          return (T) new GuestAccountViewModel(singletonCImpl.provideAuthRepoProvider.get(), singletonCImpl.provideAnalyticsProvider.get(), singletonCImpl.provideAccountRepoProvider.get());

          case 19: // xyz.calvevan.app.ui.map.HomeMapViewModel 
          // The handle comes first, then MapRepo (case 39), which needs only the content database,
          // plus four other singletons.
          return (T) new HomeMapViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.provideMapRepoProvider.get(), singletonCImpl.provideContentRepoProvider.get(), singletonCImpl.provideClockProvider.get(), singletonCImpl.provideSyncRepoProvider.get(), singletonCImpl.provideAccountRepoProvider.get());

          case 20: // xyz.calvevan.app.ui.result.HowWhyResultViewModel 
          return (T) new HowWhyResultViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.provideSyncRepoProvider.get(), singletonCImpl.provideContentDatabaseProvider.get(), singletonCImpl.provideClockProvider.get(), singletonCImpl.provideWorkManagerProvider.get(), singletonCImpl.provideNotificationManagerProvider.get());

          case 21: // xyz.calvevan.app.ui.experiments.news.InTheNewsViewModel 
          // Takes the API client directly, besides the content database and file cache.
          return (T) new InTheNewsViewModel(singletonCImpl.calvevanApiClientProvider.get(), singletonCImpl.provideContentDatabaseProvider.get(), singletonCImpl.provideLocalFileCacheProvider.get());

          case 22: // xyz.calvevan.app.onboarding.InitialDataSyncViewModel 
          return (T) new InitialDataSyncViewModel(singletonCImpl.provideContentDatabaseProvider.get(), singletonCImpl.provideAccountDatabaseProvider.get());

          case 23: // xyz.calvevan.components.experiment.CalvevanScoreViewModel 
          return (T) new CalvevanScoreViewModel(singletonCImpl.provideAccountDatabaseProvider.get(), singletonCImpl.provideContentDatabaseProvider.get(), singletonCImpl.provideClockProvider.get());

          case 24: // xyz.calvevan.app.ui.profile.KnowledgeBankScreenViewModel 
          return (T) new KnowledgeBankScreenViewModel(singletonCImpl.provideAccountDatabaseProvider.get());

          case 25: // xyz.calvevan.components.knowledgeBank.KnowledgeBankViewModel 
          return (T) new KnowledgeBankViewModel(singletonCImpl.provideContentRepoProvider.get());

          case 26: // xyz.calvevan.app.ui.experiments.koins.KoinBalanceViewModel 
          return (T) new KoinBalanceViewModel(singletonCImpl.provideAccountRepoProvider.get(), singletonCImpl.provideContentRepoProvider.get(), singletonCImpl.provideExperimentPreferenceProvider.get());

          case 27: // xyz.calvevan.app.onboarding.LandingPageViewModel 
          return (T) new LandingPageViewModel(singletonCImpl.provideAccountDatabaseProvider.get(), singletonCImpl.provideAccountRepoProvider.get(), singletonCImpl.provideAuthRepoProvider.get());

          case 28: // xyz.calvevan.app.ui.session.LearningSessionViewModel 
          // The largest constructor here: eleven arguments, the handle followed by ten singletons.
          // SuperMemo and LearningEngine are passed to no other view model in this switch.
          return (T) new LearningSessionViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.provideContentDatabaseProvider.get(), singletonCImpl.provideAccountDatabaseProvider.get(), singletonCImpl.provideAccountRepoProvider.get(), singletonCImpl.provideSuperMemoProvider.get(), singletonCImpl.provideLocalContentCacheProvider.get(), singletonCImpl.provideLearningEngineProvider.get(), singletonCImpl.provideWorkManagerProvider.get(), singletonCImpl.provideClockProvider.get(), singletonCImpl.provideAnalyticsProvider.get(), singletonCImpl.providePreferenceProvider.get());

          case 29: // xyz.calvevan.app.ui.experiments.news.LearningStatsViewModel 
          return (T) new LearningStatsViewModel(singletonCImpl.provideContentDatabaseProvider.get(), singletonCImpl.provideAccountDatabaseProvider.get(), singletonCImpl.provideContentRepoProvider.get(), singletonCImpl.provideClockProvider.get());

          case 30: // xyz.calvevan.app.ui.settings.parts.MagicLinkViewModel2 
          // Gets the same SessionCookieStorage and Auth2Repository instances that MainActivity
          // receives, together with the handle.
          return (T) new MagicLinkViewModel2(viewModelCImpl.savedStateHandle, singletonCImpl.provideAccountDatabaseProvider.get(), singletonCImpl.provideAuthRepoProvider.get(), singletonCImpl.cookieStorageProvider.get(), singletonCImpl.provideAnalyticsProvider.get(), singletonCImpl.provideAccountRepoProvider.get());

          case 31: // xyz.calvevan.app.MainActivityViewModel 
          // Seven singletons, among them Auth2Repository, SyncRepo and the API client.
          return (T) new MainActivityViewModel(singletonCImpl.provideAuthRepoProvider.get(), singletonCImpl.provideAccountRepoProvider.get(), singletonCImpl.provideAccountDatabaseProvider.get(), singletonCImpl.provideSyncRepoProvider.get(), singletonCImpl.providePreferenceProvider.get(), singletonCImpl.provideAnalyticsProvider.get(), singletonCImpl.calvevanApiClientProvider.get());

          case 32: // xyz.calvevan.app.navigation.MainNavigationViewModel 
          return (T) new MainNavigationViewModel(singletonCImpl.provideSyncRepoProvider.get(), singletonCImpl.calvevanApiClientProvider.get(), singletonCImpl.provideAccountDatabaseProvider.get());

          case 33: // xyz.calvevan.app.ui.settings.ManageTeamViewModel 
          // The handle comes first, then five singletons including the API client and WorkManager.
          return (T) new ManageTeamViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.provideAccountDatabaseProvider.get(), singletonCImpl.calvevanApiClientProvider.get(), singletonCImpl.provideSyncRepoProvider.get(), singletonCImpl.provideWorkManagerProvider.get(), singletonCImpl.provideClockProvider.get());

          case 34: // xyz.calvevan.app.ui.mocks.MockTilePlacerViewModel 
          // No dependencies; the view model is built with its no-argument constructor.
          return (T) new MockTilePlacerViewModel();

          case 35: // xyz.calvevan.app.ui.notification.NotificationViewModel 
          return (T) new NotificationViewModel(singletonCImpl.provideNotificationManagerProvider.get(), singletonCImpl.provideContentDatabaseProvider.get(), singletonCImpl.provideLocalContentCacheProvider.get(), singletonCImpl.provideSyncRepoProvider.get());

          case 36: // xyz.calvevan.app.ui.map.shelf.PathShelfViewModel 
          // Nine singletons, among them CertificationUpdateService (case 18), which needs both
          // databases, the file cache and the clock.
          return (T) new PathShelfViewModel(singletonCImpl.provideLocalContentCacheProvider.get(), singletonCImpl.provideContentDatabaseProvider.get(), singletonCImpl.provideContentRepoProvider.get(), singletonCImpl.provideAccountRepoProvider.get(), singletonCImpl.provideAccountDatabaseProvider.get(), singletonCImpl.provideCertificationUpdateServiceProvider.get(), singletonCImpl.calvevanApiClientProvider.get(), singletonCImpl.provideClockProvider.get(), singletonCImpl.provideAnalyticsProvider.get());

          case 37: // xyz.calvevan.app.ui.settings.PathwayProgressDebugViewModel 
          return (T) new PathwayProgressDebugViewModel(singletonCImpl.provideContentDatabaseProvider.get());

          case 38: // xyz.calvevan.app.ui.profile.PathwayProgressViewModel 
          return (T) new PathwayProgressViewModel(singletonCImpl.provideContentRepoProvider.get());

          case 39: // xyz.calvevan.app.ui.profile.certification.ProfileCertificationViewModel 
          return (T) new ProfileCertificationViewModel(singletonCImpl.provideAccountDatabaseProvider.get());

          case 40: // xyz.calvevan.components.profile.ProfileCustomizationViewModel 
          return (T) new ProfileCustomizationViewModel(singletonCImpl.provideAccountRepoProvider.get(), singletonCImpl.provideContentRepoProvider.get(), singletonCImpl.provideExperimentPreferenceProvider.get());

          case 41: // xyz.calvevan.app.ui.profile.ProfileHeaderViewModel 
          return (T) new ProfileHeaderViewModel(singletonCImpl.provideAccountDatabaseProvider.get());

          case 42: // xyz.calvevan.app.ui.profile.ProfileKnowledgeBankViewModel 
          return (T) new ProfileKnowledgeBankViewModel(singletonCImpl.provideContentRepoProvider.get());

          case 43: // xyz.calvevan.app.ui.profile.ProfileMemoryPredictionViewModel 
          return (T) new ProfileMemoryPredictionViewModel(singletonCImpl.provideContentDatabaseProvider.get(), singletonCImpl.provideClockProvider.get());

          case 44: // xyz.calvevan.app.ui.profile.ProfileStampHistoryViewModel 
          return (T) new ProfileStampHistoryViewModel(singletonCImpl.provideAccountRepoProvider.get(), singletonCImpl.provideClockProvider.get());

          case 45: // xyz.calvevan.app.ui.profile.ProfileStatsViewModel 
          return (T) new ProfileStatsViewModel(singletonCImpl.provideAccountRepoProvider.get());

          case 46: // xyz.calvevan.app.ui.settings.ProgressLogViewModel 
          return (T) new ProgressLogViewModel(singletonCImpl.provideContentDatabaseProvider.get());

          case 47: // xyz.calvevan.components.modals.RateAppModalViewModel 
          return (T) new RateAppModalViewModel(singletonCImpl.provideAccountRepoProvider.get());

          case 48: // xyz.calvevan.app.ui.experiments.score.ScoreDetailsScreenViewModel 
          // PreferenceProvider is the case 38 singleton built by DbConfig from the application
          // Context.
          return (T) new ScoreDetailsScreenViewModel(singletonCImpl.providePreferenceProvider.get(), singletonCImpl.provideAccountRepoProvider.get());

          case 49: // xyz.calvevan.app.ui.mocks.resultScreens.SessionCompleteMockViewModel 
          return (T) new SessionCompleteMockViewModel(singletonCImpl.provideContentRepoProvider.get(), singletonCImpl.provideContentDatabaseProvider.get(), singletonCImpl.provideClockProvider.get(), singletonCImpl.provideLocalContentCacheProvider.get());

          case 50: // xyz.calvevan.components.session.sessionTasks.SessionTaskPracticeReminderUiViewModel 
          return (T) new SessionTaskPracticeReminderUiViewModel(singletonCImpl.provideAccountDatabaseProvider.get(), singletonCImpl.provideWorkManagerProvider.get(), singletonCImpl.provideAnalyticsProvider.get(), singletonCImpl.provideClockProvider.get());

          case 51: // xyz.calvevan.app.ui.settings.SettingsViewModel 
          // Eight singletons, including the API client, Auth2Repository and SyncRepo.
          return (T) new SettingsViewModel(singletonCImpl.provideAccountRepoProvider.get(), singletonCImpl.calvevanApiClientProvider.get(), singletonCImpl.provideAuthRepoProvider.get(), singletonCImpl.provideSyncRepoProvider.get(), singletonCImpl.providePreferenceProvider.get(), singletonCImpl.provideWorkManagerProvider.get(), singletonCImpl.provideAnalyticsProvider.get(), singletonCImpl.provideClockProvider.get());

          case 52: // xyz.calvevan.app.ui.map.SmartSessionButtonViewModel 
          // Six singletons; the same PreferenceProvider instance also reaches SettingsViewModel
          // and LearningSessionViewModel.
          return (T) new SmartSessionButtonViewModel(singletonCImpl.provideContentDatabaseProvider.get(), singletonCImpl.provideAccountDatabaseProvider.get(), singletonCImpl.provideAccountRepoProvider.get(), singletonCImpl.providePreferenceProvider.get(), singletonCImpl.provideClockProvider.get(), singletonCImpl.provideAnalyticsProvider.get());

          case 53: // xyz.calvevan.app.ui.experiments.koins.SmartSessionTileUnlockModalViewModel 
          return (T) new SmartSessionTileUnlockModalViewModel(singletonCImpl.provideAccountRepoProvider.get(), singletonCImpl.provideContentRepoProvider.get(), singletonCImpl.provideContentDatabaseProvider.get(), singletonCImpl.provideClockProvider.get());

          case 54: // xyz.calvevan.components.profile.StreakHistoryViewModel 
          return (T) new StreakHistoryViewModel(singletonCImpl.provideClockProvider.get(), singletonCImpl.provideAccountRepoProvider.get());

          case 55: // xyz.calvevan.components.session.TaskSession3ViewModel 
          return (T) new TaskSession3ViewModel(singletonCImpl.provideClockProvider.get(), singletonCImpl.provideAccountRepoProvider.get());

          case 56: // xyz.calvevan.components.session.sessionBars.TaskSessionBar3ViewModel 
          return (T) new TaskSessionBar3ViewModel(singletonCImpl.provideAccountRepoProvider.get());

          case 57: // xyz.calvevan.app.ui.mocks.resultScreens.TileCompleteMockViewModel 
          return (T) new TileCompleteMockViewModel(singletonCImpl.provideContentDatabaseProvider.get());

          case 58: // xyz.calvevan.app.ui.experiments.news.WhatsNewViewModel 
          return (T) new WhatsNewViewModel(singletonCImpl.provideClockProvider.get(), singletonCImpl.provideAccountRepoProvider.get());

          case 59: // xyz.calvevan.components.modals.AcceptTeamInviteModalViewModel.Factory 
          // The factory stores no runtime data. create() takes the teamId from the caller and
          // fetches the account database and API client on each call, so two calls yield two view
          // models that share the same singletons.
          return (T) new AcceptTeamInviteModalViewModel.Factory() {
            @Override
            public AcceptTeamInviteModalViewModel create(UUID teamId) {
              return new AcceptTeamInviteModalViewModel(teamId, singletonCImpl.provideAccountDatabaseProvider.get(), singletonCImpl.calvevanApiClientProvider.get());
            }
          };

          case 60: // xyz.calvevan.app.ui.cohort.CohortFeedViewModel.CohortFeedViewModelFactory 
          return (T) new CohortFeedViewModel.CohortFeedViewModelFactory() {
            @Override
            public CohortFeedViewModel create(UUID teamId2, UUID cohortId) {
              // The two UUIDs are passed in the order create receives them: team id first, then
              // cohort id.
              return new CohortFeedViewModel(teamId2, cohortId, singletonCImpl.provideLocalFileCacheProvider.get(), singletonCImpl.calvevanApiClientProvider.get(), singletonCImpl.provideAccountRepoProvider.get());
            }
          };

          case 61: // xyz.calvevan.app.ui.profile.certification.GradePredictionWidgetViewModel.Factory 
          return (T) new GradePredictionWidgetViewModel.Factory() {
            @Override
            public GradePredictionWidgetViewModel create(CertificationEntity certification) {
              // The CertificationEntity comes from the caller; the database, file cache and clock
              // come from singletons at call time.
              return new GradePredictionWidgetViewModel(certification, singletonCImpl.provideAccountDatabaseProvider.get(), singletonCImpl.provideLocalFileCacheProvider.get(), singletonCImpl.provideClockProvider.get());
            }
          };

          case 62: // xyz.calvevan.components.screens.preview.OrbPreviewViewModel.OrbPreviewViewModelFactory 
          return (T) new OrbPreviewViewModel.OrbPreviewViewModelFactory() {
            @Override
            public OrbPreviewViewModel create(UUID orbId, boolean audioEnabled) {
              // The arguments are interleaved: orbId, then ContentDatabase, then the caller's
              // audioEnabled flag, then LocalContentCache. The order follows the
              // OrbPreviewViewModel constructor, not create.
              return new OrbPreviewViewModel(orbId, singletonCImpl.provideContentDatabaseProvider.get(), audioEnabled, singletonCImpl.provideLocalContentCacheProvider.get());
            }
          };

          case 63: // xyz.calvevan.app.ui.profile.certification.PacePredictionWidgetViewModel.Factory 
          return (T) new PacePredictionWidgetViewModel.Factory() {
            @Override
            public PacePredictionWidgetViewModel create(CertificationEntity certification2) {
              // Unlike GradePredictionWidgetViewModel, this one receives
              // CertificationUpdateService instead of AccountDatabase.
              return new PacePredictionWidgetViewModel(certification2, singletonCImpl.provideCertificationUpdateServiceProvider.get(), singletonCImpl.provideLocalFileCacheProvider.get(), singletonCImpl.provideClockProvider.get());
            }
          };

          case 64: // xyz.calvevan.components.session.sessionTasks.SessionTaskCompletionUiViewModel.SessionTaskCompletionUiViewModelFactory 
          return (T) new SessionTaskCompletionUiViewModel.SessionTaskCompletionUiViewModelFactory() {
            @Override
            public SessionTaskCompletionUiViewModel create(SessionTask3Complete task) {
              // The caller's task object comes first, followed by four singletons.
              return new SessionTaskCompletionUiViewModel(task, singletonCImpl.provideContentRepoProvider.get(), singletonCImpl.provideAccountRepoProvider.get(), singletonCImpl.provideLocalContentCacheProvider.get(), singletonCImpl.provideClockProvider.get());
            }
          };

          case 65: // xyz.calvevan.components.session.sessionTasks.SessionTaskStampEarnedUiViewModel.SessionTaskStampEarnedUiViewModelFactory 
          return (T) new SessionTaskStampEarnedUiViewModel.SessionTaskStampEarnedUiViewModelFactory() {
            @Override
            public SessionTaskStampEarnedUiViewModel create(SessionTask3StampEarned task2) {
              // Only the task and AccountRepo; no other singleton is read.
              return new SessionTaskStampEarnedUiViewModel(task2, singletonCImpl.provideAccountRepoProvider.get());
            }
          };

          case 66: // xyz.calvevan.components.session.sessionTasks.SessionTaskTileCompletionUIViewModel.SessionTaskTileCompletionUIViewModelFactory 
          return (T) new SessionTaskTileCompletionUIViewModel.SessionTaskTileCompletionUIViewModelFactory() {
            @Override
            public SessionTaskTileCompletionUIViewModel create(SessionTask3TileComplete task3) {
              return new SessionTaskTileCompletionUIViewModel(task3, singletonCImpl.provideContentRepoProvider.get(), singletonCImpl.provideClockProvider.get());
            }
          };

          case 67: // xyz.calvevan.components.session.shelf.SuggestEditViewModel.SuggestEditViewModelFactory 
          return (T) new SuggestEditViewModel.SuggestEditViewModelFactory() {
            @Override
            public SuggestEditViewModel create(UUID contentItemId, ContentItemType contentItemType,
                UUID pathId) {
              // Three caller arguments in create's order, then four singletons.
              return new SuggestEditViewModel(contentItemId, contentItemType, pathId, singletonCImpl.provideContentDatabaseProvider.get(), singletonCImpl.provideAccountDatabaseProvider.get(), singletonCImpl.provideClockProvider.get(), singletonCImpl.provideLocalContentCacheProvider.get());
            }
          };

          case 68: // xyz.calvevan.app.ui.experiments.koins.TileUnlockModalViewModel.TileUnlockModalViewModelFactory 
          return (T) new TileUnlockModalViewModel.TileUnlockModalViewModelFactory() {
            @Override
            public TileUnlockModalViewModel create(UUID directoryRecordId) {
              // The caller's directory record id comes first, followed by four singletons.
              return new TileUnlockModalViewModel(directoryRecordId, singletonCImpl.provideAccountRepoProvider.get(), singletonCImpl.provideContentRepoProvider.get(), singletonCImpl.provideContentDatabaseProvider.get(), singletonCImpl.provideClockProvider.get());
            }
          };

          // Reached only if a SwitchingProvider is given an id outside 0 to 68, which the
          // initialize methods never do.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Activity-retained component. It has one provider, for ActivityRetainedLifecycle, and creates
  // the builders for the activity components beneath it.
  private static final class ActivityRetainedCImpl extends App_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      // The SavedStateHandleHolder is passed to initialize, which neither stores nor reads it.
      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck caches with locking, so every call to getActivityRetainedLifecycle on this
      // component returns one instance, even when the first calls race.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Every activity component built from here shares this retained component and its lifecycle
      // object.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Holds only id 0, in the same shape as the other SwitchingProviders.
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
          // The lifecycle object comes from a static factory call that takes no inputs from this
          // graph.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Any id other than 0 fails here; initialize uses only 0.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Service component. It has no bindings of its own, only member injection for two service
  // classes, and draws every value from singletons.
  private static final class ServiceCImpl extends App_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    @Override
    public void injectCalvevanRemoteNotificationService(CalvevanRemoteNotificationService arg0) {
      // Forwards to the private method that sets the six fields.
      injectCalvevanRemoteNotificationService2(arg0);
    }

    @Override
    public void injectAudioPlayerService(AudioPlayerService arg0) {
      injectAudioPlayerService2(arg0);
    }

    @CanIgnoreReturnValue
    private CalvevanRemoteNotificationService injectCalvevanRemoteNotificationService2(
        CalvevanRemoteNotificationService instance) {
      // Sets six fields from singleton providers, in order. The account repository, analytics and
      // auth repository are the same instances every other component receives.
      CalvevanRemoteNotificationService_MembersInjector.injectAccountRepo(instance, singletonCImpl.provideAccountRepoProvider.get());
      CalvevanRemoteNotificationService_MembersInjector.injectAnalytics(instance, singletonCImpl.provideAnalyticsProvider.get());
      CalvevanRemoteNotificationService_MembersInjector.injectAuthRepository(instance, singletonCImpl.provideAuthRepoProvider.get());
      CalvevanRemoteNotificationService_MembersInjector.injectScope(instance, singletonCImpl.provideAppCoroutineScopeProvider.get());
      CalvevanRemoteNotificationService_MembersInjector.injectSyncRepo(instance, singletonCImpl.provideSyncRepoProvider.get());
      CalvevanRemoteNotificationService_MembersInjector.injectWorkManager(instance, singletonCImpl.provideWorkManagerProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private AudioPlayerService injectAudioPlayerService2(AudioPlayerService instance2) {
      // The audio service receives only the file cache.
      AudioPlayerService_MembersInjector.injectFileCache(instance2, singletonCImpl.provideLocalFileCacheProvider.get());
      return instance2;
    }
  }

  // Root component. It stores the modules and owns one cached provider per app-wide object. It
  // builds WorkManager's Configuration around a HiltWorkerFactory, and injects App and three
  // broadcast receivers.
  private static final class SingletonCImpl extends App_HiltComponents.SingletonC {
    /**
     * The module fields are read by the SwitchingProvider cases as the receiver of each factory
     * method, for example singletonCImpl.dataConfig in the database and repository cases.
     */
    private final AppConfig appConfig;

    private final DataConfig dataConfig;

    private final ApplicationContextModule applicationContextModule;

    private final CacheConfig cacheConfig;

    private final ApiConfig apiConfig;

    private final Auth2Config auth2Config;

    private final DbConfig dbConfig;

    private final SingletonCImpl singletonCImpl = this;

    /**
     * Provider fields. Their ids do not follow field order (this one is 2, the next 4), so field
     * type and case id must be checked pair by pair.
     */
    private Provider<ContentDatabase> provideContentDatabaseProvider;

    private Provider<CoroutineScope> provideAppCoroutineScopeProvider;

    private Provider<ObjectMapper> provideObjectMapperProvider;

    private Provider<SessionCookieStorage> cookieStorageProvider;

    private Provider<HttpClient> httpClientProvider;

    private Provider<AndroidApiCredentialsManager> provideApiCredentialsManagerProvider;

    private Provider<CalvevanApiClient> calvevanApiClientProvider;

    private Provider<Clock> provideClockProvider;

    private Provider<LocalFileCache> provideLocalFileCacheProvider;

    private Provider<AccountDatabase> provideAccountDatabaseProvider;

    private Provider<NotificationManager> provideNotificationManagerProvider;

    private Provider<WorkManager> provideWorkManagerProvider;

    private Provider<AccountRepo> provideAccountRepoProvider;

    private Provider<Analytics> provideAnalyticsProvider;

    private Provider<LocalContentCache> provideLocalContentCacheProvider;

    /**
     * Worker-factory providers use SingleCheck and the scoped singletons use DoubleCheck. The
     * difference shows only when two threads make the first call at the same time, where
     * DoubleCheck's locking guarantees a single instance.
     */
    private Provider<CacheFeatureImagesWorker_AssistedFactory> cacheFeatureImagesWorker_AssistedFactoryProvider;

    private Provider<CertificationUpdateService> provideCertificationUpdateServiceProvider;

    private Provider<CertificationUpdateWorker_AssistedFactory> certificationUpdateWorker_AssistedFactoryProvider;

    private Provider<DirectoryUpdateWorker_AssistedFactory> directoryUpdateWorker_AssistedFactoryProvider;

    private Provider<EnsurePracticeReminderWorker_AssistedFactory> ensurePracticeReminderWorker_AssistedFactoryProvider;

    private Provider<FileCacheCleanupWorker_AssistedFactory> fileCacheCleanupWorker_AssistedFactoryProvider;

    private Provider<ContentRepo> provideContentRepoProvider;

    private Provider<ExperimentPreferenceProvider> provideExperimentPreferenceProvider;

    private Provider<PracticeReminderWorker_AssistedFactory> practiceReminderWorker_AssistedFactoryProvider;

    private Provider<ProgressSyncWorker_AssistedFactory> progressSyncWorker_AssistedFactoryProvider;

    private Provider<RebuildKnowledgeBankWorker_AssistedFactory> rebuildKnowledgeBankWorker_AssistedFactoryProvider;

    private Provider<SyncAccountWorker_AssistedFactory> syncAccountWorker_AssistedFactoryProvider;

    private Provider<UpdateFirebaseTokenWorker_AssistedFactory> updateFirebaseTokenWorker_AssistedFactoryProvider;

    private Provider<WidgetsUpdateWorker_AssistedFactory> widgetsUpdateWorker_AssistedFactoryProvider;

    private Provider<Configuration> provideWorkManagerConfigProvider;

    private Provider<AvatarPartsCache> provideAvatarPartsCacheProvider;

    private Provider<LegacyApiCredentialsManager> provideLegacyApiCredentialsManagerProvider;

    private Provider<DataCleaner> provideDataCleanerProvider;

    private Provider<Auth2Repository> provideAuthRepoProvider;

    private Provider<DataPreferenceProvider> provideDataPreferenceProvider;

    private Provider<ChallengeRepo> provideChallengeRepoProvider;

    private Provider<UpgradeService> provideUpgradeServiceProvider;

    private Provider<PreferenceProvider> providePreferenceProvider;

    private Provider<SyncRepo> provideSyncRepoProvider;

    private Provider<MapRepo> provideMapRepoProvider;

    private Provider<SuperMemo> provideSuperMemoProvider;

    private Provider<ActivityRepo> provideActivityRepoProvider;

    private Provider<LearningEngine> provideLearningEngineProvider;

    /**
     * Stores all seven modules before the providers are created. The providers read those fields
     * only later, on get(). Both initialize methods must complete before any provider is called,
     * because the get() of one case reads the fields of others.
     */
    private SingletonCImpl(ApiConfig apiConfigParam, AppConfig appConfigParam,
        ApplicationContextModule applicationContextModuleParam, Auth2Config auth2ConfigParam,
        CacheConfig cacheConfigParam, DataConfig dataConfigParam, DbConfig dbConfigParam) {
      this.appConfig = appConfigParam;
      this.dataConfig = dataConfigParam;
      this.applicationContextModule = applicationContextModuleParam;
      this.cacheConfig = cacheConfigParam;
      this.apiConfig = apiConfigParam;
      this.auth2Config = auth2ConfigParam;
      this.dbConfig = dbConfigParam;
      initialize(apiConfigParam, appConfigParam, applicationContextModuleParam, auth2ConfigParam, cacheConfigParam, dataConfigParam, dbConfigParam);
      initialize2(apiConfigParam, appConfigParam, applicationContextModuleParam, auth2ConfigParam, cacheConfigParam, dataConfigParam, dbConfigParam);

    }

    private Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOf(
        ) {
      // Eleven worker classes, keyed by fully qualified class name, each mapped to its
      // assisted-factory provider through a raw cast. The factories are created only when a
      // provider's get() runs. Adding a worker needs an entry here, a field, a SwitchingProvider
      // case and an initialize line.
      return ImmutableMap.<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>>builderWithExpectedSize(11).put("xyz.calvevan.data.background.CacheFeatureImagesWorker", ((Provider) cacheFeatureImagesWorker_AssistedFactoryProvider)).put("xyz.calvevan.data.background.CertificationUpdateWorker", ((Provider) certificationUpdateWorker_AssistedFactoryProvider)).put("xyz.calvevan.data.background.DirectoryUpdateWorker", ((Provider) directoryUpdateWorker_AssistedFactoryProvider)).put("xyz.calvevan.data.background.EnsurePracticeReminderWorker", ((Provider) ensurePracticeReminderWorker_AssistedFactoryProvider)).put("xyz.calvevan.data.background.FileCacheCleanupWorker", ((Provider) fileCacheCleanupWorker_AssistedFactoryProvider)).put("xyz.calvevan.data.background.PracticeReminderWorker", ((Provider) practiceReminderWorker_AssistedFactoryProvider)).put("xyz.calvevan.data.background.ProgressSyncWorker", ((Provider) progressSyncWorker_AssistedFactoryProvider)).put("xyz.calvevan.data.background.RebuildKnowledgeBankWorker", ((Provider) rebuildKnowledgeBankWorker_AssistedFactoryProvider)).put("xyz.calvevan.data.background.SyncAccountWorker", ((Provider) syncAccountWorker_AssistedFactoryProvider)).put("xyz.calvevan.data.background.UpdateFirebaseTokenWorker", ((Provider) updateFirebaseTokenWorker_AssistedFactoryProvider)).put("xyz.calvevan.app.background.WidgetsUpdateWorker", ((Provider) widgetsUpdateWorker_AssistedFactoryProvider)).build();
    }

    private HiltWorkerFactory hiltWorkerFactory() {
      // Builds a new map and HiltWorkerFactory on each call. Only case 0 calls it, and case 0 sits
      // behind DoubleCheck, so it runs once per SingletonCImpl.
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOf());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApiConfig apiConfigParam, final AppConfig appConfigParam,
        final ApplicationContextModule applicationContextModuleParam,
        final Auth2Config auth2ConfigParam, final CacheConfig cacheConfigParam,
        final DataConfig dataConfigParam, final DbConfig dbConfigParam) {
      // Each provider is assigned after every provider its case reads. For example,
      // httpClientProvider comes before calvevanApiClientProvider, which reads it, and both come
      // before LocalFileCache. No get() runs here, so the order has no runtime effect, but keeping
      // it makes a missing dependency easy to spot.
      this.provideContentDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<ContentDatabase>(singletonCImpl, 2));
      this.provideAppCoroutineScopeProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineScope>(singletonCImpl, 4));
      this.provideObjectMapperProvider = DoubleCheck.provider(new SwitchingProvider<ObjectMapper>(singletonCImpl, 6));
      this.cookieStorageProvider = DoubleCheck.provider(new SwitchingProvider<SessionCookieStorage>(singletonCImpl, 7));
      this.httpClientProvider = DoubleCheck.provider(new SwitchingProvider<HttpClient>(singletonCImpl, 5));
      this.provideApiCredentialsManagerProvider = DoubleCheck.provider(new SwitchingProvider<AndroidApiCredentialsManager>(singletonCImpl, 9));
      // Case 8 reads httpClientProvider, provideObjectMapperProvider and
      // provideApiCredentialsManagerProvider, all assigned on the lines above.
      this.calvevanApiClientProvider = DoubleCheck.provider(new SwitchingProvider<CalvevanApiClient>(singletonCImpl, 8));
      this.provideClockProvider = DoubleCheck.provider(new SwitchingProvider<Clock>(singletonCImpl, 10));
      this.provideLocalFileCacheProvider = DoubleCheck.provider(new SwitchingProvider<LocalFileCache>(singletonCImpl, 3));
      this.provideAccountDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AccountDatabase>(singletonCImpl, 14));
      this.provideNotificationManagerProvider = DoubleCheck.provider(new SwitchingProvider<NotificationManager>(singletonCImpl, 15));
      this.provideWorkManagerProvider = DoubleCheck.provider(new SwitchingProvider<WorkManager>(singletonCImpl, 16));
      this.provideAccountRepoProvider = DoubleCheck.provider(new SwitchingProvider<AccountRepo>(singletonCImpl, 13));
      this.provideAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider<Analytics>(singletonCImpl, 12));
      this.provideLocalContentCacheProvider = DoubleCheck.provider(new SwitchingProvider<LocalContentCache>(singletonCImpl, 11));
      // A worker-factory provider, cached with SingleCheck. Its case reads the content database,
      // file cache and content cache providers.
      this.cacheFeatureImagesWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<CacheFeatureImagesWorker_AssistedFactory>(singletonCImpl, 1));
      this.provideCertificationUpdateServiceProvider = DoubleCheck.provider(new SwitchingProvider<CertificationUpdateService>(singletonCImpl, 18));
      this.certificationUpdateWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<CertificationUpdateWorker_AssistedFactory>(singletonCImpl, 17));
      this.directoryUpdateWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<DirectoryUpdateWorker_AssistedFactory>(singletonCImpl, 19));
      this.ensurePracticeReminderWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<EnsurePracticeReminderWorker_AssistedFactory>(singletonCImpl, 20));
      this.fileCacheCleanupWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<FileCacheCleanupWorker_AssistedFactory>(singletonCImpl, 21));
      this.provideContentRepoProvider = DoubleCheck.provider(new SwitchingProvider<ContentRepo>(singletonCImpl, 23));
      this.provideExperimentPreferenceProvider = DoubleCheck.provider(new SwitchingProvider<ExperimentPreferenceProvider>(singletonCImpl, 24));
      this.practiceReminderWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<PracticeReminderWorker_AssistedFactory>(singletonCImpl, 22));
      this.progressSyncWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<ProgressSyncWorker_AssistedFactory>(singletonCImpl, 25));
    }

    @SuppressWarnings("unchecked")
    private void initialize2(final ApiConfig apiConfigParam, final AppConfig appConfigParam,
        final ApplicationContextModule applicationContextModuleParam,
        final Auth2Config auth2ConfigParam, final CacheConfig cacheConfigParam,
        final DataConfig dataConfigParam, final DbConfig dbConfigParam) {
      this.rebuildKnowledgeBankWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<RebuildKnowledgeBankWorker_AssistedFactory>(singletonCImpl, 26));
      this.syncAccountWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<SyncAccountWorker_AssistedFactory>(singletonCImpl, 27));
      this.updateFirebaseTokenWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<UpdateFirebaseTokenWorker_AssistedFactory>(singletonCImpl, 28));
      this.widgetsUpdateWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<WidgetsUpdateWorker_AssistedFactory>(singletonCImpl, 29));
      // Case 0, WorkManager's Configuration, is assigned late although its id is lowest. Through
      // hiltWorkerFactory it reads the eleven worker-factory providers, all assigned above.
      this.provideWorkManagerConfigProvider = DoubleCheck.provider(new SwitchingProvider<Configuration>(singletonCImpl, 0));
      this.provideAvatarPartsCacheProvider = DoubleCheck.provider(new SwitchingProvider<AvatarPartsCache>(singletonCImpl, 30));
      this.provideLegacyApiCredentialsManagerProvider = DoubleCheck.provider(new SwitchingProvider<LegacyApiCredentialsManager>(singletonCImpl, 32));
      this.provideDataCleanerProvider = DoubleCheck.provider(new SwitchingProvider<DataCleaner>(singletonCImpl, 33));
      // Auth2Repository comes after its two credential managers and DataCleaner, which case 31
      // reads.
      this.provideAuthRepoProvider = DoubleCheck.provider(new SwitchingProvider<Auth2Repository>(singletonCImpl, 31));
      this.provideDataPreferenceProvider = DoubleCheck.provider(new SwitchingProvider<DataPreferenceProvider>(singletonCImpl, 34));
      this.provideChallengeRepoProvider = DoubleCheck.provider(new SwitchingProvider<ChallengeRepo>(singletonCImpl, 35));
      this.provideUpgradeServiceProvider = DoubleCheck.provider(new SwitchingProvider<UpgradeService>(singletonCImpl, 37));
      this.providePreferenceProvider = DoubleCheck.provider(new SwitchingProvider<PreferenceProvider>(singletonCImpl, 38));
      this.provideSyncRepoProvider = DoubleCheck.provider(new SwitchingProvider<SyncRepo>(singletonCImpl, 36));
      this.provideMapRepoProvider = DoubleCheck.provider(new SwitchingProvider<MapRepo>(singletonCImpl, 39));
      this.provideSuperMemoProvider = DoubleCheck.provider(new SwitchingProvider<SuperMemo>(singletonCImpl, 40));
      this.provideActivityRepoProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRepo>(singletonCImpl, 42));
      // LearningEngine follows ActivityRepo, the binding that only case 41 reads.
      this.provideLearningEngineProvider = DoubleCheck.provider(new SwitchingProvider<LearningEngine>(singletonCImpl, 41));
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Returns an empty immutable set on every call.
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call starts a new activity-retained builder tied to this singleton component.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // Each call starts a new service builder; services get no intermediate component.
      return new ServiceCBuilder(singletonCImpl);
    }

    @Override
    public void injectApp(App app) {
      injectApp2(app);
    }

    @Override
    public void injectDeviceBroadcast(DeviceBroadcast arg0) {
      injectDeviceBroadcast2(arg0);
    }

    @Override
    public void injectStampWeekWidgetUpdateReceiver(StampWeekWidgetUpdateReceiver arg0) {
      injectStampWeekWidgetUpdateReceiver2(arg0);
    }

    @Override
    public StampWidgetModel stampWidgetModel() {
      // Not cached: every call builds a new StampWidgetModel from three cached singletons.
      return new StampWidgetModel(provideAccountRepoProvider.get(), provideClockProvider.get(), provideAnalyticsProvider.get());
    }

    @Override
    public void injectAlarmTriggeredReceiver(AlarmTriggeredReceiver arg0) {
      injectAlarmTriggeredReceiver2(arg0);
    }

    @CanIgnoreReturnValue
    private App injectApp2(App instance) {
      // The first injection of App builds Configuration (case 0), which builds hiltWorkerFactory
      // and its map of eleven worker providers. The worker factories themselves are created later,
      // on their own first get().
      App_MembersInjector.injectWorkManagerConfiguration(instance, provideWorkManagerConfigProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private DeviceBroadcast injectDeviceBroadcast2(DeviceBroadcast instance2) {
      // The receiver gets the same WorkManager instance that view models and workers use.
      DeviceBroadcast_MembersInjector.injectWorkManager(instance2, provideWorkManagerProvider.get());
      return instance2;
    }

    @CanIgnoreReturnValue
    private StampWeekWidgetUpdateReceiver injectStampWeekWidgetUpdateReceiver2(
        StampWeekWidgetUpdateReceiver instance3) {
      // Uses stampWidgetModel(), so unlike the other injected values the model is new on every
      // injection.
      StampWeekWidgetUpdateReceiver_MembersInjector.injectModel(instance3, stampWidgetModel());
      return instance3;
    }

    @CanIgnoreReturnValue
    private AlarmTriggeredReceiver injectAlarmTriggeredReceiver2(AlarmTriggeredReceiver instance4) {
      // The same WorkManager instance that DeviceBroadcast receives, through the DoubleCheck
      // provider.
      AlarmTriggeredReceiver_MembersInjector.injectWorkManager(instance4, provideWorkManagerProvider.get());
      return instance4;
    }

    /**
     * Provider for every singleton binding. The id selects one of 43 cases, 0 to 42, and cases
     * read other providers through singletonCImpl only when get() runs.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // No case may need itself, directly or through others, or get() would enter the same
        // provider again while it is still building. The shown cases form no such loop. For
        // example, Analytics (12) needs AccountRepo (13), whose inputs (API client, account
        // database, notification manager, file cache, WorkManager, clock) never reach Analytics.
        switch (id) {
          case 0: // androidx.work.Configuration 
          // Receives the AppConfig module and a HiltWorkerFactory built from the worker map. This
          // lets WorkManager create the eleven mapped workers with their injected arguments.
          return (T) AppConfig_ProvideWorkManagerConfigFactory.provideWorkManagerConfig(singletonCImpl.appConfig, singletonCImpl.hiltWorkerFactory());

          case 1: // xyz.calvevan.data.background.CacheFeatureImagesWorker_AssistedFactory 
          // Anonymous assisted factory. WorkManager's Context and WorkerParameters arrive through
          // create, the three cached singletons are fetched on each call, and every call builds a
          // new worker.
          return (T) new CacheFeatureImagesWorker_AssistedFactory() {
            @Override
            public CacheFeatureImagesWorker create(Context appContext,
                WorkerParameters workerParams) {
              return new CacheFeatureImagesWorker(appContext, workerParams, singletonCImpl.provideContentDatabaseProvider.get(), singletonCImpl.provideLocalFileCacheProvider.get(), singletonCImpl.provideLocalContentCacheProvider.get());
            }
          };

          case 2: // xyz.calvevan.data.ContentDatabase 
          // Both databases (cases 2 and 14) are created from the application Context held by
          // ApplicationContextModule.
          return (T) DataConfig_ProvideContentDatabaseFactory.provideContentDatabase(singletonCImpl.dataConfig, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 3: // xyz.calvevan.data.cache.LocalFileCache 
          // Eight inputs. A first get() here can build, before the cache itself, the coroutine
          // scope, the content database, the HTTP client (with object mapper and cookie storage),
          // the API client (with the credentials manager) and the clock.
          return (T) CacheConfig_ProvideLocalFileCacheFactory.provideLocalFileCache(singletonCImpl.cacheConfig, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideAppCoroutineScopeProvider.get(), singletonCImpl.provideContentDatabaseProvider.get(), singletonCImpl.httpClientProvider.get(), singletonCImpl.calvevanApiClientProvider.get(), singletonCImpl.provideClockProvider.get(), singletonCImpl.provideObjectMapperProvider.get());

          case 4: // kotlinx.coroutines.CoroutineScope 
          return (T) AppConfig_ProvideAppCoroutineScopeFactory.provideAppCoroutineScope(singletonCImpl.appConfig);

          case 5: // io.ktor.client.HttpClient 
          // The HTTP client gets the shared ObjectMapper and SessionCookieStorage.
          return (T) ApiConfig_HttpClientFactory.httpClient(singletonCImpl.apiConfig, singletonCImpl.provideObjectMapperProvider.get(), singletonCImpl.cookieStorageProvider.get());

          case 6: // com.fasterxml.jackson.databind.ObjectMapper 
          return (T) ApiConfig_ProvideObjectMapperFactory.provideObjectMapper(singletonCImpl.apiConfig);

          case 7: // xyz.calvevan.account.auth2.SessionCookieStorage 
          return (T) ApiConfig_CookieStorageFactory.cookieStorage(singletonCImpl.apiConfig);

          case 8: // xyz.calvevan.api.client.CalvevanApiClient 
          // The API client receives the same HttpClient singleton as LocalFileCache. It also
          // receives the AndroidApiCredentialsManager from case 9, typed by its concrete class.
          return (T) ApiConfig_CalvevanApiClientFactory.calvevanApiClient(singletonCImpl.apiConfig, singletonCImpl.httpClientProvider.get(), singletonCImpl.provideObjectMapperProvider.get(), singletonCImpl.provideApiCredentialsManagerProvider.get());

          case 9: // xyz.calvevan.account.auth2.AndroidApiCredentialsManager 
          // Built from the Auth2Config module and the application Context alone.
          return (T) Auth2Config_ProvideApiCredentialsManagerFactory.provideApiCredentialsManager(singletonCImpl.auth2Config, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 10: // java.time.Clock 
          return (T) AppConfig_ProvideClockFactory.provideClock(singletonCImpl.appConfig);

          case 11: // xyz.calvevan.data.cache.LocalContentCache 
          // Needs Analytics, so the first LocalContentCache also builds Analytics and, through it,
          // AccountRepo.
          return (T) DataConfig_ProvideLocalContentCacheFactory.provideLocalContentCache(singletonCImpl.dataConfig, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideAppCoroutineScopeProvider.get(), singletonCImpl.provideContentDatabaseProvider.get(), singletonCImpl.provideObjectMapperProvider.get(), singletonCImpl.calvevanApiClientProvider.get(), singletonCImpl.provideAnalyticsProvider.get(), singletonCImpl.provideClockProvider.get());

          case 12: // xyz.calvevan.util.analytics.Analytics 
          // Analytics takes the shared CoroutineScope and AccountRepo.
          return (T) AppConfig_ProvideAnalyticsFactory.provideAnalytics(singletonCImpl.appConfig, singletonCImpl.provideAppCoroutineScopeProvider.get(), singletonCImpl.provideAccountRepoProvider.get());

          case 13: // xyz.calvevan.data.repo.AccountRepo 
          return (T) DataConfig_ProvideAccountRepoFactory.provideAccountRepo(singletonCImpl.dataConfig, singletonCImpl.calvevanApiClientProvider.get(), singletonCImpl.provideAccountDatabaseProvider.get(), singletonCImpl.provideNotificationManagerProvider.get(), singletonCImpl.provideLocalFileCacheProvider.get(), singletonCImpl.provideWorkManagerProvider.get(), singletonCImpl.provideClockProvider.get());

          case 14: // xyz.calvevan.data.AccountDatabase 
          return (T) DataConfig_ProvideAccountDatabaseFactory.provideAccountDatabase(singletonCImpl.dataConfig, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 15: // xyz.calvevan.data.tools.NotificationManager 
          // NotificationManager reads only the account database and the clock.
          return (T) DataConfig_ProvideNotificationManagerFactory.provideNotificationManager(singletonCImpl.dataConfig, singletonCImpl.provideAccountDatabaseProvider.get(), singletonCImpl.provideClockProvider.get());

          case 16: // androidx.work.WorkManager 
          return (T) AppConfig_ProvideWorkManagerFactory.provideWorkManager(singletonCImpl.appConfig, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 17: // xyz.calvevan.data.background.CertificationUpdateWorker_AssistedFactory 
          // Same pattern as case 1. The certification service it passes is the cached case 18,
          // shared with PathShelfViewModel, PacePredictionWidgetViewModel and LearningEngine.
          return (T) new CertificationUpdateWorker_AssistedFactory() {
            @Override
            public CertificationUpdateWorker create(Context appContext2,
                WorkerParameters workerParams2) {
              return new CertificationUpdateWorker(appContext2, workerParams2, singletonCImpl.provideAccountDatabaseProvider.get(), singletonCImpl.provideContentDatabaseProvider.get(), singletonCImpl.provideCertificationUpdateServiceProvider.get(), singletonCImpl.calvevanApiClientProvider.get(), singletonCImpl.provideClockProvider.get());
            }
          };

          case 18: // xyz.calvevan.data.tools.CertificationUpdateService 
          return (T) DataConfig_ProvideCertificationUpdateServiceFactory.provideCertificationUpdateService(singletonCImpl.dataConfig, singletonCImpl.provideAccountDatabaseProvider.get(), singletonCImpl.provideContentDatabaseProvider.get(), singletonCImpl.provideLocalFileCacheProvider.get(), singletonCImpl.provideClockProvider.get());

          case 19: // xyz.calvevan.data.background.DirectoryUpdateWorker_AssistedFactory 
          return (T) new DirectoryUpdateWorker_AssistedFactory() {
            @Override
            public DirectoryUpdateWorker create(Context appContext3,
                WorkerParameters workerParams3) {
              // Eight arguments: WorkManager's two values, then six singletons including
              // Analytics.
              return new DirectoryUpdateWorker(appContext3, workerParams3, singletonCImpl.calvevanApiClientProvider.get(), singletonCImpl.provideContentDatabaseProvider.get(), singletonCImpl.provideAccountDatabaseProvider.get(), singletonCImpl.provideLocalContentCacheProvider.get(), singletonCImpl.provideClockProvider.get(), singletonCImpl.provideAnalyticsProvider.get());
            }
          };

          case 20: // xyz.calvevan.data.background.EnsurePracticeReminderWorker_AssistedFactory 
          return (T) new EnsurePracticeReminderWorker_AssistedFactory() {
            @Override
            public EnsurePracticeReminderWorker create(Context appContext4,
                WorkerParameters workerParams4) {
              // Besides WorkManager's two values, only AccountRepo and WorkManager.
              return new EnsurePracticeReminderWorker(appContext4, workerParams4, singletonCImpl.provideAccountRepoProvider.get(), singletonCImpl.provideWorkManagerProvider.get());
            }
          };

          case 21: // xyz.calvevan.data.background.FileCacheCleanupWorker_AssistedFactory 
          return (T) new FileCacheCleanupWorker_AssistedFactory() {
            @Override
            public FileCacheCleanupWorker create(Context appContext5,
                WorkerParameters workerParams5) {
              return new FileCacheCleanupWorker(appContext5, workerParams5, singletonCImpl.provideLocalFileCacheProvider.get(), singletonCImpl.provideClockProvider.get());
            }
          };

          case 22: // xyz.calvevan.data.background.PracticeReminderWorker_AssistedFactory 
          return (T) new PracticeReminderWorker_AssistedFactory() {
            @Override
            public PracticeReminderWorker create(Context appContext6,
                WorkerParameters workerParams6) {
              // Twelve arguments, the most of any worker: the Context, the parameters and ten
              // singletons, including ExperimentPreferenceProvider.
              return new PracticeReminderWorker(appContext6, workerParams6, singletonCImpl.calvevanApiClientProvider.get(), singletonCImpl.provideAccountRepoProvider.get(), singletonCImpl.provideContentDatabaseProvider.get(), singletonCImpl.provideContentRepoProvider.get(), singletonCImpl.provideLocalContentCacheProvider.get(), singletonCImpl.provideLocalFileCacheProvider.get(), singletonCImpl.provideAnalyticsProvider.get(), singletonCImpl.provideClockProvider.get(), singletonCImpl.provideWorkManagerProvider.get(), singletonCImpl.provideExperimentPreferenceProvider.get());
            }
          };

          case 23: // xyz.calvevan.data.repo.ContentRepo 
          // ContentRepo needs Analytics and LocalContentCache, so it is built only after both,
          // each cached for later cases.
          return (T) DataConfig_ProvideContentRepoFactory.provideContentRepo(singletonCImpl.dataConfig, singletonCImpl.calvevanApiClientProvider.get(), singletonCImpl.provideContentDatabaseProvider.get(), singletonCImpl.provideLocalContentCacheProvider.get(), singletonCImpl.provideAnalyticsProvider.get(), singletonCImpl.provideClockProvider.get());

          case 24: // xyz.calvevan.data.experiments.ExperimentPreferenceProvider 
          return (T) DataConfig_ProvideExperimentPreferenceProviderFactory.provideExperimentPreferenceProvider(singletonCImpl.dataConfig, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 25: // xyz.calvevan.data.background.ProgressSyncWorker_AssistedFactory 
          return (T) new ProgressSyncWorker_AssistedFactory() {
            @Override
            public ProgressSyncWorker create(Context appContext7, WorkerParameters workerParams7) {
              // Uses NotificationManager (case 15) along with the API client, both databases, the
              // clock and Analytics.
              return new ProgressSyncWorker(appContext7, workerParams7, singletonCImpl.calvevanApiClientProvider.get(), singletonCImpl.provideContentDatabaseProvider.get(), singletonCImpl.provideAccountDatabaseProvider.get(), singletonCImpl.provideClockProvider.get(), singletonCImpl.provideAnalyticsProvider.get(), singletonCImpl.provideNotificationManagerProvider.get());
            }
          };

          case 26: // xyz.calvevan.data.background.RebuildKnowledgeBankWorker_AssistedFactory 
          return (T) new RebuildKnowledgeBankWorker_AssistedFactory() {
            @Override
            public RebuildKnowledgeBankWorker create(Context appContext8,
                WorkerParameters workerParams8) {
              return new RebuildKnowledgeBankWorker(appContext8, workerParams8, singletonCImpl.provideContentDatabaseProvider.get(), singletonCImpl.provideContentRepoProvider.get(), singletonCImpl.provideClockProvider.get());
            }
          };

          case 27: // xyz.calvevan.data.background.SyncAccountWorker_AssistedFactory 
          return (T) new SyncAccountWorker_AssistedFactory() {
            @Override
            public SyncAccountWorker create(Context appContext9, WorkerParameters workerParams9) {
              return new SyncAccountWorker(appContext9, workerParams9, singletonCImpl.calvevanApiClientProvider.get(), singletonCImpl.provideAccountRepoProvider.get(), singletonCImpl.provideClockProvider.get());
            }
          };

          case 28: // xyz.calvevan.data.background.UpdateFirebaseTokenWorker_AssistedFactory 
          return (T) new UpdateFirebaseTokenWorker_AssistedFactory() {
            @Override
            public UpdateFirebaseTokenWorker create(Context appContext10,
                WorkerParameters workerParams10) {
              return new UpdateFirebaseTokenWorker(appContext10, workerParams10, singletonCImpl.provideAccountRepoProvider.get(), singletonCImpl.provideClockProvider.get());
            }
          };

          case 29: // xyz.calvevan.app.background.WidgetsUpdateWorker_AssistedFactory 
          return (T) new WidgetsUpdateWorker_AssistedFactory() {
            @Override
            public WidgetsUpdateWorker create(Context appContext11,
                WorkerParameters workerParams11) {
              // Takes only the Context and WorkerParameters; no singleton is read.
              return new WidgetsUpdateWorker(appContext11, workerParams11);
            }
          };

          case 30: // xyz.calvevan.components.caches.AvatarPartsCache 
          return (T) CacheConfig_ProvideAvatarPartsCacheFactory.provideAvatarPartsCache(singletonCImpl.cacheConfig, singletonCImpl.provideAccountDatabaseProvider.get(), singletonCImpl.provideAccountRepoProvider.get());

          case 31: // xyz.calvevan.account.auth2.Auth2Repository 
          // Auth2Repository receives both credential managers, case 9 and case 32, along with
          // cookie storage, DataCleaner and the API client. That API client was itself built with
          // the same case 9 manager instance.
          return (T) Auth2Config_ProvideAuthRepoFactory.provideAuthRepo(singletonCImpl.auth2Config, singletonCImpl.provideApiCredentialsManagerProvider.get(), singletonCImpl.provideLegacyApiCredentialsManagerProvider.get(), singletonCImpl.cookieStorageProvider.get(), singletonCImpl.provideDataCleanerProvider.get(), singletonCImpl.calvevanApiClientProvider.get(), singletonCImpl.provideAnalyticsProvider.get(), singletonCImpl.provideClockProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 32: // xyz.calvevan.account.auth2.LegacyApiCredentialsManager 
          return (T) Auth2Config_ProvideLegacyApiCredentialsManagerFactory.provideLegacyApiCredentialsManager(singletonCImpl.auth2Config, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 33: // xyz.calvevan.util.content.DataCleaner 
          // DataCleaner receives both databases.
          return (T) DataConfig_ProvideDataCleanerFactory.provideDataCleaner(singletonCImpl.dataConfig, singletonCImpl.provideContentDatabaseProvider.get(), singletonCImpl.provideAccountDatabaseProvider.get());

          case 34: // xyz.calvevan.data.tools.DataPreferenceProvider 
          return (T) DataConfig_ProvideDataPreferenceProviderFactory.provideDataPreferenceProvider(singletonCImpl.dataConfig, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 35: // xyz.calvevan.data.repo.ChallengeRepo 
          return (T) DataConfig_ProvideChallengeRepoFactory.provideChallengeRepo(singletonCImpl.dataConfig, singletonCImpl.calvevanApiClientProvider.get(), singletonCImpl.provideAccountDatabaseProvider.get(), singletonCImpl.provideContentDatabaseProvider.get(), singletonCImpl.provideLocalFileCacheProvider.get(), singletonCImpl.provideWorkManagerProvider.get(), singletonCImpl.provideClockProvider.get());

          case 36: // xyz.calvevan.app.data.SyncRepo 
          // SyncRepo needs Auth2Repository, so its first get() can build the whole chain of case
          // 31 plus UpgradeService and PreferenceProvider.
          return (T) AppConfig_ProvideSyncRepoFactory.provideSyncRepo(singletonCImpl.appConfig, singletonCImpl.calvevanApiClientProvider.get(), singletonCImpl.provideAuthRepoProvider.get(), singletonCImpl.provideWorkManagerProvider.get(), singletonCImpl.provideContentDatabaseProvider.get(), singletonCImpl.provideAccountDatabaseProvider.get(), singletonCImpl.provideUpgradeServiceProvider.get(), singletonCImpl.providePreferenceProvider.get(), singletonCImpl.provideClockProvider.get());

          case 37: // xyz.calvevan.app.data.util.UpgradeService 
          return (T) DbConfig_ProvideUpgradeServiceFactory.provideUpgradeService(singletonCImpl.dbConfig, singletonCImpl.provideContentDatabaseProvider.get(), singletonCImpl.provideAccountDatabaseProvider.get(), singletonCImpl.provideClockProvider.get());

          case 38: // xyz.calvevan.app.data.db.PreferenceProvider 
          return (T) DbConfig_ProvidePreferenceProviderFactory.providePreferenceProvider(singletonCImpl.dbConfig, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 39: // xyz.calvevan.data.repo.MapRepo 
          return (T) DataConfig_ProvideMapRepoFactory.provideMapRepo(singletonCImpl.dataConfig, singletonCImpl.provideContentDatabaseProvider.get());

          case 40: // xyz.calvevan.data.tools.SuperMemo 
          // SuperMemo depends only on the clock, and LearningSessionViewModel is the only view
          // model it is passed to.
          return (T) AppConfig_ProvideSuperMemoFactory.provideSuperMemo(singletonCImpl.appConfig, singletonCImpl.provideClockProvider.get());

          case 41: // xyz.calvevan.data.engine.LearningEngine 
          // LearningEngine needs ActivityRepo (case 42) and CertificationUpdateService, so its
          // first get() builds both if they do not yet exist.
          return (T) DataConfig_ProvideLearningEngineFactory.provideLearningEngine(singletonCImpl.dataConfig, singletonCImpl.provideContentDatabaseProvider.get(), singletonCImpl.provideAccountDatabaseProvider.get(), singletonCImpl.provideContentRepoProvider.get(), singletonCImpl.provideActivityRepoProvider.get(), singletonCImpl.provideClockProvider.get(), singletonCImpl.provideCertificationUpdateServiceProvider.get());

          case 42: // xyz.calvevan.data.repo.ActivityRepo 
          return (T) DataConfig_ProvideActivityRepoFactory.provideActivityRepo(singletonCImpl.dataConfig, singletonCImpl.calvevanApiClientProvider.get(), singletonCImpl.provideAccountDatabaseProvider.get(), singletonCImpl.provideClockProvider.get());

          // Ids outside 0 to 42 are never assigned by initialize or initialize2.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
