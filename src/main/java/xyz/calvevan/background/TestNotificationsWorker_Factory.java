/*
 * Creates TestNotificationsWorker instances from only the context and worker parameters, so it
 * holds no providers.
 */
package xyz.calvevan.background;

import android.content.Context;

import androidx.work.WorkerParameters;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TestNotificationsWorker_Factory {
  // With no state, every instance of this factory behaves identically.
  public TestNotificationsWorker_Factory() {
  }

  public TestNotificationsWorker get(Context appContext, WorkerParameters workerParams) {
    return newInstance(appContext, workerParams);
  }

  public static TestNotificationsWorker_Factory create() {
    return new TestNotificationsWorker_Factory();
  }

  public static TestNotificationsWorker newInstance(Context appContext,
      WorkerParameters workerParams) {
    return new TestNotificationsWorker(appContext, workerParams);
  }
}
