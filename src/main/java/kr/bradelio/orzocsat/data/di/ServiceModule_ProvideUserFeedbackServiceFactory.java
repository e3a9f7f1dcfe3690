/*
 * Supplies a UserFeedbackService from a FirebaseAuth and a FirebaseFirestore instance. get() takes
 * one of each from its provider and passes both to the static provideUserFeedbackService. That
 * method delegates to ServiceModule.INSTANCE and throws if the module returns null.
 */
package kr.bradelio.orzocsat.data.di;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.bradelio.orzocsat.usecase.services.UserFeedbackService;

public final class ServiceModule_ProvideUserFeedbackServiceFactory implements Factory<UserFeedbackService> {
  private final Provider<FirebaseAuth> authProvider;

  private final Provider<FirebaseFirestore> storeProvider;

  public ServiceModule_ProvideUserFeedbackServiceFactory(Provider<FirebaseAuth> authProvider,
      Provider<FirebaseFirestore> storeProvider) {
    this.authProvider = authProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public UserFeedbackService get() {
    // Both providers are queried on every call, because this class keeps no earlier result.
    return provideUserFeedbackService(authProvider.get(), storeProvider.get());
  }

  public static ServiceModule_ProvideUserFeedbackServiceFactory create(
      Provider<FirebaseAuth> authProvider, Provider<FirebaseFirestore> storeProvider) {
    return new ServiceModule_ProvideUserFeedbackServiceFactory(authProvider, storeProvider);
  }

  /**
   * Can be called directly when the auth and store instances are already at hand.
   */
  public static UserFeedbackService provideUserFeedbackService(FirebaseAuth auth,
      FirebaseFirestore store) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideUserFeedbackService(auth, store));
  }
}
