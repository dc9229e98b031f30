/*
 * Constructs WidgetsUpdateWorker objects from an application context and WorkerParameters; it
 * holds no state, so one factory can serve every request.
 */
package xyz.calvevan.app.background;

import android.content.Context;

import androidx.work.WorkerParameters;

public final class WidgetsUpdateWorker_Factory {
  public WidgetsUpdateWorker get(Context appContext, WorkerParameters workerParams) {
    return newInstance(appContext, workerParams);
  }

  public static WidgetsUpdateWorker_Factory create() {
    return new WidgetsUpdateWorker_Factory();
  }

  /**
   * Static entry point that builds the worker without a factory object; get delegates here so both
   * paths construct it the same way.
   */
  public static WidgetsUpdateWorker newInstance(Context appContext, WorkerParameters workerParams) {
    return new WidgetsUpdateWorker(appContext, workerParams);
  }
}
