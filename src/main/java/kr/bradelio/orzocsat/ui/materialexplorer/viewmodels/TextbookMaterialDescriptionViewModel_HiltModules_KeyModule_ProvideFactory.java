/*
 * Exposes the class-name string of TextbookMaterialDescriptionViewModel as a Dagger Factory. The
 * get method delegates to the static provide method, which delegates to KeyModule.provide, and
 * create returns one shared instance.
 */
package kr.bradelio.orzocsat.ui.materialexplorer.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TextbookMaterialDescriptionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TextbookMaterialDescriptionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws instead of returning null if KeyModule.provide ever yields null, so consumers of the
    // set never see a null entry.
    return Preconditions.checkNotNullFromProvides(TextbookMaterialDescriptionViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder idiom defers building the instance until create first touches it, and class
   * initialization keeps that to a single instance.
   */
  private static final class InstanceHolder {
    private static final TextbookMaterialDescriptionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TextbookMaterialDescriptionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
