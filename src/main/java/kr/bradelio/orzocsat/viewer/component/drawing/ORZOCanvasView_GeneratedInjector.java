/*
 * Declares one method that takes an ORZOCanvasView for member injection.
 */
package kr.bradelio.orzocsat.viewer.component.drawing;

public interface ORZOCanvasView_GeneratedInjector {
  void injectORZOCanvasView(ORZOCanvasView view);
}
