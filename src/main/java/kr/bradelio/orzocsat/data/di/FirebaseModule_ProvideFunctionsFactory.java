/*
 * Hands FirebaseFunctions to Dagger by delegating each get() to FirebaseModule's provideFunctions,
 * rejecting a null result with an exception. Having no dependencies, the factory is shared through
 * a holder class that is initialised the first time create() runs.
 */
package kr.bradelio.orzocsat.data.di;

import com.google.firebase.functions.FirebaseFunctions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseModule_ProvideFunctionsFactory implements Factory<FirebaseFunctions> {
  @Override
  public FirebaseFunctions get() {
    return provideFunctions();
  }

  public static FirebaseModule_ProvideFunctionsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseFunctions provideFunctions() {
    return Preconditions.checkNotNullFromProvides(FirebaseModule.INSTANCE.provideFunctions());
  }

  private static final class InstanceHolder {
    private static final FirebaseModule_ProvideFunctionsFactory INSTANCE = new FirebaseModule_ProvideFunctionsFactory();
  }
}
