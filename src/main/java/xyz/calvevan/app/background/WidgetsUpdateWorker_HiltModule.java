/*
 * Registers the WidgetsUpdateWorker assisted factory in a string-keyed map of worker factories, so
 * a lookup by worker class name finds it.
 */
package xyz.calvevan.app.background;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface WidgetsUpdateWorker_HiltModule {
  /**
   * The key is the worker's fully qualified class name; if the class is moved or renamed without
   * updating this string, the lookup by class name no longer finds this factory.
   */
  @Binds
  @IntoMap
  @StringKey("xyz.calvevan.app.background.WidgetsUpdateWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(WidgetsUpdateWorker_AssistedFactory factory);
}
