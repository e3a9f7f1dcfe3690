/*
 * Builds UploadImageAndGetURLUseCase instances that wrap a FirebaseFileUploadApi, taken from the
 * Provider in the single field each time get() is called.
 */
package kr.bradelio.orzocsat.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.data.api.adapter.FirebaseFileUploadApi;

public final class UploadImageAndGetURLUseCase_Factory implements Factory<UploadImageAndGetURLUseCase> {
  private final Provider<FirebaseFileUploadApi> fileUploadApiProvider;

  public UploadImageAndGetURLUseCase_Factory(
      Provider<FirebaseFileUploadApi> fileUploadApiProvider) {
    this.fileUploadApiProvider = fileUploadApiProvider;
  }

  @Override
  public UploadImageAndGetURLUseCase get() {
    // Returns a new object per call. One factory can hand out many use cases, and they share one
    // upload API only if its provider returns the same one.
    return newInstance(fileUploadApiProvider.get());
  }

  public static UploadImageAndGetURLUseCase_Factory create(
      Provider<FirebaseFileUploadApi> fileUploadApiProvider) {
    return new UploadImageAndGetURLUseCase_Factory(fileUploadApiProvider);
  }

  public static UploadImageAndGetURLUseCase newInstance(FirebaseFileUploadApi fileUploadApi) {
    return new UploadImageAndGetURLUseCase(fileUploadApi);
  }
}
