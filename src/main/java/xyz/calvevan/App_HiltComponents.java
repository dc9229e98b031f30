/*
 * Declares the Dagger component tree that Hilt builds for the app. The @Singleton root holds the
 * config modules, the worker modules and builder modules for two children: a service-level
 * component and an activity-retained component. Each parent reaches a child through a small module
 * whose subcomponents attribute registers the child and whose @Binds exposes the child's builder
 * under Hilt's generic builder type. The retained component parents the ViewModel and activity
 * components, the activity component parents the view and fragment components, and the fragment
 * component parents the view-with-fragment component. The generated injector interfaces each
 * component implements decide which level injects which Android class.
 */
package xyz.calvevan;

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
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

import xyz.calvevan.background.AddItemWorker_HiltModule;
import xyz.calvevan.background.AlarmTriggeredReceiver_GeneratedInjector;
import xyz.calvevan.background.AudioPlayerService_GeneratedInjector;
import xyz.calvevan.background.DeviceBroadcast_GeneratedInjector;
import xyz.calvevan.background.EnsureAudioOfflineWorker_HiltModule;
import xyz.calvevan.background.EnsurePracticeReminderWorker_HiltModule;
import xyz.calvevan.background.CalvevanRemoteNotificationService_GeneratedInjector;
import xyz.calvevan.background.MakeOfflineWorker_HiltModule;
import xyz.calvevan.background.PracticeReminderWorker_HiltModule;
import xyz.calvevan.background.PrecacheSessionImagesWorker_HiltModule;
import xyz.calvevan.background.SendBufferedApiRequestsWorker_HiltModule;
import xyz.calvevan.background.StreakFreezeWorker_HiltModule;
import xyz.calvevan.background.SyncWorker_HiltModule;
import xyz.calvevan.background.TestNotificationsWorker_HiltModule;
import xyz.calvevan.background.UpdateFirebaseTokenWorker_HiltModule;
import xyz.calvevan.config.ApiConfig;
import xyz.calvevan.config.AppConfig;
import xyz.calvevan.config.DatabaseConfig;
import xyz.calvevan.ui.NavGraphViewModel_HiltModules;
import xyz.calvevan.ui.NavViewModel_HiltModules;
import xyz.calvevan.ui.browse.TileContentBrowserVieModel_HiltModules;
import xyz.calvevan.ui.challenge.DailyChallengeLeaderboardViewModel_HiltModules;
import xyz.calvevan.ui.challenge.DailyChallengeViewModel_HiltModules;
import xyz.calvevan.ui.common.PracticeReminderViewModel_HiltModules;
import xyz.calvevan.ui.edits.EditsViewModel_HiltModules;
import xyz.calvevan.ui.home.EnsurePracticeReminderViewModel_HiltModules;
import xyz.calvevan.ui.home.HomeNotificationsViewModel_HiltModules;
import xyz.calvevan.ui.home.HomeViewModel_HiltModules;
import xyz.calvevan.ui.landing.NewPathwayViewModel_HiltModules;
import xyz.calvevan.ui.learn.info.RatingViewModel_HiltModules;
import xyz.calvevan.ui.learn.info.SurpassableSessionBlockViewModel_HiltModules;
import xyz.calvevan.ui.learn.sheets.ReviewHintViewModel_HiltModules;
import xyz.calvevan.ui.learn.sheets.SuggestEditViewModel_HiltModules;
import xyz.calvevan.ui.learn.v3.SessionViewModel_HiltModules;
import xyz.calvevan.ui.onboard.OnboardingMainFlowViewModel_HiltModules;
import xyz.calvevan.ui.prepost.PrePostTestViewModel_HiltModules;
import xyz.calvevan.ui.profile.AnonymousAccountViewModel_HiltModules;
import xyz.calvevan.ui.profile.AvatarCustomizationViewModel_HiltModules;
import xyz.calvevan.ui.profile.DebugViewModel_HiltModules;
import xyz.calvevan.ui.profile.EconomyTransactionsViewModel_HiltModules;
import xyz.calvevan.ui.profile.LoadPathwaysViewModel_HiltModules;
import xyz.calvevan.ui.profile.MagicLinkViewModel_HiltModules;
import xyz.calvevan.ui.profile.ProfileViewModel_HiltModules;
import xyz.calvevan.ui.profile.PublicProfileViewModel_HiltModules;
import xyz.calvevan.ui.settings.ComunicationViewModel_HiltModules;
import xyz.calvevan.ui.settings.SettingsViewModel_HiltModules;
import xyz.calvevan.ui.store.StoreOfKnowledgeViewModel_HiltModules;
import xyz.calvevan.ui.streak.StreakViewModel_HiltModules;
import xyz.calvevan.ui.sync.SyncViewModel_HiltModules;
import xyz.calvevan.ui.vote.VoteViewModel_HiltModules;

