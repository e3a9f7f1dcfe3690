/*
 * Supplies the view model's key string to the injector, checking that KeyModule.provide() did not
 * return null, and shares one stateless factory object across all callers.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ALSViewerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ALSViewerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(ALSViewerViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: INSTANCE is created when create() first touches this class, and the JVM's class
   * initialization makes that creation happen once.
   */
  private static final class InstanceHolder {
    private static final ALSViewerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ALSViewerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
