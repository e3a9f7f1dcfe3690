/*
 * Builds the material purchase view model for Dagger. Six providers are stored. get asks four of
 * them for constructor arguments through newInstance, then asks the other two for crash reporting
 * and analytics and writes those through the base class's injector. The inherited fields are set
 * only after construction, so the constructor cannot rely on them. Each get call builds a new view
 * model.
 */
package kr.bradelio.orzocsat.ui.classpurchase.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.base.NewORZOViewModel_MembersInjector;
import kr.bradelio.orzocsat.domain.repository.UserPurchaseRepository;
import kr.bradelio.orzocsat.usecase.GetPaymentProductUseCase;
import kr.bradelio.orzocsat.usecase.purchase.PurchaseProductUseCase;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;

public final class ClassMaterialPurchaseViewModel_Factory implements Factory<ClassMaterialPurchaseViewModel> {
  /**
   * The first four providers feed the constructor in newInstance's order, and the last two feed
   * field injection.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetPaymentProductUseCase> getPaymentProductUseCaseProvider;

  private final Provider<PurchaseProductUseCase> purchaseProductUseCaseProvider;

  private final Provider<UserPurchaseRepository> userPurchaseRepositoryProvider;

  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is created before get runs.
   */
  public ClassMaterialPurchaseViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetPaymentProductUseCase> getPaymentProductUseCaseProvider,
      Provider<PurchaseProductUseCase> purchaseProductUseCaseProvider,
      Provider<UserPurchaseRepository> userPurchaseRepositoryProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getPaymentProductUseCaseProvider = getPaymentProductUseCaseProvider;
    this.purchaseProductUseCaseProvider = purchaseProductUseCaseProvider;
    this.userPurchaseRepositoryProvider = userPurchaseRepositoryProvider;
    this.crashlyticsProvider = crashlyticsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public ClassMaterialPurchaseViewModel get() {
    // Arguments follow newInstance's order: saved state handle, payment product lookup, purchase,
    // then the purchase repository.
    ClassMaterialPurchaseViewModel instance = newInstance(savedStateHandleProvider.get(), getPaymentProductUseCaseProvider.get(), purchaseProductUseCaseProvider.get(), userPurchaseRepositoryProvider.get());
    // Runs after the constructor returns, so these inherited fields are unset while the
    // constructor body executes.
    NewORZOViewModel_MembersInjector.injectCrashlytics(instance, crashlyticsProvider.get());
    NewORZOViewModel_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    return instance;
  }

  public static ClassMaterialPurchaseViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetPaymentProductUseCase> getPaymentProductUseCaseProvider,
      Provider<PurchaseProductUseCase> purchaseProductUseCaseProvider,
      Provider<UserPurchaseRepository> userPurchaseRepositoryProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new ClassMaterialPurchaseViewModel_Factory(savedStateHandleProvider, getPaymentProductUseCaseProvider, purchaseProductUseCaseProvider, userPurchaseRepositoryProvider, crashlyticsProvider, analyticsManagerProvider);
  }

  /**
   * Builds the view model from ready values, and it does not set crash reporting and analytics the
   * way get does.
   */
  public static ClassMaterialPurchaseViewModel newInstance(SavedStateHandle savedStateHandle,
      GetPaymentProductUseCase getPaymentProductUseCase,
      PurchaseProductUseCase purchaseProductUseCase,
      UserPurchaseRepository userPurchaseRepository) {
    return new ClassMaterialPurchaseViewModel(savedStateHandle, getPaymentProductUseCase, purchaseProductUseCase, userPurchaseRepository);
  }
}
