/*
 * Supplies the KeyModule string to Dagger through one shared factory instance, which the holder
 * class creates lazily the first time create() runs. Both get() and provide() return the same
 * literal.
 */
package kr.bradelio.orzocsat.ui.bookshelf.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PDFExtensionSearchDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PDFExtensionSearchDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides would throw if provide() returned null, but the source is a string
    // literal, so the check always passes.
    return Preconditions.checkNotNullFromProvides(PDFExtensionSearchDialogViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PDFExtensionSearchDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PDFExtensionSearchDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
