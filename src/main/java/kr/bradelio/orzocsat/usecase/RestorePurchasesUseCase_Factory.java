/*
 * Builds RestorePurchasesUseCase from a FirebaseAuth instance, a BillingClientManager and a
 * CompletePurchaseUseCase. Each dependency sits behind a Provider set in the constructor. get()
 * resolves all three in that order and passes them to newInstance, which calls the use case's
 * constructor.
 */
package kr.bradelio.orzocsat.usecase;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.util.manager.BillingClientManager;

public final class RestorePurchasesUseCase_Factory implements Factory<RestorePurchasesUseCase> {
  private final Provider<FirebaseAuth> authProvider;

  private final Provider<BillingClientManager> billingClientManagerProvider;

  /**
   * CompletePurchaseUseCase belongs to this same package and is itself obtained through a
   * Provider, so the graph must be able to supply it before this use case can be made.
   */
  private final Provider<CompletePurchaseUseCase> completePurchaseUseCaseProvider;

  public RestorePurchasesUseCase_Factory(Provider<FirebaseAuth> authProvider,
      Provider<BillingClientManager> billingClientManagerProvider,
      Provider<CompletePurchaseUseCase> completePurchaseUseCaseProvider) {
    this.authProvider = authProvider;
    this.billingClientManagerProvider = billingClientManagerProvider;
    this.completePurchaseUseCaseProvider = completePurchaseUseCaseProvider;
  }

  @Override
  public RestorePurchasesUseCase get() {
    // Returns a new RestorePurchasesUseCase on every call. The auth and billing objects are
    // whatever their providers return at that moment.
    return newInstance(authProvider.get(), billingClientManagerProvider.get(), completePurchaseUseCaseProvider.get());
  }

  public static RestorePurchasesUseCase_Factory create(Provider<FirebaseAuth> authProvider,
      Provider<BillingClientManager> billingClientManagerProvider,
      Provider<CompletePurchaseUseCase> completePurchaseUseCaseProvider) {
    return new RestorePurchasesUseCase_Factory(authProvider, billingClientManagerProvider, completePurchaseUseCaseProvider);
  }

  public static RestorePurchasesUseCase newInstance(FirebaseAuth auth,
      BillingClientManager billingClientManager,
      CompletePurchaseUseCase completePurchaseUseCase) {
    return new RestorePurchasesUseCase(auth, billingClientManager, completePurchaseUseCase);
  }
}
