/*
 * Declares the single method a component uses to inject a MainActivity's fields.
 */
package kr.bradelio.orzocsat.ui.main.view;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
