/*
 * Declares the Dagger component tree that Hilt's Android runtime drives. SingletonC is the root,
 * ActivityRetainedC sits below it, and ActivityC and ViewModelC are both children of
 * ActivityRetainedC. Each child is attached through a builder module that aliases its Builder to
 * Hilt's builder interface. SingletonC installs the app-wide data modules, ActivityRetainedC
 * collects the set of view-model keys, and ViewModelC holds the use cases and the map from key to
 * view-model provider. When an activity asks for a view model, Hilt's factory checks the class
 * name against the key set and, on a match, builds a ViewModelC and takes the provider stored
 * under that key.
 */
package kr.bradelio.orzocsat;

import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Provides;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.multibindings.ElementsIntoSet;
import dagger.multibindings.IntoSet;
import dagger.multibindings.Multibinds;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;
import javax.inject.Singleton;
import kr.bradelio.orzocsat.data.di.AlgoliaModule;
import kr.bradelio.orzocsat.data.di.ApiModule;
import kr.bradelio.orzocsat.data.di.AppModule;
import kr.bradelio.orzocsat.data.di.BillingModule;
import kr.bradelio.orzocsat.data.di.FacebookModule;
import kr.bradelio.orzocsat.data.di.FirebaseModule;
import kr.bradelio.orzocsat.data.di.KtorModule;
import kr.bradelio.orzocsat.data.di.OneSignalModule;
import kr.bradelio.orzocsat.data.di.RepositoryModule;
import kr.bradelio.orzocsat.data.di.ServiceModule;
import kr.bradelio.orzocsat.data.di.UseCaseModule;

/**
 * The Hilt components of the app, written by hand in the shape hilt-compiler 2.50 generates (no
 * Hilt processor runs in this build; dagger-compiler generates the Dagger component from this).
 * The committed view-model modules bind their keys and view models without Hilt's qualifiers, so
 * two bridge modules pour them into Hilt's qualified multibindings. Each view model brought into
 * the build adds its KeyModule to ActivityRetainedC and its BindsModule to ViewModelC.
 */
public final class ORZOCSATApplication_HiltComponents {
  /**
   * Never instantiated; the class only groups the modules and components that Dagger reads.
   */
  private ORZOCSATApplication_HiltComponents() {
  }

  /**
   * Naming ActivityRetainedC in subcomponents makes it a child of whichever component installs
   * this module, here SingletonC, so its bindings can use every singleton binding.
   */
  @Module(subcomponents = ActivityRetainedC.class)
  interface ActivityRetainedCBuilderModule {
    /**
     * Hilt's retained component manager asks SingletonC for an ActivityRetainedComponentBuilder
     * through the builder entry point, and this alias answers with ActivityRetainedC's own
     * Builder.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so each ActivityC is built inside one activity-retained
   * component and sees its bindings, including the view-model key set.
   */
  @Module(subcomponents = ActivityC.class)
  interface ActivityCBuilderModule {
    /**
     * Lets Hilt's activity component manager build ActivityC through the ActivityComponentBuilder
     * type it obtains from ActivityRetainedC's entry point.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Also installed in ActivityRetainedC, so ViewModelC is a sibling of ActivityC rather than its
   * child: view models can use retained and singleton bindings, but nothing bound only in
   * ActivityC.
   */
  @Module(subcomponents = ViewModelC.class)
  interface ViewModelCBuilderModule {
    /**
     * Hilt's view-model factory receives this builder and starts a new ViewModelC for each view
     * model it creates.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /** In ViewModelC, in place of Hilt's own module whose declaration of the same key would clash. */
  @Module
  abstract static class ViewModelMapBridge {
    @Provides
    @HiltViewModelMap
    static Map<String, Provider<ViewModel>> map(Map<String, Provider<ViewModel>> unqualified) {
      // Returned as is, since the qualifier is the only difference between the two keys.
      return unqualified;
    }