/**
 * Holds only nested types and acts purely as a namespace for the component and module classes.
 */
public final class App_HiltComponents {
  /**
   * Private so the outer class is never instantiated; nothing in the tree needs an instance of it.
   */
  private App_HiltComponents() {
  }

  /**
   * Registers ViewWithFragmentC as a child of whichever component installs this module. FragmentC
   * installs it, so a view-with-fragment component can only be built inside a fragment component
   * and sees fragment, activity and higher bindings.
   */
  @Module(
      subcomponents = App_HiltComponents.ViewWithFragmentC.class
  )
  abstract interface ViewWithFragmentCBuilderModule {
    /**
     * Lets Hilt's view manager ask for the library type ViewWithFragmentComponentBuilder and
     * receive ViewWithFragmentC's generated builder; Dagger links the two types, so no
     * implementation is written.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installs no modules of its own, so every binding it offers is inherited from FragmentC and
   * that component's ancestors.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Builder for this subcomponent.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Declares FragmentC as a child of the component that installs this module, which is ActivityC;
   * this is what places fragments below activities in the tree.
   */
  @Module(
      subcomponents = App_HiltComponents.FragmentC.class
  )
  abstract interface FragmentCBuilderModule {
    /**
     * Exposes FragmentC's generated builder as Hilt's FragmentComponentBuilder, which
     * FragmentComponentManager obtains through the FragmentComponentBuilderEntryPoint that
     * ActivityC implements.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installs the view-with-fragment builder module and so becomes the parent of ViewWithFragmentC.
   * Its entry-point interfaces let Hilt fetch the fragment's default ViewModel factory and the
   * builder for views that carry fragment bindings.
   */
  @Subcomponent(
      modules = App_HiltComponents.ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    /**
     * Builder for this subcomponent.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Registers ViewC under the installing component, ActivityC, so plain views see activity and
   * higher bindings but nothing from FragmentC.
   */
  @Module(
      subcomponents = App_HiltComponents.ViewC.class
  )
  abstract interface ViewCBuilderModule {
    /**
     * Binds ViewC's generated builder to Hilt's ViewComponentBuilder, which ViewComponentManager
     * requests through the ViewComponentBuilderEntryPoint that ActivityC implements.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Like ViewWithFragmentC, it adds no modules, so views injected through it only see bindings
   * inherited from the activity level and above.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Builder for this subcomponent.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Registers ViewModelC under ActivityRetainedC, the component that installs this module, so
   * ViewModels see retained-level and singleton bindings but none from ActivityC.
   */
  @Module(
      subcomponents = App_HiltComponents.ViewModelC.class
  )
  abstract interface ViewModelCBuilderModule {
    /**
     * Makes the generated builder available as ViewModelComponentBuilder, which
     * HiltViewModelFactory uses to build a ViewModelC for each ViewModel it creates.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Each BindsModule puts its ViewModel into a map keyed by the ViewModel's class-name string, and
   * the ViewModelFactoriesEntryPoint lets the factory read that map. The ViewModels listed here
   * are the same ones whose KeyModule sits in ActivityRetainedC, so adding a ViewModel means
   * adding one module to each list.
   */
  @Subcomponent(
      modules = {
          AnonymousAccountViewModel_HiltModules.BindsModule.class,
          AvatarCustomizationViewModel_HiltModules.BindsModule.class,
          ComunicationViewModel_HiltModules.BindsModule.class,
          DailyChallengeLeaderboardViewModel_HiltModules.BindsModule.class,
          DailyChallengeViewModel_HiltModules.BindsModule.class,
          DebugViewModel_HiltModules.BindsModule.class,
          EconomyTransactionsViewModel_HiltModules.BindsModule.class,
          EditsViewModel_HiltModules.BindsModule.class,
          EnsurePracticeReminderViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeNotificationsViewModel_HiltModules.BindsModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          LoadPathwaysViewModel_HiltModules.BindsModule.class,
          MagicLinkViewModel_HiltModules.BindsModule.class,
          MainActivityViewModel_HiltModules.BindsModule.class,
          NavGraphViewModel_HiltModules.BindsModule.class,
          NavViewModel_HiltModules.BindsModule.class,
          NewPathwayViewModel_HiltModules.BindsModule.class,
          OnboardingMainFlowViewModel_HiltModules.BindsModule.class,
          PracticeReminderViewModel_HiltModules.BindsModule.class,
          PrePostTestViewModel_HiltModules.BindsModule.class,
          ProfileViewModel_HiltModules.BindsModule.class,
          PublicProfileViewModel_HiltModules.BindsModule.class,
          RatingViewModel_HiltModules.BindsModule.class,
          ReviewHintViewModel_HiltModules.BindsModule.class,
          SessionViewModel_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class,
          StoreOfKnowledgeViewModel_HiltModules.BindsModule.class,
          StreakViewModel_HiltModules.BindsModule.class,
          SuggestEditViewModel_HiltModules.BindsModule.class,
          SurpassableSessionBlockViewModel_HiltModules.BindsModule.class,
          SyncViewModel_HiltModules.BindsModule.class,
          TileContentBrowserVieModel_HiltModules.BindsModule.class,
          VoteViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    /**
     * Builder for this subcomponent.
     */
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Registers ActivityC as a child of ActivityRetainedC, the component that installs this module,
   * so every activity component has a retained parent.
   */
  @Module(
      subcomponents = App_HiltComponents.ActivityC.class
  )
  abstract interface ActivityCBuilderModule {
    /**
     * Binds ActivityC's generated builder to ActivityComponentBuilder, which
     * ActivityComponentManager reaches through the entry point that ActivityRetainedC implements.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Parents both FragmentC and ViewC by installing their builder modules. Because it implements
   * MainActivity_GeneratedInjector, MainActivity is injected here with activity-level bindings.
   * The other entry points hand Hilt the default ViewModel factory pieces and the fragment and
   * view builders.
   */
  @Subcomponent(
      modules = {
          App_HiltComponents.FragmentCBuilderModule.class,
          App_HiltComponents.ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent,
      MainActivity_GeneratedInjector {
    /**
     * Builder for this subcomponent.
     */
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Registers ActivityRetainedC as a child of SingletonC, which installs this module.
   */
  @Module(
      subcomponents = App_HiltComponents.ActivityRetainedC.class
  )
  abstract interface ActivityRetainedCBuilderModule {
    /**
     * Binds the generated builder to ActivityRetainedComponentBuilder, which Hilt obtains through
     * the retained-builder entry point that SingletonC implements.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Besides the two child builder modules, it installs the lifecycle and SavedStateHandle modules
   * and one KeyModule per ViewModel, each adding that ViewModel's class-name string to a set.
   * Hilt's ViewModel factory checks this set to decide whether a requested ViewModel is one it
   * creates, then builds it from ViewModelC's map, so every key here needs its matching
   * BindsModule there.
   */
  @Subcomponent(
      modules = {
          AnonymousAccountViewModel_HiltModules.KeyModule.class,
          App_HiltComponents.ActivityCBuilderModule.class,
          App_HiltComponents.ViewModelCBuilderModule.class,
          AvatarCustomizationViewModel_HiltModules.KeyModule.class,
          ComunicationViewModel_HiltModules.KeyModule.class,
          DailyChallengeLeaderboardViewModel_HiltModules.KeyModule.class,
          DailyChallengeViewModel_HiltModules.KeyModule.class,
          DebugViewModel_HiltModules.KeyModule.class,
          EconomyTransactionsViewModel_HiltModules.KeyModule.class,
          EditsViewModel_HiltModules.KeyModule.class,
          EnsurePracticeReminderViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          HomeNotificationsViewModel_HiltModules.KeyModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          LoadPathwaysViewModel_HiltModules.KeyModule.class,
          MagicLinkViewModel_HiltModules.KeyModule.class,
          MainActivityViewModel_HiltModules.KeyModule.class,
          NavGraphViewModel_HiltModules.KeyModule.class,
          NavViewModel_HiltModules.KeyModule.class,
          NewPathwayViewModel_HiltModules.KeyModule.class,
          OnboardingMainFlowViewModel_HiltModules.KeyModule.class,
          PracticeReminderViewModel_HiltModules.KeyModule.class,
          PrePostTestViewModel_HiltModules.KeyModule.class,
          ProfileViewModel_HiltModules.KeyModule.class,
          PublicProfileViewModel_HiltModules.KeyModule.class,
          RatingViewModel_HiltModules.KeyModule.class,
          ReviewHintViewModel_HiltModules.KeyModule.class,
          SessionViewModel_HiltModules.KeyModule.class,
          SettingsViewModel_HiltModules.KeyModule.class,
          StoreOfKnowledgeViewModel_HiltModules.KeyModule.class,
          StreakViewModel_HiltModules.KeyModule.class,
          SuggestEditViewModel_HiltModules.KeyModule.class,
          SurpassableSessionBlockViewModel_HiltModules.KeyModule.class,
          SyncViewModel_HiltModules.KeyModule.class,
          TileContentBrowserVieModel_HiltModules.KeyModule.class,
          VoteViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    /**
     * Builder for this subcomponent.
     */
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Registers ServiceC as a direct child of SingletonC, so services are injected outside the
   * activity branch and see only singleton-level bindings plus their own.
   */
  @Module(
      subcomponents = App_HiltComponents.ServiceC.class
  )
  abstract interface ServiceCBuilderModule {
    /**
     * Binds ServiceC's generated builder to ServiceComponentBuilder, which ServiceComponentManager
     * obtains through SingletonC's entry point; the service injectors ServiceC implements are
     * reached this way.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Implements the injectors for AudioPlayerService and CalvevanRemoteNotificationService, so both
   * are injected with service-level bindings.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent,
      AudioPlayerService_GeneratedInjector, CalvevanRemoteNotificationService_GeneratedInjector {
    /**
     * Builder for this subcomponent.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * A Component whose lifetime is the life of the application.
   *
   * @see SingletonComponent
   */
  @Singleton
  @Component(
      modules = {
          AddItemWorker_HiltModule.class,
          ApiConfig.class,
          AppConfig.class,
          App_HiltComponents.ActivityRetainedCBuilderModule.class,
          App_HiltComponents.ServiceCBuilderModule.class,
          ApplicationContextModule.class,
          DatabaseConfig.class,
          EnsureAudioOfflineWorker_HiltModule.class,
          EnsurePracticeReminderWorker_HiltModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          MakeOfflineWorker_HiltModule.class,
          PracticeReminderWorker_HiltModule.class,
          PrecacheSessionImagesWorker_HiltModule.class,
          SendBufferedApiRequestsWorker_HiltModule.class,
          StreakFreezeWorker_HiltModule.class,
          SyncWorker_HiltModule.class,
          TestNotificationsWorker_HiltModule.class,
          UpdateFirebaseTokenWorker_HiltModule.class
      }
  )
  public abstract static class SingletonC implements FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent,
      GeneratedComponent, App_GeneratedInjector, AlarmTriggeredReceiver_GeneratedInjector,
      DeviceBroadcast_GeneratedInjector {
  }
}
