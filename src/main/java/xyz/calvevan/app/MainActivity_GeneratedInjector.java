/*
 * Declares the single hook through which a MainActivity instance receives its injected fields.
 */
package xyz.calvevan.app;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
