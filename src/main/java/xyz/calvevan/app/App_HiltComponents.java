/*
 * Declares the Dagger component tree that Hilt uses to inject the app, from one application-wide
 * root down to per-view components. SingletonC is the only top-level @Component, and every other
 * nested class is a @Subcomponent. Each subcomponent is reachable only through one of the builder
 * modules at the bottom, which names its child in subcomponents and binds that child's Builder to
 * Hilt's generic builder type. The chain runs SingletonC to ActivityRetainedC and ServiceC,
 * ActivityRetainedC to ActivityC and ViewModelC, ActivityC to FragmentC and ViewC, and FragmentC
 * to ViewWithFragmentC. Hilt's component managers get each builder through entry point interfaces
 * the parent implements, so a child can only be built after its parent exists. ViewModel support
 * is split between two levels: ActivityRetainedC holds each ViewModel's KeyModule, and ViewModelC
 * holds the matching BindsModule.
 */
package xyz.calvevan.app;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

import xyz.calvevan.account.config.Auth2Config;
import xyz.calvevan.app.background.DeviceBroadcast_GeneratedInjector;
import xyz.calvevan.app.background.CalvevanRemoteNotificationService_GeneratedInjector;
import xyz.calvevan.app.background.StampWeekWidgetUpdateReceiver_GeneratedInjector;
import xyz.calvevan.app.background.WidgetsUpdateWorker_HiltModule;
import xyz.calvevan.app.config.ApiConfig;
import xyz.calvevan.app.config.AppConfig;
import xyz.calvevan.app.config.CacheConfig;
import xyz.calvevan.app.config.DbConfig;
import xyz.calvevan.app.navigation.MainNavigationViewModel_HiltModules;
import xyz.calvevan.app.onboarding.AccountMigrationViewModel_HiltModules;
import xyz.calvevan.app.onboarding.InitialDataSyncViewModel_HiltModules;
import xyz.calvevan.app.onboarding.LandingPageViewModel_HiltModules;
import xyz.calvevan.app.ui.cohort.CohortFeedViewModel_HiltModules;
import xyz.calvevan.app.ui.cohort.CohortPageViewModel_HiltModules;
import xyz.calvevan.app.ui.experiments.koins.DayRewardViewModel_HiltModules;
import xyz.calvevan.app.ui.experiments.koins.KoinBalanceViewModel_HiltModules;
import xyz.calvevan.app.ui.experiments.koins.SmartSessionTileUnlockModalViewModel_HiltModules;
import xyz.calvevan.app.ui.experiments.koins.TileUnlockModalViewModel_HiltModules;
import xyz.calvevan.app.ui.experiments.news.DailyChallengeNewsViewModel_HiltModules;
import xyz.calvevan.app.ui.experiments.news.FeaturedLearnerViewModel_HiltModules;
import xyz.calvevan.app.ui.experiments.news.InTheNewsViewModel_HiltModules;
import xyz.calvevan.app.ui.experiments.news.LearningStatsViewModel_HiltModules;
import xyz.calvevan.app.ui.experiments.news.WhatsNewViewModel_HiltModules;
import xyz.calvevan.app.ui.experiments.score.ScoreDetailsScreenViewModel_HiltModules;
import xyz.calvevan.app.ui.map.HomeMapViewModel_HiltModules;
import xyz.calvevan.app.ui.map.SmartSessionButtonViewModel_HiltModules;
import xyz.calvevan.app.ui.map.sessionButtons.CertificationButtonsViewModel_HiltModules;
import xyz.calvevan.app.ui.map.shelf.PathShelfViewModel_HiltModules;
import xyz.calvevan.app.ui.mocks.MockTilePlacerViewModel_HiltModules;
import xyz.calvevan.app.ui.mocks.resultScreens.SessionCompleteMockViewModel_HiltModules;
import xyz.calvevan.app.ui.mocks.resultScreens.TileCompleteMockViewModel_HiltModules;
import xyz.calvevan.app.ui.notification.NotificationViewModel_HiltModules;
import xyz.calvevan.app.ui.profile.KnowledgeBankScreenViewModel_HiltModules;
import xyz.calvevan.app.ui.profile.PathwayProgressViewModel_HiltModules;
import xyz.calvevan.app.ui.profile.ProfileHeaderViewModel_HiltModules;
import xyz.calvevan.app.ui.profile.ProfileKnowledgeBankViewModel_HiltModules;
import xyz.calvevan.app.ui.profile.ProfileMemoryPredictionViewModel_HiltModules;
import xyz.calvevan.app.ui.profile.ProfileStampHistoryViewModel_HiltModules;
import xyz.calvevan.app.ui.profile.ProfileStatsViewModel_HiltModules;
import xyz.calvevan.app.ui.profile.certification.AddCertificationViewModel_HiltModules;
import xyz.calvevan.app.ui.profile.certification.CertificationDetailsViewModel_HiltModules;
import xyz.calvevan.app.ui.profile.certification.GradePredictionWidgetViewModel_HiltModules;
import xyz.calvevan.app.ui.profile.certification.PacePredictionWidgetViewModel_HiltModules;
import xyz.calvevan.app.ui.profile.certification.ProfileCertificationViewModel_HiltModules;
import xyz.calvevan.app.ui.result.HowWhyResultViewModel_HiltModules;
import xyz.calvevan.app.ui.session.LearningSessionViewModel_HiltModules;
import xyz.calvevan.app.ui.settings.ActivityLogViewModel_HiltModules;
import xyz.calvevan.app.ui.settings.AttachEmailViewModel_HiltModules;
import xyz.calvevan.app.ui.settings.EditsViewModel_HiltModules;
import xyz.calvevan.app.ui.settings.ExtendedSettingsViewModel_HiltModules;
import xyz.calvevan.app.ui.settings.ManageTeamViewModel_HiltModules;
import xyz.calvevan.app.ui.settings.PathwayProgressDebugViewModel_HiltModules;
import xyz.calvevan.app.ui.settings.ProgressLogViewModel_HiltModules;
import xyz.calvevan.app.ui.settings.SettingsViewModel_HiltModules;
import xyz.calvevan.app.ui.settings.parts.GoogleLoginPageViewModel_HiltModules;
import xyz.calvevan.app.ui.settings.parts.GuestAccountViewModel_HiltModules;
import xyz.calvevan.app.ui.settings.parts.MagicLinkViewModel2_HiltModules;
import xyz.calvevan.app.ui.widget.StampWidgetModel;
import xyz.calvevan.components.challenge.DailyChallengeLeaderboardViewModel_HiltModules;
import xyz.calvevan.components.challenge.DailyChallengeViewModel_HiltModules;
import xyz.calvevan.components.experiment.CalvevanScoreViewModel_HiltModules;
import xyz.calvevan.components.knowledgeBank.KnowledgeBankViewModel_HiltModules;
import xyz.calvevan.components.media.audio.AudioPlayerService_GeneratedInjector;
import xyz.calvevan.components.modals.AcceptTeamInviteModalViewModel_HiltModules;
import xyz.calvevan.components.modals.RateAppModalViewModel_HiltModules;
import xyz.calvevan.components.profile.EditHandleViewModel_HiltModules;
import xyz.calvevan.components.profile.ProfileCustomizationViewModel_HiltModules;
import xyz.calvevan.components.profile.StreakHistoryViewModel_HiltModules;
import xyz.calvevan.components.reviews.ActiveRecallPlusViewModel_HiltModules;
import xyz.calvevan.components.screens.preview.OrbPreviewViewModel_HiltModules;
import xyz.calvevan.components.session.TaskSession3ViewModel_HiltModules;
import xyz.calvevan.components.session.sessionBars.TaskSessionBar3ViewModel_HiltModules;
import xyz.calvevan.components.session.sessionTasks.SessionTaskCompletionUiViewModel_HiltModules;
import xyz.calvevan.components.session.sessionTasks.SessionTaskPracticeReminderUiViewModel_HiltModules;
import xyz.calvevan.components.session.sessionTasks.SessionTaskStampEarnedUiViewModel_HiltModules;
import xyz.calvevan.components.session.sessionTasks.SessionTaskTileCompletionUIViewModel_HiltModules;
import xyz.calvevan.components.session.shelf.FontSizeModifierViewModel_HiltModules;
import xyz.calvevan.components.session.shelf.SuggestEditViewModel_HiltModules;
import xyz.calvevan.data.background.AlarmTriggeredReceiver_GeneratedInjector;
import xyz.calvevan.data.background.CacheFeatureImagesWorker_HiltModule;
import xyz.calvevan.data.background.CertificationUpdateWorker_HiltModule;
import xyz.calvevan.data.background.DirectoryUpdateWorker_HiltModule;
import xyz.calvevan.data.background.EnsurePracticeReminderWorker_HiltModule;
import xyz.calvevan.data.background.FileCacheCleanupWorker_HiltModule;
import xyz.calvevan.data.background.PracticeReminderWorker_HiltModule;
import xyz.calvevan.data.background.ProgressSyncWorker_HiltModule;
import xyz.calvevan.data.background.RebuildKnowledgeBankWorker_HiltModule;
import xyz.calvevan.data.background.SyncAccountWorker_HiltModule;
import xyz.calvevan.data.background.UpdateFirebaseTokenWorker_HiltModule;
import xyz.calvevan.data.config.DataConfig;

