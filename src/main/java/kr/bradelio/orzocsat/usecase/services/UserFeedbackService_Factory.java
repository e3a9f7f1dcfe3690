/*
 * Provides UserFeedbackService objects built from a FirebaseAuth provider and a FirebaseFirestore
 * provider. get() resolves both and calls newInstance, which callers may also use directly with
 * instances they already have.
 */
package kr.bradelio.orzocsat.usecase.services;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserFeedbackService_Factory implements Factory<UserFeedbackService> {
  private final Provider<FirebaseAuth> authProvider;

  private final Provider<FirebaseFirestore> storeProvider;

  public UserFeedbackService_Factory(Provider<FirebaseAuth> authProvider,
      Provider<FirebaseFirestore> storeProvider) {
    this.authProvider = authProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public UserFeedbackService get() {
    // Both providers are consulted on every call, auth before the store. No service is cached, so
    // repeated calls give distinct objects.
    return newInstance(authProvider.get(), storeProvider.get());
  }

  public static UserFeedbackService_Factory create(Provider<FirebaseAuth> authProvider,
      Provider<FirebaseFirestore> storeProvider) {
    return new UserFeedbackService_Factory(authProvider, storeProvider);
  }

  public static UserFeedbackService newInstance(FirebaseAuth auth, FirebaseFirestore store) {
    return new UserFeedbackService(auth, store);
  }
}
