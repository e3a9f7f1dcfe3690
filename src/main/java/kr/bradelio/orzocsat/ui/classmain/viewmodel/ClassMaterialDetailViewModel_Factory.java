/*
 * Builds ClassMaterialDetailViewModel objects for injection. The constructor stores seven
 * providers. Each get() resolves the first five, including a SavedStateHandle, in declaration
 * order and builds the view model through newInstance. It then passes Crashlytics and the
 * analytics manager to NewORZOViewModel_MembersInjector before returning the object. When
 * newInstance is called directly with ready values, no member injection happens.
 */
package kr.bradelio.orzocsat.ui.classmain.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.base.NewORZOViewModel_MembersInjector;
import kr.bradelio.orzocsat.usecase.CreateUserClassMaterialUseCase;
import kr.bradelio.orzocsat.usecase.GetClassMaterialWithUserMaterialsUseCase;
import kr.bradelio.orzocsat.usecase.question.DeleteProblemQuestionUseCase;
import kr.bradelio.orzocsat.usecase.question.GetUserExamPapersProblemQuestionsUseCase;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;

public final class ClassMaterialDetailViewModel_Factory implements Factory<ClassMaterialDetailViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetClassMaterialWithUserMaterialsUseCase> getClassMaterialWithUserMaterialsUseCaseProvider;

  private final Provider<CreateUserClassMaterialUseCase> createUserClassMaterialUseCaseProvider;

  /**
   * The field named getUserExamPapersAllQuestionsUseCaseProvider supplies a
   * GetUserExamPapersProblemQuestionsUseCase, which reaches the view model as the fourth
   * constructor argument.
   */
  private final Provider<GetUserExamPapersProblemQuestionsUseCase> getUserExamPapersAllQuestionsUseCaseProvider;

  private final Provider<DeleteProblemQuestionUseCase> deleteProblemQuestionUseCaseProvider;

  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Only stores the providers; no dependency is resolved until get(), and no null check is made
   * here.
   */
  public ClassMaterialDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetClassMaterialWithUserMaterialsUseCase> getClassMaterialWithUserMaterialsUseCaseProvider,
      Provider<CreateUserClassMaterialUseCase> createUserClassMaterialUseCaseProvider,
      Provider<GetUserExamPapersProblemQuestionsUseCase> getUserExamPapersAllQuestionsUseCaseProvider,
      Provider<DeleteProblemQuestionUseCase> deleteProblemQuestionUseCaseProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getClassMaterialWithUserMaterialsUseCaseProvider = getClassMaterialWithUserMaterialsUseCaseProvider;
    this.createUserClassMaterialUseCaseProvider = createUserClassMaterialUseCaseProvider;
    this.getUserExamPapersAllQuestionsUseCaseProvider = getUserExamPapersAllQuestionsUseCaseProvider;
    this.deleteProblemQuestionUseCaseProvider = deleteProblemQuestionUseCaseProvider;
    this.crashlyticsProvider = crashlyticsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public ClassMaterialDetailViewModel get() {
    // Every get() builds a new view model and asks savedStateHandleProvider for a handle each
    // time, passing it first; arguments are evaluated left to right, so a provider that throws
    // stops the rest from being asked and nothing is returned.
    ClassMaterialDetailViewModel instance = newInstance(savedStateHandleProvider.get(), getClassMaterialWithUserMaterialsUseCaseProvider.get(), createUserClassMaterialUseCaseProvider.get(), getUserExamPapersAllQuestionsUseCaseProvider.get(), deleteProblemQuestionUseCaseProvider.get());
    // The two base members are set only after the constructor returns, Crashlytics first and then
    // the analytics manager, so constructor code runs before either is handed over.
    NewORZOViewModel_MembersInjector.injectCrashlytics(instance, crashlyticsProvider.get());
    NewORZOViewModel_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    return instance;
  }

  /**
   * Makes a new factory from the same seven providers, in constructor order.
   */
  public static ClassMaterialDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetClassMaterialWithUserMaterialsUseCase> getClassMaterialWithUserMaterialsUseCaseProvider,
      Provider<CreateUserClassMaterialUseCase> createUserClassMaterialUseCaseProvider,
      Provider<GetUserExamPapersProblemQuestionsUseCase> getUserExamPapersAllQuestionsUseCaseProvider,
      Provider<DeleteProblemQuestionUseCase> deleteProblemQuestionUseCaseProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new ClassMaterialDetailViewModel_Factory(savedStateHandleProvider, getClassMaterialWithUserMaterialsUseCaseProvider, createUserClassMaterialUseCaseProvider, getUserExamPapersAllQuestionsUseCaseProvider, deleteProblemQuestionUseCaseProvider, crashlyticsProvider, analyticsManagerProvider);
  }

  /**
   * Skips providers and member injection; the argument order must match the
   * ClassMaterialDetailViewModel constructor, with the SavedStateHandle first and the
   * question-delete use case last.
   */
  public static ClassMaterialDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      GetClassMaterialWithUserMaterialsUseCase getClassMaterialWithUserMaterialsUseCase,
      CreateUserClassMaterialUseCase createUserClassMaterialUseCase,
      GetUserExamPapersProblemQuestionsUseCase getUserExamPapersAllQuestionsUseCase,
      DeleteProblemQuestionUseCase deleteProblemQuestionUseCase) {
    return new ClassMaterialDetailViewModel(savedStateHandle, getClassMaterialWithUserMaterialsUseCase, createUserClassMaterialUseCase, getUserExamPapersAllQuestionsUseCase, deleteProblemQuestionUseCase);
  }
}
