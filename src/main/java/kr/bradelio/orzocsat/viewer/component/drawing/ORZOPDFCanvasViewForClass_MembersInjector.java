/*
 * Sets the drawingConfiguration field of an existing ORZOPDFCanvasViewForClass from a provider, as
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
public final class ORZOPDFCanvasViewForClass_MembersInjector implements MembersInjector<ORZOPDFCanvasViewForClass> {
  private final Provider<ORZODrawingConfigurationFactory> drawingConfigurationProvider;

  public ORZOPDFCanvasViewForClass_MembersInjector(
      Provider<ORZODrawingConfigurationFactory> drawingConfigurationProvider) {
    this.drawingConfigurationProvider = drawingConfigurationProvider;
  }

  public static MembersInjector<ORZOPDFCanvasViewForClass> create(
      Provider<ORZODrawingConfigurationFactory> drawingConfigurationProvider) {
    return new ORZOPDFCanvasViewForClass_MembersInjector(drawingConfigurationProvider);
  }

  @Override
  public void injectMembers(ORZOPDFCanvasViewForClass instance) {
    injectDrawingConfiguration(instance, drawingConfigurationProvider.get());
  }

  public static void injectDrawingConfiguration(ORZOPDFCanvasViewForClass instance,
      ORZODrawingConfigurationFactory drawingConfiguration) {
    // Writes the field directly, so it must be visible from this package, and the view is changed
    // after its constructor has run.
    instance.drawingConfiguration = drawingConfiguration;
  }
}
