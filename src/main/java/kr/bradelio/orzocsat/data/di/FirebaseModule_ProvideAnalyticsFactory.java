/*
 * Returns FirebaseAnalytics from FirebaseModule.INSTANCE each time get() runs, and a null result
 * is rejected with a NullPointerException.
 */
package kr.bradelio.orzocsat.data.di;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseModule_ProvideAnalyticsFactory implements Factory<FirebaseAnalytics> {
  @Override
  public FirebaseAnalytics get() {
    return provideAnalytics();
  }

  public static FirebaseModule_ProvideAnalyticsFactory create() {
    // Every call returns the same stateless factory, which is held lazily in InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseAnalytics provideAnalytics() {
    return Preconditions.checkNotNullFromProvides(FirebaseModule.INSTANCE.provideAnalytics());
  }

  private static final class InstanceHolder {
    private static final FirebaseModule_ProvideAnalyticsFactory INSTANCE = new FirebaseModule_ProvideAnalyticsFactory();
  }
}
