/*
 * Provides ExternalStorageDirectoryManager from AppModule.INSTANCE without any inputs, so a single
 * shared factory serves every request. Each get() still calls the module again and checks the
 * result is non-null.
 */
package kr.bradelio.orzocsat.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kr.bradelio.orzocsat.util.manager.adapters.ExternalStorageDirectoryManager;

public final class AppModule_ProvideExternalStorageManagerFactory implements Factory<ExternalStorageDirectoryManager> {
  @Override
  public ExternalStorageDirectoryManager get() {
    return provideExternalStorageManager();
  }

  /**
   * Returns the holder's shared instance instead of allocating, because the factory has no
   * per-instance state.
   */
  public static AppModule_ProvideExternalStorageManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ExternalStorageDirectoryManager provideExternalStorageManager() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideExternalStorageManager());
  }

  /**
   * The holder class is initialized only when create() first touches it, so the factory is built
   * once and on demand.
   */
  private static final class InstanceHolder {
    private static final AppModule_ProvideExternalStorageManagerFactory INSTANCE = new AppModule_ProvideExternalStorageManagerFactory();
  }
}
