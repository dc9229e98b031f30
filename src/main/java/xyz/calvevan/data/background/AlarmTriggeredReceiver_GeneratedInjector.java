/*
 * Declares the hook through which Hilt injects fields into an AlarmTriggeredReceiver after the
 * receiver has been created.
 */
package xyz.calvevan.data.background;

public interface AlarmTriggeredReceiver_GeneratedInjector {
  void injectAlarmTriggeredReceiver(AlarmTriggeredReceiver broadcastReceiver);
}