    /**
     * Declares the unqualified map so it is bound even when no binds module adds an entry. map()
     * depends on it, and without this declaration an empty map would be a missing binding and the
     * graph would not compile.
     */
    @Multibinds
    abstract Map<String, ViewModel> unqualifiedMap();

    @Multibinds
    @HiltViewModelAssistedMap
    abstract Map<String, Object> assistedMap();
  }

  /** In ActivityRetainedC: the view-model keys, for Hilt's factory to tell its view models apart. */
  @Module
  abstract static class ViewModelKeySetBridge {
    @Provides
    @ElementsIntoSet
    @HiltViewModelMap.KeySet
    static Set<String> keys(Set<String> unqualified) {
      return unqualified;
    }

    /**
     * Keeps the unqualified set bound when no key module contributes, so keys() always has an
     * input.
     */
    @Multibinds
    abstract Set<String> unqualifiedKeys();

    // keys of view models whose committed KeyModule factory is missing
    @Provides
    @IntoSet
    static String homeViewModelKey() {
      // These three view models have binds modules in ViewModelC but no key module in
      // ActivityRetainedC, so their keys enter the unqualified set here. Each string must equal
      // the class's fully qualified name, because that name is what Hilt's factory looks up. A
      // misspelt key leaves the view model unreachable through the factory even though its map
      // entry exists.
      return "kr.bradelio.orzocsat.ui.home.viewmodel.HomeViewModel";
    }
    @Provides
    @IntoSet
    static String mainViewModelKey() {
      // Same rule: the string must match MainViewModel's fully qualified class name exactly.
      return "kr.bradelio.orzocsat.ui.main.viewmodels.MainViewModel";
    }
    @Provides
    @IntoSet
    static String settingsViewModelKey() {
      // Must match SettingsViewModel's fully qualified name; its binds module is in ViewModelC, so
      // a match lets the factory build it.
      return "kr.bradelio.orzocsat.ui.settings.viewmodel.SettingsViewModel";
    }
  }

  @Singleton
  @Component(modules = {
      ApplicationContextModule.class,
      HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
      ActivityRetainedCBuilderModule.class,
      AlgoliaModule.class,
      ApiModule.class,
      AppModule.class,
      BillingModule.class,
      FacebookModule.class,
      FirebaseModule.class,
      KtorModule.class,
      OneSignalModule.class,
      RepositoryModule.class,
      ServiceModule.class,
  })
  public abstract static class SingletonC implements
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      // injectors of the @AndroidEntryPoint views and service
      kr.bradelio.orzocsat.viewer.component.drawing.ORZOPDFCanvasViewForClass_GeneratedInjector,
      kr.bradelio.orzocsat.viewer.component.drawing.ORZOCanvasView_GeneratedInjector,
      kr.bradelio.orzocsat.viewer.component.drawing.ORZOPDFCanvasViewForORZO_GeneratedInjector,
      kr.bradelio.orzocsat.util.manager.ORZOFirebaseMessagingService_GeneratedInjector,
      SingletonComponent,
      GeneratedComponent {
  }

