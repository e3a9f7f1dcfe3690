/*
 * Supplies the class-name string from PDFExtensionLinkStatusViewModel_HiltModules.KeyModule as a
 * Dagger Factory. One lazily created instance is shared.
 */
package kr.bradelio.orzocsat.ui.bookshelf.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PDFExtensionLinkStatusViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PDFExtensionLinkStatusViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module returns null. Here the module returns a
    // constant literal.
    return Preconditions.checkNotNullFromProvides(PDFExtensionLinkStatusViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PDFExtensionLinkStatusViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PDFExtensionLinkStatusViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
