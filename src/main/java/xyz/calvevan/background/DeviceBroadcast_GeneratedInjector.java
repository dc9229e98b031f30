/*
 * Declares the one method that fills a DeviceBroadcast's injected field.
 */
package xyz.calvevan.background;

public interface DeviceBroadcast_GeneratedInjector {
  void injectDeviceBroadcast(DeviceBroadcast deviceBroadcast);
}
