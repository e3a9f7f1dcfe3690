/*
 * Supplies the material purchase view model's key string to Dagger through a stateless factory.
 * get and provide both call KeyModule.provide, and create returns one shared instance.
 */
package kr.bradelio.orzocsat.ui.classpurchase.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClassMaterialPurchaseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ClassMaterialPurchaseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws rather than letting a null reach the key set.
    return Preconditions.checkNotNullFromProvides(ClassMaterialPurchaseViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class creates the single instance lazily, the first time create runs.
   */
  private static final class InstanceHolder {
    private static final ClassMaterialPurchaseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ClassMaterialPurchaseViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