/**
 * Holds no state and no logic; it only groups the component and module declarations so Dagger can
 * read their annotations. MainActivity_GeneratedInjector, App_GeneratedInjector and
 * MainActivityViewModel_HiltModules are not imported, so Java resolves them from this same
 * package.
 */
public final class App_HiltComponents {
  /**
   * Private so the holder is never instantiated; only its nested types are used.
   */
  private App_HiltComponents() {
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Hilt's view manager gets this builder through FragmentC's
     * ViewWithFragmentComponentBuilderEntryPoint. It asks for the generic
     * ViewWithFragmentComponentBuilder, which ViewWithFragmentCBuilderModule maps to this type.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  @Subcomponent(modules = ViewWithFragmentCBuilderModule.class)
  @FragmentScoped
  public abstract static class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    /**
     * Requested through ActivityC's FragmentComponentBuilderEntryPoint as the
     * FragmentComponentBuilder bound in FragmentCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Reached through ActivityC's ViewComponentBuilderEntryPoint, via the ViewComponentBuilder
     * binding in ViewCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Each BindsModule maps one ViewModel class into the map keyed by class that
   * HiltViewModelFactory reads, and HiltWrapper_HiltViewModelFactory_ViewModelModule declares that
   * map. ViewModelFactoriesEntryPoint is how the factory pulls the map out of a built component.
   * The entries pair one to one, in the same order, with the KeyModules in ActivityRetainedC. The
   * key tells the factory a ViewModel is handled by Hilt, and the binding here constructs it. A
   * ViewModel added to only one list leaves the factory unable to create it.
   */
  @Subcomponent(
      modules = {
          AcceptTeamInviteModalViewModel_HiltModules.BindsModule.class,
          AccountMigrationViewModel_HiltModules.BindsModule.class,
          ActiveRecallPlusViewModel_HiltModules.BindsModule.class,
          ActivityLogViewModel_HiltModules.BindsModule.class,
          AddCertificationViewModel_HiltModules.BindsModule.class,
          AttachEmailViewModel_HiltModules.BindsModule.class,
          CertificationButtonsViewModel_HiltModules.BindsModule.class,
          CertificationDetailsViewModel_HiltModules.BindsModule.class,
          CohortFeedViewModel_HiltModules.BindsModule.class,
          CohortPageViewModel_HiltModules.BindsModule.class,
          DailyChallengeLeaderboardViewModel_HiltModules.BindsModule.class,
          DailyChallengeNewsViewModel_HiltModules.BindsModule.class,
          DailyChallengeViewModel_HiltModules.BindsModule.class,
          DayRewardViewModel_HiltModules.BindsModule.class,
          EditHandleViewModel_HiltModules.BindsModule.class,
          EditsViewModel_HiltModules.BindsModule.class,
          ExtendedSettingsViewModel_HiltModules.BindsModule.class,
          FeaturedLearnerViewModel_HiltModules.BindsModule.class,
          FontSizeModifierViewModel_HiltModules.BindsModule.class,
          GoogleLoginPageViewModel_HiltModules.BindsModule.class,
          GradePredictionWidgetViewModel_HiltModules.BindsModule.class,
          GuestAccountViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeMapViewModel_HiltModules.BindsModule.class,
          HowWhyResultViewModel_HiltModules.BindsModule.class,
          InTheNewsViewModel_HiltModules.BindsModule.class,
          InitialDataSyncViewModel_HiltModules.BindsModule.class,
          CalvevanScoreViewModel_HiltModules.BindsModule.class,
          KnowledgeBankScreenViewModel_HiltModules.BindsModule.class,
          KnowledgeBankViewModel_HiltModules.BindsModule.class,
          KoinBalanceViewModel_HiltModules.BindsModule.class,
          LandingPageViewModel_HiltModules.BindsModule.class,
          LearningSessionViewModel_HiltModules.BindsModule.class,
          LearningStatsViewModel_HiltModules.BindsModule.class,
          MagicLinkViewModel2_HiltModules.BindsModule.class,
          MainActivityViewModel_HiltModules.BindsModule.class,
          MainNavigationViewModel_HiltModules.BindsModule.class,
          ManageTeamViewModel_HiltModules.BindsModule.class,
          MockTilePlacerViewModel_HiltModules.BindsModule.class,
          NotificationViewModel_HiltModules.BindsModule.class,
          OrbPreviewViewModel_HiltModules.BindsModule.class,
          PacePredictionWidgetViewModel_HiltModules.BindsModule.class,
          PathShelfViewModel_HiltModules.BindsModule.class,
          PathwayProgressDebugViewModel_HiltModules.BindsModule.class,
          PathwayProgressViewModel_HiltModules.BindsModule.class,
          ProfileCertificationViewModel_HiltModules.BindsModule.class,
          ProfileCustomizationViewModel_HiltModules.BindsModule.class,
          ProfileHeaderViewModel_HiltModules.BindsModule.class,
          ProfileKnowledgeBankViewModel_HiltModules.BindsModule.class,
          ProfileMemoryPredictionViewModel_HiltModules.BindsModule.class,
          ProfileStampHistoryViewModel_HiltModules.BindsModule.class,
          ProfileStatsViewModel_HiltModules.BindsModule.class,
          ProgressLogViewModel_HiltModules.BindsModule.class,
          RateAppModalViewModel_HiltModules.BindsModule.class,
          ScoreDetailsScreenViewModel_HiltModules.BindsModule.class,
          SessionCompleteMockViewModel_HiltModules.BindsModule.class,
          SessionTaskCompletionUiViewModel_HiltModules.BindsModule.class,
          SessionTaskPracticeReminderUiViewModel_HiltModules.BindsModule.class,
          SessionTaskStampEarnedUiViewModel_HiltModules.BindsModule.class,
          SessionTaskTileCompletionUIViewModel_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class,
          SmartSessionButtonViewModel_HiltModules.BindsModule.class,
          SmartSessionTileUnlockModalViewModel_HiltModules.BindsModule.class,
          StreakHistoryViewModel_HiltModules.BindsModule.class,
          SuggestEditViewModel_HiltModules.BindsModule.class,
          TaskSession3ViewModel_HiltModules.BindsModule.class,
          TaskSessionBar3ViewModel_HiltModules.BindsModule.class,
          TileCompleteMockViewModel_HiltModules.BindsModule.class,
          TileUnlockModalViewModel_HiltModules.BindsModule.class,
          WhatsNewViewModel_HiltModules.BindsModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // Fetched from ActivityRetainedC through ViewModelCBuilderModule. HiltViewModelFactory builds
    // one ViewModelC for each ViewModel it creates, so @ViewModelScoped bindings live exactly as
    // long as that single ViewModel.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent, MainActivity_GeneratedInjector {
    // Obtained from ActivityRetainedC's ActivityComponentBuilderEntryPoint. A new ActivityC is
    // built for each activity instance, while its parent survives configuration changes.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Parent of ActivityC and ViewModelC, through ActivityCBuilderModule and
   * ViewModelCBuilderModule. Because ViewModelC hangs here rather than under ActivityC, a
   * ViewModel cannot receive activity-scoped objects and can outlive a recreated activity. Each
   * KeyModule adds its ViewModel class to the key set the factory checks before creating a
   * ViewModel. The lifecycle module supplies the retained lifecycle that scoped objects here can
   * observe.
   */
  @Subcomponent(
      modules = {
          AcceptTeamInviteModalViewModel_HiltModules.KeyModule.class,
          AccountMigrationViewModel_HiltModules.KeyModule.class,
          ActiveRecallPlusViewModel_HiltModules.KeyModule.class,
          ActivityLogViewModel_HiltModules.KeyModule.class,
          AddCertificationViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          AttachEmailViewModel_HiltModules.KeyModule.class,
          CertificationButtonsViewModel_HiltModules.KeyModule.class,
          CertificationDetailsViewModel_HiltModules.KeyModule.class,
          CohortFeedViewModel_HiltModules.KeyModule.class,
          CohortPageViewModel_HiltModules.KeyModule.class,
          DailyChallengeLeaderboardViewModel_HiltModules.KeyModule.class,
          DailyChallengeNewsViewModel_HiltModules.KeyModule.class,
          DailyChallengeViewModel_HiltModules.KeyModule.class,
          DayRewardViewModel_HiltModules.KeyModule.class,
          EditHandleViewModel_HiltModules.KeyModule.class,
          EditsViewModel_HiltModules.KeyModule.class,
          ExtendedSettingsViewModel_HiltModules.KeyModule.class,
          FeaturedLearnerViewModel_HiltModules.KeyModule.class,
          FontSizeModifierViewModel_HiltModules.KeyModule.class,
          GoogleLoginPageViewModel_HiltModules.KeyModule.class,
          GradePredictionWidgetViewModel_HiltModules.KeyModule.class,
          GuestAccountViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          HomeMapViewModel_HiltModules.KeyModule.class,
          HowWhyResultViewModel_HiltModules.KeyModule.class,
          InTheNewsViewModel_HiltModules.KeyModule.class,
          InitialDataSyncViewModel_HiltModules.KeyModule.class,
          CalvevanScoreViewModel_HiltModules.KeyModule.class,
          KnowledgeBankScreenViewModel_HiltModules.KeyModule.class,
          KnowledgeBankViewModel_HiltModules.KeyModule.class,
          KoinBalanceViewModel_HiltModules.KeyModule.class,
          LandingPageViewModel_HiltModules.KeyModule.class,
          LearningSessionViewModel_HiltModules.KeyModule.class,
          LearningStatsViewModel_HiltModules.KeyModule.class,
          MagicLinkViewModel2_HiltModules.KeyModule.class,
          MainActivityViewModel_HiltModules.KeyModule.class,
          MainNavigationViewModel_HiltModules.KeyModule.class,
          ManageTeamViewModel_HiltModules.KeyModule.class,
          MockTilePlacerViewModel_HiltModules.KeyModule.class,
          NotificationViewModel_HiltModules.KeyModule.class,
          OrbPreviewViewModel_HiltModules.KeyModule.class,
          PacePredictionWidgetViewModel_HiltModules.KeyModule.class,
          PathShelfViewModel_HiltModules.KeyModule.class,
          PathwayProgressDebugViewModel_HiltModules.KeyModule.class,
          PathwayProgressViewModel_HiltModules.KeyModule.class,
          ProfileCertificationViewModel_HiltModules.KeyModule.class,
          ProfileCustomizationViewModel_HiltModules.KeyModule.class,
          ProfileHeaderViewModel_HiltModules.KeyModule.class,
          ProfileKnowledgeBankViewModel_HiltModules.KeyModule.class,
          ProfileMemoryPredictionViewModel_HiltModules.KeyModule.class,
          ProfileStampHistoryViewModel_HiltModules.KeyModule.class,
          ProfileStatsViewModel_HiltModules.KeyModule.class,
          ProgressLogViewModel_HiltModules.KeyModule.class,
          RateAppModalViewModel_HiltModules.KeyModule.class,
          ScoreDetailsScreenViewModel_HiltModules.KeyModule.class,
          SessionCompleteMockViewModel_HiltModules.KeyModule.class,
          SessionTaskCompletionUiViewModel_HiltModules.KeyModule.class,
          SessionTaskPracticeReminderUiViewModel_HiltModules.KeyModule.class,
          SessionTaskStampEarnedUiViewModel_HiltModules.KeyModule.class,
          SessionTaskTileCompletionUIViewModel_HiltModules.KeyModule.class,
          SettingsViewModel_HiltModules.KeyModule.class,
          SmartSessionButtonViewModel_HiltModules.KeyModule.class,
          SmartSessionTileUnlockModalViewModel_HiltModules.KeyModule.class,
          StreakHistoryViewModel_HiltModules.KeyModule.class,
          SuggestEditViewModel_HiltModules.KeyModule.class,
          TaskSession3ViewModel_HiltModules.KeyModule.class,
          TaskSessionBar3ViewModel_HiltModules.KeyModule.class,
          TileCompleteMockViewModel_HiltModules.KeyModule.class,
          TileUnlockModalViewModel_HiltModules.KeyModule.class,
          WhatsNewViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    // Requested through SingletonC's ActivityRetainedComponentBuilderEntryPoint. The
    // ActivityRetainedLifecycleEntryPoint on this component lets Hilt reach the retained lifecycle
    // so it can signal when that lifecycle ends.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent, CalvevanRemoteNotificationService_GeneratedInjector, AudioPlayerService_GeneratedInjector {
    /**
     * Fetched through SingletonC's ServiceComponentBuilderEntryPoint as the
     * ServiceComponentBuilder bound in ServiceCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          ApiConfig.class,
          AppConfig.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          ApplicationContextModule.class,
          Auth2Config.class,
          CacheConfig.class,
          CacheFeatureImagesWorker_HiltModule.class,
          CertificationUpdateWorker_HiltModule.class,
          DataConfig.class,
          DbConfig.class,
          DirectoryUpdateWorker_HiltModule.class,
          EnsurePracticeReminderWorker_HiltModule.class,
          FileCacheCleanupWorker_HiltModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          PracticeReminderWorker_HiltModule.class,
          ProgressSyncWorker_HiltModule.class,
          RebuildKnowledgeBankWorker_HiltModule.class,
          SyncAccountWorker_HiltModule.class,
          UpdateFirebaseTokenWorker_HiltModule.class,
          WidgetsUpdateWorker_HiltModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent, App_GeneratedInjector, DeviceBroadcast_GeneratedInjector, StampWeekWidgetUpdateReceiver_GeneratedInjector, StampWidgetModel.StampWidgetModelEntrypoint, AlarmTriggeredReceiver_GeneratedInjector {
  }

  /**
   * Declares ViewWithFragmentC as a child of the component that installs this module, which is
   * FragmentC.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Lets Hilt ask for the generic ViewWithFragmentComponentBuilder and get this child's builder.
     * Dagger derives the implementation from the binding alone.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Makes FragmentC a child of ActivityC, the only component listing this module.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Maps FragmentC.Builder to the FragmentComponentBuilder type that Hilt's fragment manager
     * requests.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Makes ViewC a child of ActivityC; since FragmentC does not install this module,
   * fragment-hosted views use ViewWithFragmentC instead.
   */
  @Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Maps ViewC.Builder to the ViewComponentBuilder type that Hilt's view manager requests.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC, not ActivityC, which is what places ViewModels at the retained
   * level.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * HiltViewModelFactory asks for ViewModelComponentBuilder; this binding hands it
     * ViewModelC.Builder, so each ViewModel gets a fresh ViewModelC.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC, making ActivityC its child.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Maps ActivityC.Builder to the ActivityComponentBuilder type returned by ActivityRetainedC's
     * builder entry point.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed by SingletonC, linking the root to the retained level.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Maps ActivityRetainedC.Builder to the ActivityRetainedComponentBuilder type that
     * SingletonC's entry point exposes.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed by SingletonC, so services hang directly off the root with no retained or activity
   * level between.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Maps ServiceC.Builder to the ServiceComponentBuilder type that Hilt's service manager
     * requests.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
