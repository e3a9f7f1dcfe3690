/*
 * Declares the hook that injects dependencies into an ORZOFirebaseMessagingService instance.
 */
package kr.bradelio.orzocsat.util.manager;

public interface ORZOFirebaseMessagingService_GeneratedInjector {
  void injectORZOFirebaseMessagingService(ORZOFirebaseMessagingService orzoFirebaseMessagingService);
}
