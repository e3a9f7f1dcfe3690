/*
 * Produces AnalyticsManager by combining FirebaseAnalytics, a Facebook AppEventsLogger and an
 * EventConverter. The constructor holds three Providers. get() resolves them in that order and
 * passes them to AppModule.INSTANCE. The static provider adds a non-null check.
 */
package kr.bradelio.orzocsat.data.di;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.bradelio.orzocsat.util.manager.AnalyticsManager;
import kr.bradelio.orzocsat.util.manager.EventConverter;

public final class AppModule_ProvideAnalyticsManagerFactory implements Factory<AnalyticsManager> {
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  /**
   * Despite the field name, this holds an AppEventsLogger Provider; it is the second argument
   * passed to the module.
   */
  private final Provider<AppEventsLogger> facebookAnalyticsProvider;

  private final Provider<EventConverter> eventConverterProvider;

  public AppModule_ProvideAnalyticsManagerFactory(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<AppEventsLogger> facebookAnalyticsProvider,
      Provider<EventConverter> eventConverterProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.facebookAnalyticsProvider = facebookAnalyticsProvider;
    this.eventConverterProvider = eventConverterProvider;
  }

  @Override
  public AnalyticsManager get() {
    // All three dependencies are resolved per call, left to right, and nothing is stored, so each
    // get() can yield a different manager unless scoping elsewhere prevents it.
    return provideAnalyticsManager(firebaseAnalyticsProvider.get(), facebookAnalyticsProvider.get(), eventConverterProvider.get());
  }

  public static AppModule_ProvideAnalyticsManagerFactory create(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<AppEventsLogger> facebookAnalyticsProvider,
      Provider<EventConverter> eventConverterProvider) {
    return new AppModule_ProvideAnalyticsManagerFactory(firebaseAnalyticsProvider, facebookAnalyticsProvider, eventConverterProvider);
  }

  /**
   * Entry point for callers already holding all three objects. The argument order must follow the
   * module method: Firebase first, then the logger, then the converter.
   */
  public static AnalyticsManager provideAnalyticsManager(FirebaseAnalytics firebaseAnalytics,
      AppEventsLogger facebookAnalytics, EventConverter eventConverter) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAnalyticsManager(firebaseAnalytics, facebookAnalytics, eventConverter));
  }
}
