/*
 * Creates UserService objects from seven providers: FirebaseAuth, an AnalyticsManager,
 * FirebaseCrashlytics, FirebaseFunctions, a UserRepository, a GetUserOrganizationsUseCase and a
 * CoroutineScope. The constructor and create() take the providers in that order and only store
 * them. get() resolves all seven and passes the values to newInstance, which calls the UserService
 * constructor. The factory holds no instance, so each get() builds a separate service.
 */
package kr.bradelio.orzocsat.usecase.services;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.functions.FirebaseFunctions;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import kr.bradelio.orzocsat.domain.repository.UserRepository;
import kr.bradelio.orzocsat.usecase.GetUserOrganizationsUseCase;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;

public final class UserService_Factory implements Factory<UserService> {
  private final Provider<FirebaseAuth> authProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<FirebaseFunctions> functionsProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<GetUserOrganizationsUseCase> getUserOrganizationsUseCaseProvider;

  /**
   * Resolved like the rest on each get(). Services built by different calls share a scope only if
   * this provider returns the same one.
   */
  private final Provider<CoroutineScope> externalScopeProvider;

  /**
   * The providers are kept as given, with no null checks, so a null one fails only when get()
   * dereferences it.
   */
  public UserService_Factory(Provider<FirebaseAuth> authProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<FirebaseFunctions> functionsProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<GetUserOrganizationsUseCase> getUserOrganizationsUseCaseProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    this.authProvider = authProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.crashlyticsProvider = crashlyticsProvider;
    this.functionsProvider = functionsProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.getUserOrganizationsUseCaseProvider = getUserOrganizationsUseCaseProvider;
    this.externalScopeProvider = externalScopeProvider;
  }

  @Override
  public UserService get() {
    // Java evaluates these arguments left to right, so the auth provider is asked first and the
    // scope provider last. A provider that throws stops the build before the later ones are
    // touched.
    return newInstance(authProvider.get(), analyticsManagerProvider.get(), crashlyticsProvider.get(), functionsProvider.get(), userRepositoryProvider.get(), getUserOrganizationsUseCaseProvider.get(), externalScopeProvider.get());
  }

  public static UserService_Factory create(Provider<FirebaseAuth> authProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<FirebaseFunctions> functionsProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<GetUserOrganizationsUseCase> getUserOrganizationsUseCaseProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    return new UserService_Factory(authProvider, analyticsManagerProvider, crashlyticsProvider, functionsProvider, userRepositoryProvider, getUserOrganizationsUseCaseProvider, externalScopeProvider);
  }

  public static UserService newInstance(FirebaseAuth auth, AnalyticsManager analyticsManager,
      FirebaseCrashlytics crashlytics, FirebaseFunctions functions, UserRepository userRepository,
      GetUserOrganizationsUseCase getUserOrganizationsUseCase, CoroutineScope externalScope) {
    return new UserService(auth, analyticsManager, crashlytics, functions, userRepository, getUserOrganizationsUseCase, externalScope);
  }
}
