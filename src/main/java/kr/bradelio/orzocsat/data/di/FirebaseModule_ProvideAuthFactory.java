/*
 * Supplies FirebaseAuth to Dagger by calling FirebaseModule's provideAuth on every get(). The
 * factory needs no inputs, so create() returns one shared instance held in a nested class that the
 * JVM initialises on first access.
 */
package kr.bradelio.orzocsat.data.di;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseModule_ProvideAuthFactory implements Factory<FirebaseAuth> {
  @Override
  public FirebaseAuth get() {
    return provideAuth();
  }

  public static FirebaseModule_ProvideAuthFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseAuth provideAuth() {
    return Preconditions.checkNotNullFromProvides(FirebaseModule.INSTANCE.provideAuth());
  }

  private static final class InstanceHolder {
    private static final FirebaseModule_ProvideAuthFactory INSTANCE = new FirebaseModule_ProvideAuthFactory();
  }
}
