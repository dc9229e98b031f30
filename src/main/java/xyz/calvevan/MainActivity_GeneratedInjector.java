/*
 * Injection hook for MainActivity, implemented by ActivityC, which injects it with activity-level
 * bindings.
 */
package xyz.calvevan;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
