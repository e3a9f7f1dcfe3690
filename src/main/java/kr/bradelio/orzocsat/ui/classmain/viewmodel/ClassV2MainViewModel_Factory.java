/*
 * Builds ClassV2MainViewModel objects for injection from ten providers. Eight of them feed the
 * constructor, and two, Crashlytics and the analytics manager, are handed over after construction.
 * The constructor and create() only store providers, while get() resolves all ten on each call and
 * returns a fresh view model. newInstance takes resolved values and performs no member injection,
 * so a direct caller must supply the two base members itself.
 */
package kr.bradelio.orzocsat.ui.classmain.viewmodel;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.base.NewORZOViewModel_MembersInjector;
import kr.bradelio.orzocsat.domain.repository.ClassUserNotificationRepository;
import kr.bradelio.orzocsat.domain.repository.OrganizationRepository;
import kr.bradelio.orzocsat.usecase.GetClassroomMaterialsUseCase;
import kr.bradelio.orzocsat.usecase.GetUserOrgClassTagsUseCase;
import kr.bradelio.orzocsat.usecase.GetUserOrganizationsUseCase;
import kr.bradelio.orzocsat.usecase.question.DeleteProblemQuestionUseCase;
import kr.bradelio.orzocsat.usecase.question.GetClassQuestionsUseCase;
import kr.bradelio.orzocsat.usecase.question.UpdateProblemQuestionLikeUseCase;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;

/**
 * Holds no state besides its providers, so one factory instance can produce any number of view
 * models, each with its own resolved dependencies.
 */
public final class ClassV2MainViewModel_Factory implements Factory<ClassV2MainViewModel> {
  private final Provider<GetClassQuestionsUseCase> getClassQuestionsUseCaseProvider;

  private final Provider<OrganizationRepository> organizationRepositoryProvider;

  /**
   * Named getUserClassroomsUseCaseProvider but typed Provider<GetUserOrganizationsUseCase>; its
   * value is the third constructor argument, between the organization repository and the
   * like-update use case.
   */
  private final Provider<GetUserOrganizationsUseCase> getUserClassroomsUseCaseProvider;

  private final Provider<UpdateProblemQuestionLikeUseCase> updateProblemQuestionLikeUseCaseProvider;

  private final Provider<DeleteProblemQuestionUseCase> deleteProblemQuestionUseCaseProvider;

  private final Provider<ClassUserNotificationRepository> classUserNotificationRepositoryProvider;

  private final Provider<GetClassroomMaterialsUseCase> getClassroomMaterialsUseCaseProvider;

  private final Provider<GetUserOrgClassTagsUseCase> getUserOrgClassTagsUseCaseProvider;

