/*
 * Declares the hook through which the dependency graph fills the fields of a
 * StampWeekWidgetUpdateReceiver.
 */
package xyz.calvevan.app.background;

public interface StampWeekWidgetUpdateReceiver_GeneratedInjector {
  void injectStampWeekWidgetUpdateReceiver(
      StampWeekWidgetUpdateReceiver stampWeekWidgetUpdateReceiver);
}
