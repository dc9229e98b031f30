/*
 * Declares the hook through which the dependency graph fills the fields of a
 * CalvevanRemoteNotificationService.
 */
package xyz.calvevan.app.background;

public interface CalvevanRemoteNotificationService_GeneratedInjector {
  void injectCalvevanRemoteNotificationService(
      CalvevanRemoteNotificationService calvevanRemoteNotificationService);
}
