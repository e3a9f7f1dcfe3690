/*
 * Supplies the class-name string from
 * PDFExtensionOffsetModifyDialogViewModel_HiltModules.KeyModule as a Dagger Factory. One lazily
 * created instance is shared.
 */
package kr.bradelio.orzocsat.ui.bookshelf.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PDFExtensionOffsetModifyDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PDFExtensionOffsetModifyDialogViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PDFExtensionOffsetModifyDialogViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays building INSTANCE until create() first reads it. JVM class
   * initialization ensures it is built once.
   */
  private static final class InstanceHolder {
    private static final PDFExtensionOffsetModifyDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PDFExtensionOffsetModifyDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