  /**
   * Used only in get(), after the view model exists, and never passed to newInstance.
   */
  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Stores every provider as given, without resolving or null-checking it, so building the factory
   * creates no use cases or repositories.
   */
  public ClassV2MainViewModel_Factory(
      Provider<GetClassQuestionsUseCase> getClassQuestionsUseCaseProvider,
      Provider<OrganizationRepository> organizationRepositoryProvider,
      Provider<GetUserOrganizationsUseCase> getUserClassroomsUseCaseProvider,
      Provider<UpdateProblemQuestionLikeUseCase> updateProblemQuestionLikeUseCaseProvider,
      Provider<DeleteProblemQuestionUseCase> deleteProblemQuestionUseCaseProvider,
      Provider<ClassUserNotificationRepository> classUserNotificationRepositoryProvider,
      Provider<GetClassroomMaterialsUseCase> getClassroomMaterialsUseCaseProvider,
      Provider<GetUserOrgClassTagsUseCase> getUserOrgClassTagsUseCaseProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.getClassQuestionsUseCaseProvider = getClassQuestionsUseCaseProvider;
    this.organizationRepositoryProvider = organizationRepositoryProvider;
    this.getUserClassroomsUseCaseProvider = getUserClassroomsUseCaseProvider;
    this.updateProblemQuestionLikeUseCaseProvider = updateProblemQuestionLikeUseCaseProvider;
    this.deleteProblemQuestionUseCaseProvider = deleteProblemQuestionUseCaseProvider;
    this.classUserNotificationRepositoryProvider = classUserNotificationRepositoryProvider;
    this.getClassroomMaterialsUseCaseProvider = getClassroomMaterialsUseCaseProvider;
    this.getUserOrgClassTagsUseCaseProvider = getUserOrgClassTagsUseCaseProvider;
    this.crashlyticsProvider = crashlyticsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public ClassV2MainViewModel get() {
    // Arguments are evaluated left to right, so the providers are asked in declaration order, from
    // getClassQuestionsUseCaseProvider to getUserOrgClassTagsUseCaseProvider; an exception from
    // any provider aborts get() before a view model is returned.
    ClassV2MainViewModel instance = newInstance(getClassQuestionsUseCaseProvider.get(), organizationRepositoryProvider.get(), getUserClassroomsUseCaseProvider.get(), updateProblemQuestionLikeUseCaseProvider.get(), deleteProblemQuestionUseCaseProvider.get(), classUserNotificationRepositoryProvider.get(), getClassroomMaterialsUseCaseProvider.get(), getUserOrgClassTagsUseCaseProvider.get());
    // Runs after the constructor, so ClassV2MainViewModel's constructor code executes before
    // Crashlytics and the analytics manager are handed over; Crashlytics goes first.
    NewORZOViewModel_MembersInjector.injectCrashlytics(instance, crashlyticsProvider.get());
    NewORZOViewModel_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    return instance;
  }

  /**
   * Returns a new factory on every call, passing the ten providers through in the same order as
   * the constructor.
   */
  public static ClassV2MainViewModel_Factory create(
      Provider<GetClassQuestionsUseCase> getClassQuestionsUseCaseProvider,
      Provider<OrganizationRepository> organizationRepositoryProvider,
      Provider<GetUserOrganizationsUseCase> getUserClassroomsUseCaseProvider,
      Provider<UpdateProblemQuestionLikeUseCase> updateProblemQuestionLikeUseCaseProvider,
      Provider<DeleteProblemQuestionUseCase> deleteProblemQuestionUseCaseProvider,
      Provider<ClassUserNotificationRepository> classUserNotificationRepositoryProvider,
      Provider<GetClassroomMaterialsUseCase> getClassroomMaterialsUseCaseProvider,
      Provider<GetUserOrgClassTagsUseCase> getUserOrgClassTagsUseCaseProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new ClassV2MainViewModel_Factory(getClassQuestionsUseCaseProvider, organizationRepositoryProvider, getUserClassroomsUseCaseProvider, updateProblemQuestionLikeUseCaseProvider, deleteProblemQuestionUseCaseProvider, classUserNotificationRepositoryProvider, getClassroomMaterialsUseCaseProvider, getUserOrgClassTagsUseCaseProvider, crashlyticsProvider, analyticsManagerProvider);
  }

  /**
   * Takes resolved values and returns a view model with no member injection; the eight parameters
   * keep the constructor's order, with the two repositories in second and sixth place among the
   * use cases.
   */
  public static ClassV2MainViewModel newInstance(
      GetClassQuestionsUseCase getClassQuestionsUseCase,
      OrganizationRepository organizationRepository,
      GetUserOrganizationsUseCase getUserClassroomsUseCase,
      UpdateProblemQuestionLikeUseCase updateProblemQuestionLikeUseCase,
      DeleteProblemQuestionUseCase deleteProblemQuestionUseCase,
      ClassUserNotificationRepository classUserNotificationRepository,
      GetClassroomMaterialsUseCase getClassroomMaterialsUseCase,
      GetUserOrgClassTagsUseCase getUserOrgClassTagsUseCase) {
    return new ClassV2MainViewModel(getClassQuestionsUseCase, organizationRepository, getUserClassroomsUseCase, updateProblemQuestionLikeUseCase, deleteProblemQuestionUseCase, classUserNotificationRepository, getClassroomMaterialsUseCase, getUserOrgClassTagsUseCase);
  }
}
