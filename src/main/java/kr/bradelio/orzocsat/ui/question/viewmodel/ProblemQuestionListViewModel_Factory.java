/*
 * Builds a ProblemQuestionListViewModel for the dependency injection framework. The factory holds
 * providers for a saved state handle and for four question use cases, which become constructor
 * arguments. It also holds providers for crashlytics and analytics, which are set after
 * construction. get() resolves the five constructor inputs, builds the object through newInstance,
 * and then injects the remaining two through NewORZOViewModel_MembersInjector.
 */
package kr.bradelio.orzocsat.ui.question.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.base.NewORZOViewModel_MembersInjector;
import kr.bradelio.orzocsat.usecase.question.CreateProblemQuestionUseCase;
import kr.bradelio.orzocsat.usecase.question.DeleteProblemQuestionUseCase;
import kr.bradelio.orzocsat.usecase.question.GetClassQuestionsUseCase;
import kr.bradelio.orzocsat.usecase.question.UpdateProblemQuestionLikeUseCase;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;

/**
 * A {@link dagger.internal.Factory} for generating instances of {@link ProblemQuestionListViewModel}.
 */
public final class ProblemQuestionListViewModel_Factory implements Factory<ProblemQuestionListViewModel> {
  /**
   * Together with the next four fields, this provider lines up one to one, in the same order, with
   * newInstance's five parameters.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetClassQuestionsUseCase> getClassQuestionsUseCaseProvider;

  private final Provider<UpdateProblemQuestionLikeUseCase> updateProblemQuestionLikeUseCaseProvider;

  private final Provider<CreateProblemQuestionUseCase> createProblemQuestionUseCaseProvider;

  private final Provider<DeleteProblemQuestionUseCase> deleteProblemQuestionUseCaseProvider;

  /**
   * This provider and analyticsManagerProvider serve only the member injection steps in get().
   */
  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public ProblemQuestionListViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetClassQuestionsUseCase> getClassQuestionsUseCaseProvider,
      Provider<UpdateProblemQuestionLikeUseCase> updateProblemQuestionLikeUseCaseProvider,
      Provider<CreateProblemQuestionUseCase> createProblemQuestionUseCaseProvider,
      Provider<DeleteProblemQuestionUseCase> deleteProblemQuestionUseCaseProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getClassQuestionsUseCaseProvider = getClassQuestionsUseCaseProvider;
    this.updateProblemQuestionLikeUseCaseProvider = updateProblemQuestionLikeUseCaseProvider;
    this.createProblemQuestionUseCaseProvider = createProblemQuestionUseCaseProvider;
    this.deleteProblemQuestionUseCaseProvider = deleteProblemQuestionUseCaseProvider;
    this.crashlyticsProvider = crashlyticsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  /**
   * Each call returns a new view model and calls get() once on each of the seven providers: the
   * five constructor inputs in field order, then crashlytics, then analytics.
   */
  @Override
  public ProblemQuestionListViewModel get() {
    ProblemQuestionListViewModel instance = newInstance(savedStateHandleProvider.get(), getClassQuestionsUseCaseProvider.get(), updateProblemQuestionLikeUseCaseProvider.get(), createProblemQuestionUseCaseProvider.get(), deleteProblemQuestionUseCaseProvider.get());
    // Runs after the constructor has returned, so any logic in the constructor cannot depend on
    // crashlytics or analytics being set.
    NewORZOViewModel_MembersInjector.injectCrashlytics(instance, crashlyticsProvider.get());
    NewORZOViewModel_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    return instance;
  }

  /**
   * Only wraps the providers; no dependency is created until get() runs.
   */
  public static ProblemQuestionListViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetClassQuestionsUseCase> getClassQuestionsUseCaseProvider,
      Provider<UpdateProblemQuestionLikeUseCase> updateProblemQuestionLikeUseCaseProvider,
      Provider<CreateProblemQuestionUseCase> createProblemQuestionUseCaseProvider,
      Provider<DeleteProblemQuestionUseCase> deleteProblemQuestionUseCaseProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new ProblemQuestionListViewModel_Factory(savedStateHandleProvider, getClassQuestionsUseCaseProvider, updateProblemQuestionLikeUseCaseProvider, createProblemQuestionUseCaseProvider, deleteProblemQuestionUseCaseProvider, crashlyticsProvider, analyticsManagerProvider);
  }

  /**
   * Builds the view model from already resolved values and skips member injection. Callers that
   * use it alone must supply crashlytics and analytics themselves.
   */
  public static ProblemQuestionListViewModel newInstance(SavedStateHandle savedStateHandle,
      GetClassQuestionsUseCase getClassQuestionsUseCase,
      UpdateProblemQuestionLikeUseCase updateProblemQuestionLikeUseCase,
      CreateProblemQuestionUseCase createProblemQuestionUseCase,
      DeleteProblemQuestionUseCase deleteProblemQuestionUseCase) {
    return new ProblemQuestionListViewModel(savedStateHandle, getClassQuestionsUseCase, updateProblemQuestionLikeUseCase, createProblemQuestionUseCase, deleteProblemQuestionUseCase);
  }
}
