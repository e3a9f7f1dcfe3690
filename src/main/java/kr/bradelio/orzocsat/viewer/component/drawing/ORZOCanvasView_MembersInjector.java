/*
 * Sets the drawingConfigurationFactory field of an existing ORZOCanvasView from a provider, as a
 * Dagger MembersInjector. The provider is stored at construction and queried only when
 * injectMembers runs, so each injection gets whatever the provider returns at that moment. The
 * static injectDrawingConfigurationFactory lets a caller assign a factory it already holds without
 * building an injector.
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
public final class ORZOCanvasView_MembersInjector implements MembersInjector<ORZOCanvasView> {
  private final Provider<ORZODrawingConfigurationFactory> drawingConfigurationFactoryProvider;

  public ORZOCanvasView_MembersInjector(
      Provider<ORZODrawingConfigurationFactory> drawingConfigurationFactoryProvider) {
    this.drawingConfigurationFactoryProvider = drawingConfigurationFactoryProvider;
  }

  public static MembersInjector<ORZOCanvasView> create(
      Provider<ORZODrawingConfigurationFactory> drawingConfigurationFactoryProvider) {
    return new ORZOCanvasView_MembersInjector(drawingConfigurationFactoryProvider);
  }

  @Override
  public void injectMembers(ORZOCanvasView instance) {
    injectDrawingConfigurationFactory(instance, drawingConfigurationFactoryProvider.get());
  }

  public static void injectDrawingConfigurationFactory(ORZOCanvasView instance,
      ORZODrawingConfigurationFactory drawingConfigurationFactory) {
    // Writes the field directly, so the field must be visible from this package, and the view is
    // changed only after its own constructor has run.
    instance.drawingConfigurationFactory = drawingConfigurationFactory;
  }
}
