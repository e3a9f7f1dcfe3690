/*
 * Creates AddClassContentViewModel objects for Dagger. get() resolves seven providers (the saved
 * state handle and six use cases), passes them to the constructor through newInstance, and then
 * injects crashlytics and the analytics manager through NewORZOViewModel_MembersInjector. Besides
 * its nine providers the factory holds no state, and every get() call builds a separate object
 * with new. The static create() wraps providers in a factory, while newInstance() constructs from
 * ready values and skips field injection.
 */
package kr.bradelio.orzocsat.ui.classmain.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.base.NewORZOViewModel_MembersInjector;
import kr.bradelio.orzocsat.usecase.CreateUserClassExamPaperUseCase;
import kr.bradelio.orzocsat.usecase.CreateUserClassMockExamUseCase;
import kr.bradelio.orzocsat.usecase.CreateUserClassTextbookUseCase;
import kr.bradelio.orzocsat.usecase.GetClassExamPaperUseCase;
import kr.bradelio.orzocsat.usecase.GetClassMockExamUseCase;
import kr.bradelio.orzocsat.usecase.GetClassTextbookUseCase;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;

public final class AddClassContentViewModel_Factory implements Factory<AddClassContentViewModel> {
  /**
   * Each dependency is held as a Provider, so it is resolved at get() time and not when the
   * factory is built.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetClassTextbookUseCase> getClassTextbookUseCaseProvider;

  private final Provider<GetClassExamPaperUseCase> getClassExamPaperUseCaseProvider;

  private final Provider<GetClassMockExamUseCase> getClassMockExamUseCaseProvider;

  private final Provider<CreateUserClassTextbookUseCase> createUserClassTextbookUseCaseProvider;

  private final Provider<CreateUserClassExamPaperUseCase> createUserClassExamPaperUseCaseProvider;

  private final Provider<CreateUserClassMockExamUseCase> createUserClassMockExamUseCaseProvider;

  /**
   * These two are applied after construction instead of being passed to the constructor.
   */
  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Only stores the providers; nothing is resolved until get() runs.
   */
  public AddClassContentViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetClassTextbookUseCase> getClassTextbookUseCaseProvider,
      Provider<GetClassExamPaperUseCase> getClassExamPaperUseCaseProvider,
      Provider<GetClassMockExamUseCase> getClassMockExamUseCaseProvider,
      Provider<CreateUserClassTextbookUseCase> createUserClassTextbookUseCaseProvider,
      Provider<CreateUserClassExamPaperUseCase> createUserClassExamPaperUseCaseProvider,
      Provider<CreateUserClassMockExamUseCase> createUserClassMockExamUseCaseProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getClassTextbookUseCaseProvider = getClassTextbookUseCaseProvider;
    this.getClassExamPaperUseCaseProvider = getClassExamPaperUseCaseProvider;
    this.getClassMockExamUseCaseProvider = getClassMockExamUseCaseProvider;
    this.createUserClassTextbookUseCaseProvider = createUserClassTextbookUseCaseProvider;
    this.createUserClassExamPaperUseCaseProvider = createUserClassExamPaperUseCaseProvider;
    this.createUserClassMockExamUseCaseProvider = createUserClassMockExamUseCaseProvider;
    this.crashlyticsProvider = crashlyticsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public AddClassContentViewModel get() {
    // Arguments are evaluated left to right, so the providers are queried in this order, which
    // must match newInstance's parameters, which mirror the AddClassContentViewModel constructor.
    // A provider that throws aborts the call before any object exists.
    AddClassContentViewModel instance = newInstance(savedStateHandleProvider.get(), getClassTextbookUseCaseProvider.get(), getClassExamPaperUseCaseProvider.get(), getClassMockExamUseCaseProvider.get(), createUserClassTextbookUseCaseProvider.get(), createUserClassExamPaperUseCaseProvider.get(), createUserClassMockExamUseCaseProvider.get());
    // Runs after the constructor, so the ViewModel's constructor body cannot use crashlytics or
    // the analytics manager. Crashlytics is set before the analytics manager.
    NewORZOViewModel_MembersInjector.injectCrashlytics(instance, crashlyticsProvider.get());
    NewORZOViewModel_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    // The instance is returned only once both injected fields are set.
    return instance;
  }

  /**
   * Forwards the nine providers unchanged, in the same order, to the constructor.
   */
  public static AddClassContentViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetClassTextbookUseCase> getClassTextbookUseCaseProvider,
      Provider<GetClassExamPaperUseCase> getClassExamPaperUseCaseProvider,
      Provider<GetClassMockExamUseCase> getClassMockExamUseCaseProvider,
      Provider<CreateUserClassTextbookUseCase> createUserClassTextbookUseCaseProvider,
      Provider<CreateUserClassExamPaperUseCase> createUserClassExamPaperUseCaseProvider,
      Provider<CreateUserClassMockExamUseCase> createUserClassMockExamUseCaseProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new AddClassContentViewModel_Factory(savedStateHandleProvider, getClassTextbookUseCaseProvider, getClassExamPaperUseCaseProvider, getClassMockExamUseCaseProvider, createUserClassTextbookUseCaseProvider, createUserClassExamPaperUseCaseProvider, createUserClassMockExamUseCaseProvider, crashlyticsProvider, analyticsManagerProvider);
  }

  /**
   * Constructs the ViewModel without field injection. An instance made here has no crashlytics or
   * analytics manager until AddClassContentViewModel_MembersInjector, or the same two helper
   * calls, run on it.
   */
  public static AddClassContentViewModel newInstance(SavedStateHandle savedStateHandle,
      GetClassTextbookUseCase getClassTextbookUseCase,
      GetClassExamPaperUseCase getClassExamPaperUseCase,
      GetClassMockExamUseCase getClassMockExamUseCase,
      CreateUserClassTextbookUseCase createUserClassTextbookUseCase,
      CreateUserClassExamPaperUseCase createUserClassExamPaperUseCase,
      CreateUserClassMockExamUseCase createUserClassMockExamUseCase) {
    return new AddClassContentViewModel(savedStateHandle, getClassTextbookUseCase, getClassExamPaperUseCase, getClassMockExamUseCase, createUserClassTextbookUseCase, createUserClassExamPaperUseCase, createUserClassMockExamUseCase);
  }
}