  @ActivityRetainedScoped
  @Subcomponent(modules = {
      HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
      HiltWrapper_SavedStateHandleModule.class,
      ActivityCBuilderModule.class,
      ViewModelCBuilderModule.class,
      // view models: key modules
      kr.bradelio.orzocsat.viewer.alsviewer.viewmodel.ALSViewerViewModel_HiltModules.KeyModule.class,
      kr.bradelio.orzocsat.ui.classmain.viewmodel.AddClassContentViewModel_HiltModules.KeyModule.class,
      kr.bradelio.orzocsat.ui.reviewnote.viewmodel.AddToReviewNoteViewModel_HiltModules.KeyModule.class,
      kr.bradelio.orzocsat.ui.bookshelf.viewmodel.BookshelfCSATExamPaperViewModel_HiltModules.KeyModule.class,
      kr.bradelio.orzocsat.ui.bookshelf.viewmodel.BookshelfMyPDFViewModel_HiltModules.KeyModule.class,
      kr.bradelio.orzocsat.ui.bookshelf.viewmodel.BookshelfSchoolExamPaperViewModel_HiltModules.KeyModule.class,
      kr.bradelio.orzocsat.ui.bookshelf.viewmodel.BookshelfTextbookViewModel_HiltModules.KeyModule.class,
      kr.bradelio.orzocsat.ui.bookshelf.viewmodel.BookshelfUserMaterialDetailViewModel_HiltModules.KeyModule.class,
      kr.bradelio.orzocsat.ui.bookshelf.viewmodel.BookshelfViewModel_HiltModules.KeyModule.class,
      kr.bradelio.orzocsat.ui.classpurchase.viewmodel.ClassContentPurchaseViewModel_HiltModules.KeyModule.class,
      kr.bradelio.orzocsat.ui.classmain.viewmodel.ClassMainViewModel_HiltModules.KeyModule.class,
      kr.bradelio.orzocsat.ui.classmain.viewmodel.ClassMaterialDetailViewModel_HiltModules.KeyModule.class,
      kr.bradelio.orzocsat.ui.classpurchase.viewmodel.ClassMaterialPurchaseViewModel_HiltModules.KeyModule.class,
      kr.bradelio.orzocsat.ui.classmain.viewmodel.ClassV2MainViewModel_HiltModules.KeyModule.class,
      kr.bradelio.orzocsat.ui.graderesult.viewmodel.GradeResultViewModel_HiltModules.KeyModule.class,
      kr.bradelio.orzocsat.ui.materialexplorer.viewmodels.MaterialDetailViewModel_HiltModules.KeyModule.class,
      kr.bradelio.orzocsat.ui.materialexplorer.viewmodels.MaterialExplorerViewModel_HiltModules.KeyModule.class,
      kr.bradelio.orzocsat.ui.userprofile.viewmodels.NewForcedUserProfileViewModel_HiltModules.KeyModule.class,
      kr.bradelio.orzocsat.ui.sign.viewmodels.NewResetPasswordViewModel_HiltModules.KeyModule.class,
      kr.bradelio.orzocsat.ui.sign.viewmodels.NewSignInWithEmailViewModel_HiltModules.KeyModule.class,
      kr.bradelio.orzocsat.ui.sign.viewmodels.NewSignUpWithEmailViewModel_HiltModules.KeyModule.class,
      kr.bradelio.orzocsat.viewer.component.drawing.ORZODrawingToolbarViewModel_HiltModules.KeyModule.class,
      kr.bradelio.orzocsat.ui.bookshelf.viewmodel.PDFExtensionLinkStatusViewModel_HiltModules.KeyModule.class,
      kr.bradelio.orzocsat.ui.bookshelf.viewmodel.PDFExtensionOffsetModifyDialogViewModel_HiltModules.KeyModule.class,
      kr.bradelio.orzocsat.ui.bookshelf.viewmodel.PDFExtensionSearchDialogViewModel_HiltModules.KeyModule.class,
      kr.bradelio.orzocsat.ui.premium.viewmodel.PremiumViewModel_HiltModules.KeyModule.class,
      kr.bradelio.orzocsat.ui.question.viewmodel.ProblemQuestionDetailViewModel_HiltModules.KeyModule.class,
      kr.bradelio.orzocsat.ui.question.viewmodel.ProblemQuestionListViewModel_HiltModules.KeyModule.class,
      kr.bradelio.orzocsat.ui.sign.viewmodels.SignInSelectionViewModel_HiltModules.KeyModule.class,
      kr.bradelio.orzocsat.ui.materialexplorer.viewmodels.TextbookMaterialDescriptionViewModel_HiltModules.KeyModule.class,
      kr.bradelio.orzocsat.ui.notification.viewmodel.UserNotificationViewModel_HiltModules.KeyModule.class,
      kr.bradelio.orzocsat.viewer.plsviewer.viewmodel.UserPLSViewerViewModel_HiltModules.KeyModule.class,
      kr.bradelio.orzocsat.ui.userprofile.viewmodels.UserProfileViewModel_HiltModules.KeyModule.class,
      kr.bradelio.orzocsat.ui.reviewnote.viewmodel.UserReviewNoteGridViewModel_HiltModules.KeyModule.class,
      kr.bradelio.orzocsat.ui.reviewnote.viewmodel.UserReviewNoteViewerViewModel_HiltModules.KeyModule.class,
      kr.bradelio.orzocsat.ui.userprofile.viewmodels.UserWithdrawalViewModel_HiltModules.KeyModule.class,
      kr.bradelio.orzocsat.ui.sign.viewmodels.VerifyPhoneViewModel_HiltModules.KeyModule.class,
      kr.bradelio.orzocsat.ui.sign.viewmodels.WelcomeViewModel_HiltModules.KeyModule.class,
      ViewModelKeySetBridge.class,
  })
  public abstract static class ActivityRetainedC implements
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      ActivityRetainedComponent,
      GeneratedComponent {
    // Extends Hilt's builder interface so the alias in ActivityRetainedCBuilderModule can expose
    // it; Dagger writes the implementation.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  @ActivityScoped
  @Subcomponent(modules = {
      HiltWrapper_ActivityModule.class,
      HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
  })
  public abstract static class ActivityC implements
      // injector of MainActivity
      kr.bradelio.orzocsat.ui.main.view.MainActivity_GeneratedInjector,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      ActivityComponent,
      GeneratedComponent {
    // Reached through ActivityCBuilderModule's alias; Dagger supplies the implementation.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  @ViewModelScoped
  @Subcomponent(modules = {
      UseCaseModule.class,
      // view models: binds modules
      kr.bradelio.orzocsat.viewer.alsviewer.viewmodel.ALSViewerViewModel_HiltModules.BindsModule.class,
      kr.bradelio.orzocsat.ui.classmain.viewmodel.AddClassContentViewModel_HiltModules.BindsModule.class,
      kr.bradelio.orzocsat.ui.reviewnote.viewmodel.AddToReviewNoteViewModel_HiltModules.BindsModule.class,
      kr.bradelio.orzocsat.ui.bookshelf.viewmodel.BookshelfCSATExamPaperViewModel_HiltModules.BindsModule.class,
      kr.bradelio.orzocsat.ui.bookshelf.viewmodel.BookshelfMyPDFViewModel_HiltModules.BindsModule.class,
      kr.bradelio.orzocsat.ui.bookshelf.viewmodel.BookshelfSchoolExamPaperViewModel_HiltModules.BindsModule.class,
      kr.bradelio.orzocsat.ui.bookshelf.viewmodel.BookshelfTextbookViewModel_HiltModules.BindsModule.class,
      kr.bradelio.orzocsat.ui.bookshelf.viewmodel.BookshelfUserMaterialDetailViewModel_HiltModules.BindsModule.class,
      kr.bradelio.orzocsat.ui.bookshelf.viewmodel.BookshelfViewModel_HiltModules.BindsModule.class,
      kr.bradelio.orzocsat.ui.classpurchase.viewmodel.ClassContentPurchaseViewModel_HiltModules.BindsModule.class,
      kr.bradelio.orzocsat.ui.classmain.viewmodel.ClassMainViewModel_HiltModules.BindsModule.class,
      kr.bradelio.orzocsat.ui.classmain.viewmodel.ClassMaterialDetailViewModel_HiltModules.BindsModule.class,
      kr.bradelio.orzocsat.ui.classpurchase.viewmodel.ClassMaterialPurchaseViewModel_HiltModules.BindsModule.class,
      kr.bradelio.orzocsat.ui.classmain.viewmodel.ClassV2MainViewModel_HiltModules.BindsModule.class,
      kr.bradelio.orzocsat.ui.graderesult.viewmodel.GradeResultViewModel_HiltModules.BindsModule.class,
      kr.bradelio.orzocsat.ui.home.viewmodel.HomeViewModel_HiltModules.BindsModule.class,
      kr.bradelio.orzocsat.ui.main.viewmodels.MainViewModel_HiltModules.BindsModule.class,
      kr.bradelio.orzocsat.ui.materialexplorer.viewmodels.MaterialDetailViewModel_HiltModules.BindsModule.class,
      kr.bradelio.orzocsat.ui.materialexplorer.viewmodels.MaterialExplorerViewModel_HiltModules.BindsModule.class,
      kr.bradelio.orzocsat.ui.userprofile.viewmodels.NewForcedUserProfileViewModel_HiltModules.BindsModule.class,
      kr.bradelio.orzocsat.ui.sign.viewmodels.NewResetPasswordViewModel_HiltModules.BindsModule.class,
      kr.bradelio.orzocsat.ui.sign.viewmodels.NewSignInWithEmailViewModel_HiltModules.BindsModule.class,
      kr.bradelio.orzocsat.ui.sign.viewmodels.NewSignUpWithEmailViewModel_HiltModules.BindsModule.class,
      kr.bradelio.orzocsat.viewer.component.drawing.ORZODrawingToolbarViewModel_HiltModules.BindsModule.class,
      kr.bradelio.orzocsat.ui.bookshelf.viewmodel.PDFExtensionLinkStatusViewModel_HiltModules.BindsModule.class,
      kr.bradelio.orzocsat.ui.bookshelf.viewmodel.PDFExtensionOffsetModifyDialogViewModel_HiltModules.BindsModule.class,
      kr.bradelio.orzocsat.ui.bookshelf.viewmodel.PDFExtensionSearchDialogViewModel_HiltModules.BindsModule.class,
      kr.bradelio.orzocsat.ui.premium.viewmodel.PremiumViewModel_HiltModules.BindsModule.class,
      kr.bradelio.orzocsat.ui.question.viewmodel.ProblemQuestionDetailViewModel_HiltModules.BindsModule.class,
      kr.bradelio.orzocsat.ui.question.viewmodel.ProblemQuestionListViewModel_HiltModules.BindsModule.class,
      kr.bradelio.orzocsat.ui.settings.viewmodel.SettingsViewModel_HiltModules.BindsModule.class,
      kr.bradelio.orzocsat.ui.sign.viewmodels.SignInSelectionViewModel_HiltModules.BindsModule.class,
      kr.bradelio.orzocsat.ui.materialexplorer.viewmodels.TextbookMaterialDescriptionViewModel_HiltModules.BindsModule.class,
      kr.bradelio.orzocsat.ui.notification.viewmodel.UserNotificationViewModel_HiltModules.BindsModule.class,
      kr.bradelio.orzocsat.viewer.plsviewer.viewmodel.UserPLSViewerViewModel_HiltModules.BindsModule.class,
      kr.bradelio.orzocsat.ui.userprofile.viewmodels.UserProfileViewModel_HiltModules.BindsModule.class,
      kr.bradelio.orzocsat.ui.reviewnote.viewmodel.UserReviewNoteGridViewModel_HiltModules.BindsModule.class,
      kr.bradelio.orzocsat.ui.reviewnote.viewmodel.UserReviewNoteViewerViewModel_HiltModules.BindsModule.class,
      kr.bradelio.orzocsat.ui.userprofile.viewmodels.UserWithdrawalViewModel_HiltModules.BindsModule.class,
      kr.bradelio.orzocsat.ui.sign.viewmodels.VerifyPhoneViewModel_HiltModules.BindsModule.class,
      kr.bradelio.orzocsat.ui.sign.viewmodels.WelcomeViewModel_HiltModules.BindsModule.class,
      ViewModelMapBridge.class,
  })
  public abstract static class ViewModelC implements
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      ViewModelComponent,
      GeneratedComponent {
    // Extends Hilt's view-model builder interface, the type Hilt's factory uses to start each
    // ViewModelC.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }
}
