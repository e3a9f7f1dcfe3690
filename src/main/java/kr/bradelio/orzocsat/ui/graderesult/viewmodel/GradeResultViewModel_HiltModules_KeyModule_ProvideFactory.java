/*
 * Supplies the GradeResultViewModel key string through one shared factory instance. Both get() and
 * the static provide() delegate to KeyModule.provide().
 */
package kr.bradelio.orzocsat.ui.graderesult.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GradeResultViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GradeResultViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(GradeResultViewModel_HiltModules.KeyModule.provide());
  }

  // INSTANCE is not created until create() first touches this holder, and the JVM initializes it
  // only once.
  private static final class InstanceHolder {
    private static final GradeResultViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GradeResultViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
