/*
 * Builds HomeViewModel objects for dependency injection. The factory keeps eleven providers: nine
 * feed the HomeViewModel constructor, and two (Crashlytics and analytics) are applied afterwards
 * through the base view-model member injector. create() and the public constructor only store the
 * providers, and nothing is resolved until get() runs. Each get() call returns a newly constructed
 * view model.
 */
package kr.bradelio.orzocsat.ui.home.viewmodel;

import android.content.SharedPreferences;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.base.NewORZOViewModel_MembersInjector;
import kr.bradelio.orzocsat.usecase.CreateUserMaterialUseCase;
import kr.bradelio.orzocsat.usecase.GetCuratedContentUseCase;
import kr.bradelio.orzocsat.usecase.GetRecentlyOpenedUserMaterialsUseCase;
import kr.bradelio.orzocsat.usecase.coupon.ActiveCouponUseCase;
import kr.bradelio.orzocsat.usecase.coupon.CreateCouponUseCase;
import kr.bradelio.orzocsat.usecase.coupon.GetCouponUseCase;
import kr.bradelio.orzocsat.usecase.review.UserGoogleReviewUseCase;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;
import kr.bradelio.orzocsat.util.manager.adapters.ORZOOneSignalManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  // These provider fields are set only in the constructor. The first nine are passed to
  // newInstance in the order they are declared here, and the last two are used only for member
  // injection.
  private final Provider<GetCuratedContentUseCase> getCuratedContentUseCaseProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<CreateUserMaterialUseCase> createUserMaterialUseCaseProvider;

  private final Provider<UserGoogleReviewUseCase> userGoogleReviewUseCaseProvider;

  private final Provider<GetRecentlyOpenedUserMaterialsUseCase> getRecentlyOpenedUserMaterialsUseCaseProvider;

  private final Provider<GetCouponUseCase> getCouponUseCaseProvider;

  private final Provider<CreateCouponUseCase> createCouponUseCaseProvider;

  private final Provider<ActiveCouponUseCase> activeCouponUseCaseProvider;

  private final Provider<ORZOOneSignalManager> orzoOneSignalManagerProvider;

  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  // Stores each provider without calling it, so building the factory creates no use case,
  // preferences object or manager.
  public HomeViewModel_Factory(Provider<GetCuratedContentUseCase> getCuratedContentUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<CreateUserMaterialUseCase> createUserMaterialUseCaseProvider,
      Provider<UserGoogleReviewUseCase> userGoogleReviewUseCaseProvider,
      Provider<GetRecentlyOpenedUserMaterialsUseCase> getRecentlyOpenedUserMaterialsUseCaseProvider,
      Provider<GetCouponUseCase> getCouponUseCaseProvider,
      Provider<CreateCouponUseCase> createCouponUseCaseProvider,
      Provider<ActiveCouponUseCase> activeCouponUseCaseProvider,
      Provider<ORZOOneSignalManager> orzoOneSignalManagerProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.getCuratedContentUseCaseProvider = getCuratedContentUseCaseProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.createUserMaterialUseCaseProvider = createUserMaterialUseCaseProvider;
    this.userGoogleReviewUseCaseProvider = userGoogleReviewUseCaseProvider;
    this.getRecentlyOpenedUserMaterialsUseCaseProvider = getRecentlyOpenedUserMaterialsUseCaseProvider;
    this.getCouponUseCaseProvider = getCouponUseCaseProvider;
    this.createCouponUseCaseProvider = createCouponUseCaseProvider;
    this.activeCouponUseCaseProvider = activeCouponUseCaseProvider;
    this.orzoOneSignalManagerProvider = orzoOneSignalManagerProvider;
    this.crashlyticsProvider = crashlyticsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public HomeViewModel get() {
    // Java evaluates these arguments left to right, so all nine providers are called, in that
    // order, before the constructor runs. If any provider throws, no HomeViewModel is built and
    // the exception propagates out of get().
    HomeViewModel instance = newInstance(getCuratedContentUseCaseProvider.get(), sharedPreferencesProvider.get(), createUserMaterialUseCaseProvider.get(), userGoogleReviewUseCaseProvider.get(), getRecentlyOpenedUserMaterialsUseCaseProvider.get(), getCouponUseCaseProvider.get(), createCouponUseCaseProvider.get(), activeCouponUseCaseProvider.get(), orzoOneSignalManagerProvider.get());
    // Runs only after construction, so HomeViewModel's constructor cannot see the Crashlytics or
    // analytics values. Crashlytics is injected first, then analytics.
    NewORZOViewModel_MembersInjector.injectCrashlytics(instance, crashlyticsProvider.get());
    NewORZOViewModel_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    // The result is not cached. Two get() calls give two separate view models, each built from a
    // fresh round of provider calls.
    return instance;
  }

  // Static entry point that does the same as the public constructor. It takes the same eleven
  // providers in the same order.
  public static HomeViewModel_Factory create(
      Provider<GetCuratedContentUseCase> getCuratedContentUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<CreateUserMaterialUseCase> createUserMaterialUseCaseProvider,
      Provider<UserGoogleReviewUseCase> userGoogleReviewUseCaseProvider,
      Provider<GetRecentlyOpenedUserMaterialsUseCase> getRecentlyOpenedUserMaterialsUseCaseProvider,
      Provider<GetCouponUseCase> getCouponUseCaseProvider,
      Provider<CreateCouponUseCase> createCouponUseCaseProvider,
      Provider<ActiveCouponUseCase> activeCouponUseCaseProvider,
      Provider<ORZOOneSignalManager> orzoOneSignalManagerProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new HomeViewModel_Factory(getCuratedContentUseCaseProvider, sharedPreferencesProvider, createUserMaterialUseCaseProvider, userGoogleReviewUseCaseProvider, getRecentlyOpenedUserMaterialsUseCaseProvider, getCouponUseCaseProvider, createCouponUseCaseProvider, activeCouponUseCaseProvider, orzoOneSignalManagerProvider, crashlyticsProvider, analyticsManagerProvider);
  }

  // Constructs a HomeViewModel from dependencies that are already resolved, with no providers
  // involved. An object made this way has not had injectCrashlytics or injectAnalyticsManager
  // applied; those calls are left to the caller, as get() does or HomeViewModel_MembersInjector
  // does.
  public static HomeViewModel newInstance(GetCuratedContentUseCase getCuratedContentUseCase,
      SharedPreferences sharedPreferences, CreateUserMaterialUseCase createUserMaterialUseCase,
      UserGoogleReviewUseCase userGoogleReviewUseCase,
      GetRecentlyOpenedUserMaterialsUseCase getRecentlyOpenedUserMaterialsUseCase,
      GetCouponUseCase getCouponUseCase, CreateCouponUseCase createCouponUseCase,
      ActiveCouponUseCase activeCouponUseCase, ORZOOneSignalManager orzoOneSignalManager) {
    return new HomeViewModel(getCuratedContentUseCase, sharedPreferences, createUserMaterialUseCase, userGoogleReviewUseCase, getRecentlyOpenedUserMaterialsUseCase, getCouponUseCase, createCouponUseCase, activeCouponUseCase, orzoOneSignalManager);
  }
}
