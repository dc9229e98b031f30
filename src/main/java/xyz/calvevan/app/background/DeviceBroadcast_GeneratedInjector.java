/*
 * Declares the hook through which the dependency graph fills the fields of a DeviceBroadcast.
 */
package xyz.calvevan.app.background;

public interface DeviceBroadcast_GeneratedInjector {
  void injectDeviceBroadcast(DeviceBroadcast deviceBroadcast);
}
