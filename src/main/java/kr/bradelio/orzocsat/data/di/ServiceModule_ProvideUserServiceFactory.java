/*
 * Supplies a UserService that depends on six values: a FirebaseAuth, an AnalyticsManager, a
 * FirebaseCrashlytics, a FirebaseFunctions, a UserRepository and a GetUserOrganizationsUseCase.
 * get() resolves every provider in that order and passes the results to the static
 * provideUserService. That method forwards them to ServiceModule.INSTANCE and throws if the module
 * yields null.
 */
package kr.bradelio.orzocsat.data.di;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.functions.FirebaseFunctions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.bradelio.orzocsat.domain.repository.UserRepository;
import kr.bradelio.orzocsat.usecase.GetUserOrganizationsUseCase;
import kr.bradelio.orzocsat.usecase.services.UserService;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;

public final class ServiceModule_ProvideUserServiceFactory implements Factory<UserService> {
  private final Provider<FirebaseAuth> authProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<FirebaseFunctions> functionsProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<GetUserOrganizationsUseCase> getUserOrganizationsUseCaseProvider;

  /**
   * Six providers are held, one for each parameter of the module method. Their order here matches
   * the argument order used in get() and in provideUserService.
   */
  public ServiceModule_ProvideUserServiceFactory(Provider<FirebaseAuth> authProvider,
      Provider<AnalyticsManager> analyticsProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<FirebaseFunctions> functionsProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<GetUserOrganizationsUseCase> getUserOrganizationsUseCaseProvider) {
    this.authProvider = authProvider;
    this.analyticsProvider = analyticsProvider;
    this.crashlyticsProvider = crashlyticsProvider;
    this.functionsProvider = functionsProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.getUserOrganizationsUseCaseProvider = getUserOrganizationsUseCaseProvider;
  }

  @Override
  public UserService get() {
    // All six get() calls run on every invocation, left to right, before the module method is
    // entered. If any provider throws, the service is not built.
    return provideUserService(authProvider.get(), analyticsProvider.get(), crashlyticsProvider.get(), functionsProvider.get(), userRepositoryProvider.get(), getUserOrganizationsUseCaseProvider.get());
  }

  /**
   * Builds the factory through the constructor, passing the providers in the same order.
   */
  public static ServiceModule_ProvideUserServiceFactory create(Provider<FirebaseAuth> authProvider,
      Provider<AnalyticsManager> analyticsProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<FirebaseFunctions> functionsProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<GetUserOrganizationsUseCase> getUserOrganizationsUseCaseProvider) {
    return new ServiceModule_ProvideUserServiceFactory(authProvider, analyticsProvider, crashlyticsProvider, functionsProvider, userRepositoryProvider, getUserOrganizationsUseCaseProvider);
  }

  /**
   * Lets the service be built directly from instances that are already resolved. The null check
   * turns a null module result into a NullPointerException at this point.
   */
  public static UserService provideUserService(FirebaseAuth auth, AnalyticsManager analytics,
      FirebaseCrashlytics crashlytics, FirebaseFunctions functions, UserRepository userRepository,
      GetUserOrganizationsUseCase getUserOrganizationsUseCase) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideUserService(auth, analytics, crashlytics, functions, userRepository, getUserOrganizationsUseCase));
  }
}
