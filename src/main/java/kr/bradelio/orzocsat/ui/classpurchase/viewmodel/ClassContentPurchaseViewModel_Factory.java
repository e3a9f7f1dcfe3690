/*
 * Builds the content purchase view model for Dagger. The constructor or create stores nine
 * providers. get asks seven of them for constructor arguments through newInstance, then asks the
 * last two for crash reporting and analytics and sets those through the base class's injector. The
 * inherited fields can only be written once the object exists, so the view model's constructor
 * cannot rely on them. Nothing is cached, and each get call builds a fresh view model.
 */
package kr.bradelio.orzocsat.ui.classpurchase.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.base.NewORZOViewModel_MembersInjector;
import kr.bradelio.orzocsat.domain.repository.UserPurchaseRepository;
import kr.bradelio.orzocsat.usecase.CreateUserClassExamPaperUseCase;
import kr.bradelio.orzocsat.usecase.CreateUserClassMockExamUseCase;
import kr.bradelio.orzocsat.usecase.CreateUserClassTextbookUseCase;
import kr.bradelio.orzocsat.usecase.GetPaymentProductUseCase;
import kr.bradelio.orzocsat.usecase.purchase.PurchaseProductUseCase;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;

public final class ClassContentPurchaseViewModel_Factory implements Factory<ClassContentPurchaseViewModel> {
  /**
   * The first seven providers feed the constructor in the order newInstance takes them, and the
   * last two feed field injection.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetPaymentProductUseCase> getPaymentProductUseCaseProvider;

  private final Provider<PurchaseProductUseCase> purchaseProductUseCaseProvider;

  private final Provider<CreateUserClassTextbookUseCase> createUserClassTextbookUseCaseProvider;

  private final Provider<CreateUserClassExamPaperUseCase> createUserClassExamPaperUseCaseProvider;

  private final Provider<CreateUserClassMockExamUseCase> createUserClassMockExamUseCaseProvider;

  private final Provider<UserPurchaseRepository> userPurchaseRepositoryProvider;

  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Only stores the providers and calls none of them, so building the factory creates no
   * dependency until get runs.
   */
  public ClassContentPurchaseViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetPaymentProductUseCase> getPaymentProductUseCaseProvider,
      Provider<PurchaseProductUseCase> purchaseProductUseCaseProvider,
      Provider<CreateUserClassTextbookUseCase> createUserClassTextbookUseCaseProvider,
      Provider<CreateUserClassExamPaperUseCase> createUserClassExamPaperUseCaseProvider,
      Provider<CreateUserClassMockExamUseCase> createUserClassMockExamUseCaseProvider,
      Provider<UserPurchaseRepository> userPurchaseRepositoryProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getPaymentProductUseCaseProvider = getPaymentProductUseCaseProvider;
    this.purchaseProductUseCaseProvider = purchaseProductUseCaseProvider;
    this.createUserClassTextbookUseCaseProvider = createUserClassTextbookUseCaseProvider;
    this.createUserClassExamPaperUseCaseProvider = createUserClassExamPaperUseCaseProvider;
    this.createUserClassMockExamUseCaseProvider = createUserClassMockExamUseCaseProvider;
    this.userPurchaseRepositoryProvider = userPurchaseRepositoryProvider;
    this.crashlyticsProvider = crashlyticsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  /**
   * Each call asks all nine providers once, so a provider without a scope hands out new
   * dependencies for every view model built here.
   */
  @Override
  public ClassContentPurchaseViewModel get() {
    // Arguments follow newInstance's parameter order: saved state handle, payment product lookup,
    // purchase, the three content creation use cases for textbook, exam paper and mock exam, then
    // the purchase repository.
    ClassContentPurchaseViewModel instance = newInstance(savedStateHandleProvider.get(), getPaymentProductUseCaseProvider.get(), purchaseProductUseCaseProvider.get(), createUserClassTextbookUseCaseProvider.get(), createUserClassExamPaperUseCaseProvider.get(), createUserClassMockExamUseCaseProvider.get(), userPurchaseRepositoryProvider.get());
    // Runs only after the constructor returns, so the inherited crash reporting and analytics
    // fields are still unset while the constructor body executes.
    NewORZOViewModel_MembersInjector.injectCrashlytics(instance, crashlyticsProvider.get());
    NewORZOViewModel_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    return instance;
  }

  /**
   * Static entry point that mirrors the constructor, taking the providers in the same order and
   * adding no checks.
   */
  public static ClassContentPurchaseViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetPaymentProductUseCase> getPaymentProductUseCaseProvider,
      Provider<PurchaseProductUseCase> purchaseProductUseCaseProvider,
      Provider<CreateUserClassTextbookUseCase> createUserClassTextbookUseCaseProvider,
      Provider<CreateUserClassExamPaperUseCase> createUserClassExamPaperUseCaseProvider,
      Provider<CreateUserClassMockExamUseCase> createUserClassMockExamUseCaseProvider,
      Provider<UserPurchaseRepository> userPurchaseRepositoryProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new ClassContentPurchaseViewModel_Factory(savedStateHandleProvider, getPaymentProductUseCaseProvider, purchaseProductUseCaseProvider, createUserClassTextbookUseCaseProvider, createUserClassExamPaperUseCaseProvider, createUserClassMockExamUseCaseProvider, userPurchaseRepositoryProvider, crashlyticsProvider, analyticsManagerProvider);
  }

  /**
   * Builds the view model from ready values rather than providers, and it does not set crash
   * reporting and analytics the way get does.
   */
  public static ClassContentPurchaseViewModel newInstance(SavedStateHandle savedStateHandle,
      GetPaymentProductUseCase getPaymentProductUseCase,
      PurchaseProductUseCase purchaseProductUseCase,
      CreateUserClassTextbookUseCase createUserClassTextbookUseCase,
      CreateUserClassExamPaperUseCase createUserClassExamPaperUseCase,
      CreateUserClassMockExamUseCase createUserClassMockExamUseCase,
      UserPurchaseRepository userPurchaseRepository) {
    return new ClassContentPurchaseViewModel(savedStateHandle, getPaymentProductUseCase, purchaseProductUseCase, createUserClassTextbookUseCase, createUserClassExamPaperUseCase, createUserClassMockExamUseCase, userPurchaseRepository);
  }
}
