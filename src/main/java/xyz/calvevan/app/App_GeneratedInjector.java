/*
 * Declares the single hook through which an App instance receives its dependencies.
 */
package xyz.calvevan.app;

public interface App_GeneratedInjector {
  void injectApp(App app);
}
