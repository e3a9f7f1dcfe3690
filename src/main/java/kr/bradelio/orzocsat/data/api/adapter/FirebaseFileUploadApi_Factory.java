/*
 * Builds FirebaseFileUploadApi objects from a FirebaseStorage provider. It is the only factory
 * here that depends on storage instead of functions.
 */
package kr.bradelio.orzocsat.data.api.adapter;

import com.google.firebase.storage.FirebaseStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseFileUploadApi_Factory implements Factory<FirebaseFileUploadApi> {
  private final Provider<FirebaseStorage> storageProvider;

  public FirebaseFileUploadApi_Factory(Provider<FirebaseStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  /**
   * Gets FirebaseStorage from the provider on each call and constructs a new FirebaseFileUploadApi
   * every time.
   */
  @Override
  public FirebaseFileUploadApi get() {
    return newInstance(storageProvider.get());
  }

  public static FirebaseFileUploadApi_Factory create(Provider<FirebaseStorage> storageProvider) {
    return new FirebaseFileUploadApi_Factory(storageProvider);
  }

  /**
   * Takes FirebaseStorage directly, for callers that already hold one and need no provider.
   */
  public static FirebaseFileUploadApi newInstance(FirebaseStorage storage) {
    return new FirebaseFileUploadApi(storage);
  }
}
