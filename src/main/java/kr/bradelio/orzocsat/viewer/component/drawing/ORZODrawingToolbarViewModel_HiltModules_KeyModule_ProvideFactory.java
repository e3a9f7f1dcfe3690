/*
 * Supplies the ORZODrawingToolbarViewModel key string as a Dagger Factory. create returns one
 * shared instance kept in a nested holder class, which the JVM initializes on first access. Both
 * get and provide delegate to KeyModule.provide and reject a null result through
 * checkNotNullFromProvides.
 */
package kr.bradelio.orzocsat.viewer.component.drawing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ORZODrawingToolbarViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ORZODrawingToolbarViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ORZODrawingToolbarViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ORZODrawingToolbarViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ORZODrawingToolbarViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
