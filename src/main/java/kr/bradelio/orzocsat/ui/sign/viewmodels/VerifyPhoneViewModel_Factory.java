/*
 * Creates VerifyPhoneViewModel instances. The get method draws one value from each of six
 * providers and passes them to the constructor through newInstance. It then sets the crash
 * reporter and analytics manager through NewORZOViewModel_MembersInjector. Every get call queries
 * all eight providers again and returns a new view model. The providers are stored unchanged and
 * the factory holds no other state, so create and the constructor differ only in call style.
 */
package kr.bradelio.orzocsat.ui.sign.viewmodels;

import android.content.SharedPreferences;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.base.NewORZOViewModel_MembersInjector;
import kr.bradelio.orzocsat.usecase.phoneVerify.LinkWithPhoneCredentialUseCase;
import kr.bradelio.orzocsat.usecase.phoneVerify.SignInWithPhoneCredentialUseCase;
import kr.bradelio.orzocsat.usecase.phoneVerify.VerifyPhoneNumberUseCase;
import kr.bradelio.orzocsat.usecase.services.UserService;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;
import kr.bradelio.orzocsat.util.manager.RemoteConfigManager;

public final class VerifyPhoneViewModel_Factory implements Factory<VerifyPhoneViewModel> {
  /**
   * These fields hold the providers for the six constructor arguments, listed in constructor
   * order.
   */
  private final Provider<UserService> userServiceProvider;

  private final Provider<VerifyPhoneNumberUseCase> verifyPhoneNumberUseCaseProvider;

  private final Provider<SignInWithPhoneCredentialUseCase> signInWithPhoneCredentialUseCaseProvider;

  private final Provider<LinkWithPhoneCredentialUseCase> linkWithPhoneCredentialUseCaseProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<RemoteConfigManager> remoteConfigProvider;

  /**
   * These two providers feed the field setters after construction, not the constructor.
   */
  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until get.
   */
  public VerifyPhoneViewModel_Factory(Provider<UserService> userServiceProvider,
      Provider<VerifyPhoneNumberUseCase> verifyPhoneNumberUseCaseProvider,
      Provider<SignInWithPhoneCredentialUseCase> signInWithPhoneCredentialUseCaseProvider,
      Provider<LinkWithPhoneCredentialUseCase> linkWithPhoneCredentialUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<RemoteConfigManager> remoteConfigProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.userServiceProvider = userServiceProvider;
    this.verifyPhoneNumberUseCaseProvider = verifyPhoneNumberUseCaseProvider;
    this.signInWithPhoneCredentialUseCaseProvider = signInWithPhoneCredentialUseCaseProvider;
    this.linkWithPhoneCredentialUseCaseProvider = linkWithPhoneCredentialUseCaseProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.crashlyticsProvider = crashlyticsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public VerifyPhoneViewModel get() {
    // Java evaluates arguments left to right, so the providers are queried in this order: user
    // service, the three phone use cases, SharedPreferences, then remote config. A provider that
    // throws here stops construction before any field is set.
    VerifyPhoneViewModel instance = newInstance(userServiceProvider.get(), verifyPhoneNumberUseCaseProvider.get(), signInWithPhoneCredentialUseCaseProvider.get(), linkWithPhoneCredentialUseCaseProvider.get(), sharedPreferencesProvider.get(), remoteConfigProvider.get());
    // Field injection follows construction, so the constructor cannot rely on the crash reporter
    // or analytics manager from this factory. The crash reporter is set before the analytics
    // manager.
    NewORZOViewModel_MembersInjector.injectCrashlytics(instance, crashlyticsProvider.get());
    NewORZOViewModel_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    return instance;
  }

  /**
   * Static counterpart to the constructor, taking the providers in the same order.
   */
  public static VerifyPhoneViewModel_Factory create(Provider<UserService> userServiceProvider,
      Provider<VerifyPhoneNumberUseCase> verifyPhoneNumberUseCaseProvider,
      Provider<SignInWithPhoneCredentialUseCase> signInWithPhoneCredentialUseCaseProvider,
      Provider<LinkWithPhoneCredentialUseCase> linkWithPhoneCredentialUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<RemoteConfigManager> remoteConfigProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new VerifyPhoneViewModel_Factory(userServiceProvider, verifyPhoneNumberUseCaseProvider, signInWithPhoneCredentialUseCaseProvider, linkWithPhoneCredentialUseCaseProvider, sharedPreferencesProvider, remoteConfigProvider, crashlyticsProvider, analyticsManagerProvider);
  }

  /**
   * Builds the view model from ready values with no injection, which leaves the crash reporter and
   * analytics manager unset on this path. VerifyPhoneViewModel_MembersInjector can supply them
   * afterwards.
   */
  public static VerifyPhoneViewModel newInstance(UserService userService,
      VerifyPhoneNumberUseCase verifyPhoneNumberUseCase,
      SignInWithPhoneCredentialUseCase signInWithPhoneCredentialUseCase,
      LinkWithPhoneCredentialUseCase linkWithPhoneCredentialUseCase,
      SharedPreferences sharedPreferences, RemoteConfigManager remoteConfigManager) {
    return new VerifyPhoneViewModel(userService, verifyPhoneNumberUseCase, signInWithPhoneCredentialUseCase, linkWithPhoneCredentialUseCase, sharedPreferences, remoteConfigManager);
  }
}
