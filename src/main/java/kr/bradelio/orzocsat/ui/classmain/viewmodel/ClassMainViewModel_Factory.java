/*
 * Builds ClassMainViewModel objects for dependency injection. The constructor only stores nine
 * Provider references, so nothing is resolved until get() runs. Each get() call takes one value
 * from each of the seven constructor-argument providers and passes them to newInstance. It then
 * hands the new object, with Crashlytics and the analytics manager, to
 * NewORZOViewModel_MembersInjector and returns it. create() wraps providers in a new factory;
 * newInstance() takes values that are already resolved.
 */
package kr.bradelio.orzocsat.ui.classmain.viewmodel;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.base.NewORZOViewModel_MembersInjector;
import kr.bradelio.orzocsat.domain.repository.UserClassExamPaperRepository;
import kr.bradelio.orzocsat.domain.repository.UserClassTextbookRepository;
import kr.bradelio.orzocsat.domain.repository.UserPurchaseRepository;
import kr.bradelio.orzocsat.usecase.DeleteUserClassExamPaperUseCase;
import kr.bradelio.orzocsat.usecase.DeleteUserClassTextbookUseCase;
import kr.bradelio.orzocsat.usecase.GetClassMockExamsWithUserScoreUseCase;
import kr.bradelio.orzocsat.usecase.StartUserClassMockExamUseCase;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;

/**
 * Implements Dagger's Factory so the graph can ask for a ClassMainViewModel through get(). The
 * factory keeps no state besides its providers, so one factory can serve many get() calls, and
 * each call yields a separate view model.
 */
public final class ClassMainViewModel_Factory implements Factory<ClassMainViewModel> {
  /**
   * The first seven providers feed the view model constructor, in the same order as newInstance's
   * parameters; crashlyticsProvider and analyticsManagerProvider are used only after construction.
   */
  private final Provider<DeleteUserClassTextbookUseCase> deleteUserClassTextbookUseCaseProvider;

  private final Provider<DeleteUserClassExamPaperUseCase> deleteUserClassExamPaperUseCaseProvider;

  private final Provider<StartUserClassMockExamUseCase> startUserClassMockExamUseCaseProvider;

  private final Provider<GetClassMockExamsWithUserScoreUseCase> getClassMockExamsWithUserScoreUseCaseProvider;

  private final Provider<UserPurchaseRepository> userPurchaseRepositoryProvider;

  private final Provider<UserClassTextbookRepository> userClassTextbookRepositoryProvider;

  private final Provider<UserClassExamPaperRepository> userClassExamPaperRepositoryProvider;

  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Stores the providers without calling them, so building the factory never creates a use case or
   * repository; nothing here checks for null, so a null provider only fails later when get()
   * dereferences it.
   */
  public ClassMainViewModel_Factory(
      Provider<DeleteUserClassTextbookUseCase> deleteUserClassTextbookUseCaseProvider,
      Provider<DeleteUserClassExamPaperUseCase> deleteUserClassExamPaperUseCaseProvider,
      Provider<StartUserClassMockExamUseCase> startUserClassMockExamUseCaseProvider,
      Provider<GetClassMockExamsWithUserScoreUseCase> getClassMockExamsWithUserScoreUseCaseProvider,
      Provider<UserPurchaseRepository> userPurchaseRepositoryProvider,
      Provider<UserClassTextbookRepository> userClassTextbookRepositoryProvider,
      Provider<UserClassExamPaperRepository> userClassExamPaperRepositoryProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.deleteUserClassTextbookUseCaseProvider = deleteUserClassTextbookUseCaseProvider;
    this.deleteUserClassExamPaperUseCaseProvider = deleteUserClassExamPaperUseCaseProvider;
    this.startUserClassMockExamUseCaseProvider = startUserClassMockExamUseCaseProvider;
    this.getClassMockExamsWithUserScoreUseCaseProvider = getClassMockExamsWithUserScoreUseCaseProvider;
    this.userPurchaseRepositoryProvider = userPurchaseRepositoryProvider;
    this.userClassTextbookRepositoryProvider = userClassTextbookRepositoryProvider;
    this.userClassExamPaperRepositoryProvider = userClassExamPaperRepositoryProvider;
    this.crashlyticsProvider = crashlyticsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public ClassMainViewModel get() {
    // Java evaluates arguments left to right, so the seven providers are asked in declaration
    // order, from the textbook-delete use case to the exam-paper repository; if any provider
    // throws, no view model is built and the later providers are not asked.
    ClassMainViewModel instance = newInstance(deleteUserClassTextbookUseCaseProvider.get(), deleteUserClassExamPaperUseCaseProvider.get(), startUserClassMockExamUseCaseProvider.get(), getClassMockExamsWithUserScoreUseCaseProvider.get(), userPurchaseRepositoryProvider.get(), userClassTextbookRepositoryProvider.get(), userClassExamPaperRepositoryProvider.get());
    // Runs after construction, so the ClassMainViewModel constructor has already executed before
    // Crashlytics and then the analytics manager are handed over; the injector needs an existing
    // instance, so this order has to stay.
    NewORZOViewModel_MembersInjector.injectCrashlytics(instance, crashlyticsProvider.get());
    NewORZOViewModel_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    return instance;
  }

  /**
   * Calls the constructor with the same nine providers in the same order, creating a new factory
   * on every call.
   */
  public static ClassMainViewModel_Factory create(
      Provider<DeleteUserClassTextbookUseCase> deleteUserClassTextbookUseCaseProvider,
      Provider<DeleteUserClassExamPaperUseCase> deleteUserClassExamPaperUseCaseProvider,
      Provider<StartUserClassMockExamUseCase> startUserClassMockExamUseCaseProvider,
      Provider<GetClassMockExamsWithUserScoreUseCase> getClassMockExamsWithUserScoreUseCaseProvider,
      Provider<UserPurchaseRepository> userPurchaseRepositoryProvider,
      Provider<UserClassTextbookRepository> userClassTextbookRepositoryProvider,
      Provider<UserClassExamPaperRepository> userClassExamPaperRepositoryProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new ClassMainViewModel_Factory(deleteUserClassTextbookUseCaseProvider, deleteUserClassExamPaperUseCaseProvider, startUserClassMockExamUseCaseProvider, getClassMockExamsWithUserScoreUseCaseProvider, userPurchaseRepositoryProvider, userClassTextbookRepositoryProvider, userClassExamPaperRepositoryProvider, crashlyticsProvider, analyticsManagerProvider);
  }

  /**
   * Builds the view model from resolved values with no member injection; a direct caller must pass
   * Crashlytics and the analytics manager through NewORZOViewModel_MembersInjector itself, as
   * get() does.
   */
  public static ClassMainViewModel newInstance(
      DeleteUserClassTextbookUseCase deleteUserClassTextbookUseCase,
      DeleteUserClassExamPaperUseCase deleteUserClassExamPaperUseCase,
      StartUserClassMockExamUseCase startUserClassMockExamUseCase,
      GetClassMockExamsWithUserScoreUseCase getClassMockExamsWithUserScoreUseCase,
      UserPurchaseRepository userPurchaseRepository,
      UserClassTextbookRepository userClassTextbookRepository,
      UserClassExamPaperRepository userClassExamPaperRepository) {
    return new ClassMainViewModel(deleteUserClassTextbookUseCase, deleteUserClassExamPaperUseCase, startUserClassMockExamUseCase, getClassMockExamsWithUserScoreUseCase, userPurchaseRepository, userClassTextbookRepository, userClassExamPaperRepository);
  }
}
