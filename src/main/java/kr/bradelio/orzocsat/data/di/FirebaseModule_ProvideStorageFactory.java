/*
 * Provides FirebaseStorage to Dagger: each get() asks FirebaseModule's provideStorage and fails on
 * a null result. With no dependencies to hold, one factory instance serves every create() call,
 * created when the nested holder class first loads.
 */
package kr.bradelio.orzocsat.data.di;

import com.google.firebase.storage.FirebaseStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseModule_ProvideStorageFactory implements Factory<FirebaseStorage> {
  @Override
  public FirebaseStorage get() {
    return provideStorage();
  }

  public static FirebaseModule_ProvideStorageFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseStorage provideStorage() {
    return Preconditions.checkNotNullFromProvides(FirebaseModule.INSTANCE.provideStorage());
  }

  private static final class InstanceHolder {
    private static final FirebaseModule_ProvideStorageFactory INSTANCE = new FirebaseModule_ProvideStorageFactory();
  }
}
