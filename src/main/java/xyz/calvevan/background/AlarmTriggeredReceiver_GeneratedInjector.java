/*
 * Declares the one method that fills an AlarmTriggeredReceiver's injected fields.
 */
package xyz.calvevan.background;

public interface AlarmTriggeredReceiver_GeneratedInjector {
  void injectAlarmTriggeredReceiver(AlarmTriggeredReceiver alarmTriggeredReceiver);
}
