/*
 * Builds a ProblemQuestionDetailViewModel for the dependency injection framework. It holds one
 * provider for the saved state handle and one for each of seven question and answer use cases. It
 * also holds two providers for crashlytics and analytics. get() passes the first eight values, in
 * declaration order, to the constructor through newInstance. It then sets the last two through
 * NewORZOViewModel_MembersInjector, so the object is always constructed before those members are
 * filled.
 */
package kr.bradelio.orzocsat.ui.question.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.base.NewORZOViewModel_MembersInjector;
import kr.bradelio.orzocsat.usecase.question.AcceptQuestionAnswerUseCase;
import kr.bradelio.orzocsat.usecase.question.CreateProblemQuestionAnswerUseCase;
import kr.bradelio.orzocsat.usecase.question.DeleteProblemQuestionAnswerUseCase;
import kr.bradelio.orzocsat.usecase.question.DeleteProblemQuestionUseCase;
import kr.bradelio.orzocsat.usecase.question.GetClassProblemQuestionUseCase;
import kr.bradelio.orzocsat.usecase.question.UpdateProblemQuestionAnswerLikeUseCase;
import kr.bradelio.orzocsat.usecase.question.UpdateProblemQuestionLikeUseCase;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;

/**
 * A {@link dagger.internal.Factory} for generating instances of {@link ProblemQuestionDetailViewModel}.
 */
public final class ProblemQuestionDetailViewModel_Factory implements Factory<ProblemQuestionDetailViewModel> {
  /**
   * The SavedStateHandle comes from a provider like every other dependency, so each built view
   * model receives whatever handle that provider returns at the moment of the get() call.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetClassProblemQuestionUseCase> getClassProblemQuestionUseCaseProvider;

  private final Provider<UpdateProblemQuestionLikeUseCase> updateProblemQuestionLikeUseCaseProvider;

  private final Provider<UpdateProblemQuestionAnswerLikeUseCase> updateProblemQuestionAnswerLikeUseCaseProvider;

  private final Provider<CreateProblemQuestionAnswerUseCase> createProblemQuestionAnswerUseCaseProvider;

  private final Provider<DeleteProblemQuestionUseCase> deleteProblemQuestionUseCaseProvider;

  private final Provider<DeleteProblemQuestionAnswerUseCase> deleteProblemQuestionAnswerUseCaseProvider;

  private final Provider<AcceptQuestionAnswerUseCase> acceptQuestionAnswerUseCaseProvider;

  /**
   * This provider and analyticsManagerProvider are used only for member injection in get(), never
   * as constructor arguments.
   */
  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Stores all ten providers without calling them, so building the factory does not build any use
   * case.
   */
  public ProblemQuestionDetailViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetClassProblemQuestionUseCase> getClassProblemQuestionUseCaseProvider,
      Provider<UpdateProblemQuestionLikeUseCase> updateProblemQuestionLikeUseCaseProvider,
      Provider<UpdateProblemQuestionAnswerLikeUseCase> updateProblemQuestionAnswerLikeUseCaseProvider,
      Provider<CreateProblemQuestionAnswerUseCase> createProblemQuestionAnswerUseCaseProvider,
      Provider<DeleteProblemQuestionUseCase> deleteProblemQuestionUseCaseProvider,
      Provider<DeleteProblemQuestionAnswerUseCase> deleteProblemQuestionAnswerUseCaseProvider,
      Provider<AcceptQuestionAnswerUseCase> acceptQuestionAnswerUseCaseProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getClassProblemQuestionUseCaseProvider = getClassProblemQuestionUseCaseProvider;
    this.updateProblemQuestionLikeUseCaseProvider = updateProblemQuestionLikeUseCaseProvider;
    this.updateProblemQuestionAnswerLikeUseCaseProvider = updateProblemQuestionAnswerLikeUseCaseProvider;
    this.createProblemQuestionAnswerUseCaseProvider = createProblemQuestionAnswerUseCaseProvider;
    this.deleteProblemQuestionUseCaseProvider = deleteProblemQuestionUseCaseProvider;
    this.deleteProblemQuestionAnswerUseCaseProvider = deleteProblemQuestionAnswerUseCaseProvider;
    this.acceptQuestionAnswerUseCaseProvider = acceptQuestionAnswerUseCaseProvider;
    this.crashlyticsProvider = crashlyticsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  /**
   * A new view model is returned on every call. get() is called once on each of the ten providers,
   * in field order: the eight constructor inputs first, then crashlytics, then analytics.
   */
  @Override
  public ProblemQuestionDetailViewModel get() {
    // The argument order must match newInstance's parameter list exactly. Several use cases here
    // have similar roles, for example the like updates for questions and for answers, and they are
    // only told apart by type and position.
    ProblemQuestionDetailViewModel instance = newInstance(savedStateHandleProvider.get(), getClassProblemQuestionUseCaseProvider.get(), updateProblemQuestionLikeUseCaseProvider.get(), updateProblemQuestionAnswerLikeUseCaseProvider.get(), createProblemQuestionAnswerUseCaseProvider.get(), deleteProblemQuestionUseCaseProvider.get(), deleteProblemQuestionAnswerUseCaseProvider.get(), acceptQuestionAnswerUseCaseProvider.get());
    // These two values are not yet present while the constructor runs, because they are set only
    // after newInstance returns.
    NewORZOViewModel_MembersInjector.injectCrashlytics(instance, crashlyticsProvider.get());
    NewORZOViewModel_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    return instance;
  }

