/*
 * Injection hook for App, implemented by SingletonC, which injects it with application-wide
 * bindings.
 */
package xyz.calvevan;

public interface App_GeneratedInjector {
  void injectApp(App App);
}
