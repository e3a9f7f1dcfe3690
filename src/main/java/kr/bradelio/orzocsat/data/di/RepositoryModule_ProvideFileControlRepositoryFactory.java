/*
 * Builds a FileControlRepository for Dagger from an Android Context and an
 * ExternalStorageDirectoryManager, each taken from its own provider when the repository is
 * requested. create() and the constructor only store the providers, and no dependency is resolved
 * until get() runs. get() then delegates to the static method, which calls RepositoryModule and
 * null-checks the result.
 */
package kr.bradelio.orzocsat.data.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.bradelio.orzocsat.domain.repository.FileControlRepository;
import kr.bradelio.orzocsat.util.manager.adapters.ExternalStorageDirectoryManager;

public final class RepositoryModule_ProvideFileControlRepositoryFactory implements Factory<FileControlRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<ExternalStorageDirectoryManager> externalStorageDirectoryManagerProvider;

  public RepositoryModule_ProvideFileControlRepositoryFactory(Provider<Context> contextProvider,
      Provider<ExternalStorageDirectoryManager> externalStorageDirectoryManagerProvider) {
    this.contextProvider = contextProvider;
    this.externalStorageDirectoryManagerProvider = externalStorageDirectoryManagerProvider;
  }

  /**
   * Arguments are fetched in parameter order, context first and then the manager. Nothing is
   * cached here, so two calls to get() mean two calls to the module.
   */
  @Override
  public FileControlRepository get() {
    return provideFileControlRepository(contextProvider.get(), externalStorageDirectoryManagerProvider.get());
  }

  public static RepositoryModule_ProvideFileControlRepositoryFactory create(
      Provider<Context> contextProvider,
      Provider<ExternalStorageDirectoryManager> externalStorageDirectoryManagerProvider) {
    return new RepositoryModule_ProvideFileControlRepositoryFactory(contextProvider, externalStorageDirectoryManagerProvider);
  }

  public static FileControlRepository provideFileControlRepository(Context context,
      ExternalStorageDirectoryManager manager) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideFileControlRepository(context, manager));
  }
}