  /**
   * Static entry point that only wraps the providers in a new factory. Nothing is resolved until
   * get() is called.
   */
  public static ProblemQuestionDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetClassProblemQuestionUseCase> getClassProblemQuestionUseCaseProvider,
      Provider<UpdateProblemQuestionLikeUseCase> updateProblemQuestionLikeUseCaseProvider,
      Provider<UpdateProblemQuestionAnswerLikeUseCase> updateProblemQuestionAnswerLikeUseCaseProvider,
      Provider<CreateProblemQuestionAnswerUseCase> createProblemQuestionAnswerUseCaseProvider,
      Provider<DeleteProblemQuestionUseCase> deleteProblemQuestionUseCaseProvider,
      Provider<DeleteProblemQuestionAnswerUseCase> deleteProblemQuestionAnswerUseCaseProvider,
      Provider<AcceptQuestionAnswerUseCase> acceptQuestionAnswerUseCaseProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new ProblemQuestionDetailViewModel_Factory(savedStateHandleProvider, getClassProblemQuestionUseCaseProvider, updateProblemQuestionLikeUseCaseProvider, updateProblemQuestionAnswerLikeUseCaseProvider, createProblemQuestionAnswerUseCaseProvider, deleteProblemQuestionUseCaseProvider, deleteProblemQuestionAnswerUseCaseProvider, acceptQuestionAnswerUseCaseProvider, crashlyticsProvider, analyticsManagerProvider);
  }

  /**
   * Calls the constructor with already resolved values and performs no member injection. Code that
   * uses it directly must set crashlytics and analytics some other way, or the instance is left
   * without them.
   */
  public static ProblemQuestionDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      GetClassProblemQuestionUseCase getClassProblemQuestionUseCase,
      UpdateProblemQuestionLikeUseCase updateProblemQuestionLikeUseCase,
      UpdateProblemQuestionAnswerLikeUseCase updateProblemQuestionAnswerLikeUseCase,
      CreateProblemQuestionAnswerUseCase createProblemQuestionAnswerUseCase,
      DeleteProblemQuestionUseCase deleteProblemQuestionUseCase,
      DeleteProblemQuestionAnswerUseCase deleteProblemQuestionAnswerUseCase,
      AcceptQuestionAnswerUseCase acceptQuestionAnswerUseCase) {
    return new ProblemQuestionDetailViewModel(savedStateHandle, getClassProblemQuestionUseCase, updateProblemQuestionLikeUseCase, updateProblemQuestionAnswerLikeUseCase, createProblemQuestionAnswerUseCase, deleteProblemQuestionUseCase, deleteProblemQuestionAnswerUseCase, acceptQuestionAnswerUseCase);
  }
}
