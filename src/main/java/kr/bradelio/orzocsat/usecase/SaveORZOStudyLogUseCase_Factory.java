/*
 * Produces SaveORZOStudyLogUseCase objects around an ORZOStudyLogManager, which the stored
 * Provider supplies each time get() is called.
 */
package kr.bradelio.orzocsat.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.util.manager.ORZOStudyLogManager;

public final class SaveORZOStudyLogUseCase_Factory implements Factory<SaveORZOStudyLogUseCase> {
  private final Provider<ORZOStudyLogManager> orzoStudyLogManagerProvider;

  public SaveORZOStudyLogUseCase_Factory(
      Provider<ORZOStudyLogManager> orzoStudyLogManagerProvider) {
    this.orzoStudyLogManagerProvider = orzoStudyLogManagerProvider;
  }

  @Override
  public SaveORZOStudyLogUseCase get() {
    // Each call builds a separate use case. The manager is shared only if the provider returns the
    // same object.
    return newInstance(orzoStudyLogManagerProvider.get());
  }

  public static SaveORZOStudyLogUseCase_Factory create(
      Provider<ORZOStudyLogManager> orzoStudyLogManagerProvider) {
    return new SaveORZOStudyLogUseCase_Factory(orzoStudyLogManagerProvider);
  }

  /**
   * Direct construction for code that already holds a manager, without going through a provider.
   */
  public static SaveORZOStudyLogUseCase newInstance(ORZOStudyLogManager orzoStudyLogManager) {
    return new SaveORZOStudyLogUseCase(orzoStudyLogManager);
  }
}
