/*
 * Declares one method that takes an ORZOPDFCanvasViewForORZO for member injection.
 */
package kr.bradelio.orzocsat.viewer.component.drawing;

public interface ORZOPDFCanvasViewForORZO_GeneratedInjector {
  void injectORZOPDFCanvasViewForORZO(ORZOPDFCanvasViewForORZO view);
}
