/*
 * Declares the one method that fills a CalvevanRemoteNotificationService's injected fields.
 */
package xyz.calvevan.background;

public interface CalvevanRemoteNotificationService_GeneratedInjector {
  void injectCalvevanRemoteNotificationService(
      CalvevanRemoteNotificationService calvevanRemoteNotificationService);
}
