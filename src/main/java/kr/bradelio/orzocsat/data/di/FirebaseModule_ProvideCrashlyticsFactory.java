/*
 * Gives Dagger a FirebaseCrashlytics by calling FirebaseModule.INSTANCE; the factory holds no
 * fields, so one shared object serves every request.
 */
package kr.bradelio.orzocsat.data.di;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseModule_ProvideCrashlyticsFactory implements Factory<FirebaseCrashlytics> {
  @Override
  public FirebaseCrashlytics get() {
    return provideCrashlytics();
  }

  public static FirebaseModule_ProvideCrashlyticsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * A null from the module raises NullPointerException instead of reaching injection sites.
   */
  public static FirebaseCrashlytics provideCrashlytics() {
    return Preconditions.checkNotNullFromProvides(FirebaseModule.INSTANCE.provideCrashlytics());
  }

  private static final class InstanceHolder {
    private static final FirebaseModule_ProvideCrashlyticsFactory INSTANCE = new FirebaseModule_ProvideCrashlyticsFactory();
  }
}
