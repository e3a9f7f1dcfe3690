/*
 * Produces SaveClassStudyLogUseCase objects whose sole dependency is a ClassStudyLogManager, drawn
 * from the stored Provider each time get() runs.
 */
package kr.bradelio.orzocsat.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.util.manager.ClassStudyLogManager;

public final class SaveClassStudyLogUseCase_Factory implements Factory<SaveClassStudyLogUseCase> {
  private final Provider<ClassStudyLogManager> classStudyLogManagerProvider;

  public SaveClassStudyLogUseCase_Factory(
      Provider<ClassStudyLogManager> classStudyLogManagerProvider) {
    this.classStudyLogManagerProvider = classStudyLogManagerProvider;
  }

  @Override
  public SaveClassStudyLogUseCase get() {
    // No caching here: two get() calls give two use cases, which share a manager only if its
    // provider returns the same one.
    return newInstance(classStudyLogManagerProvider.get());
  }

  public static SaveClassStudyLogUseCase_Factory create(
      Provider<ClassStudyLogManager> classStudyLogManagerProvider) {
    return new SaveClassStudyLogUseCase_Factory(classStudyLogManagerProvider);
  }

  /**
   * Lets callers that already have a manager skip the provider.
   */
  public static SaveClassStudyLogUseCase newInstance(ClassStudyLogManager classStudyLogManager) {
    return new SaveClassStudyLogUseCase(classStudyLogManager);
  }
}
