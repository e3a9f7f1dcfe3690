/*
 * Hands Dagger an AppEventsLogger that FacebookModule.INSTANCE builds from the application
 * Context, which the single stored provider supplies at each get() call. The create() method and
 * the public constructor both just wrap that provider.
 */
package kr.bradelio.orzocsat.data.di;

import android.content.Context;

import com.facebook.appevents.AppEventsLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FacebookModule_ProvideAppEventsLoggerFactory implements Factory<AppEventsLogger> {
  private final Provider<Context> applicationContextProvider;

  public FacebookModule_ProvideAppEventsLoggerFactory(
      Provider<Context> applicationContextProvider) {
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public AppEventsLogger get() {
    return provideAppEventsLogger(applicationContextProvider.get());
  }

  public static FacebookModule_ProvideAppEventsLoggerFactory create(
      Provider<Context> applicationContextProvider) {
    return new FacebookModule_ProvideAppEventsLoggerFactory(applicationContextProvider);
  }

  public static AppEventsLogger provideAppEventsLogger(Context applicationContext) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // of this method never see a null logger.
    return Preconditions.checkNotNullFromProvides(FacebookModule.INSTANCE.provideAppEventsLogger(applicationContext));
  }
}
