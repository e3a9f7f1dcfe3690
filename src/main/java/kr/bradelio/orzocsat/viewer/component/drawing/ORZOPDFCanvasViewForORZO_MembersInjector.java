/*
 * Sets the drawingConfiguration field of an existing ORZOPDFCanvasViewForORZO from a provider, as
 * a Dagger MembersInjector. The provider is stored at construction and queried only when
 * injectMembers runs, so each injection gets the value the provider returns at that moment. The
 * static injectDrawingConfiguration assigns a factory the caller already holds.
 */
package kr.bradelio.orzocsat.viewer.component.drawing;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ORZOPDFCanvasViewForORZO_MembersInjector implements MembersInjector<ORZOPDFCanvasViewForORZO> {
  private final Provider<ORZODrawingConfigurationFactory> drawingConfigurationProvider;

  public ORZOPDFCanvasViewForORZO_MembersInjector(
      Provider<ORZODrawingConfigurationFactory> drawingConfigurationProvider) {
    this.drawingConfigurationProvider = drawingConfigurationProvider;
  }

  public static MembersInjector<ORZOPDFCanvasViewForORZO> create(
      Provider<ORZODrawingConfigurationFactory> drawingConfigurationProvider) {
    return new ORZOPDFCanvasViewForORZO_MembersInjector(drawingConfigurationProvider);
  }

  @Override
  public void injectMembers(ORZOPDFCanvasViewForORZO instance) {
    injectDrawingConfiguration(instance, drawingConfigurationProvider.get());
  }

  public static void injectDrawingConfiguration(ORZOPDFCanvasViewForORZO instance,
      ORZODrawingConfigurationFactory drawingConfiguration) {
    // Writes the field directly, so it must be visible from this package, and the view is changed
    // after its constructor has run.
    instance.drawingConfiguration = drawingConfiguration;
  }
}
