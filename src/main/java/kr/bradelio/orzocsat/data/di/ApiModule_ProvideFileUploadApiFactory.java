/*
 * Provides FileUploadApi, the only API here built from FirebaseStorage rather than
 * FirebaseFunctions. The storage Provider is read on each get(), and the result comes from
 * ApiModule.INSTANCE with a non-null check.
 */
package kr.bradelio.orzocsat.data.di;

import com.google.firebase.storage.FirebaseStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.bradelio.orzocsat.data.api.FileUploadApi;

public final class ApiModule_ProvideFileUploadApiFactory implements Factory<FileUploadApi> {
  private final Provider<FirebaseStorage> storageProvider;

  public ApiModule_ProvideFileUploadApiFactory(Provider<FirebaseStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public FileUploadApi get() {
    // No instance is cached here, so every get() yields whatever the module builds for the storage
    // obtained at that moment.
    return provideFileUploadApi(storageProvider.get());
  }

  public static ApiModule_ProvideFileUploadApiFactory create(
      Provider<FirebaseStorage> storageProvider) {
    return new ApiModule_ProvideFileUploadApiFactory(storageProvider);
  }

  public static FileUploadApi provideFileUploadApi(FirebaseStorage storage) {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideFileUploadApi(storage));
  }
}
