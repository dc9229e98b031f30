package xyz.calvevan.data.background;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

/**
 * Dagger-Hilt and WorkManager module for declaring the worker in the module.
 */
@dagger.Module
public interface SyncAccountWorker_HiltModule {
  /**
   * The key must equal the worker's fully qualified class name, because the Hilt worker factory
   * looks workers up by that name; renaming or moving the class without updating this key leaves
   * the worker unresolvable.
   */
  @Binds
  @IntoMap
  @StringKey("xyz.calvevan.data.background.SyncAccountWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(SyncAccountWorker_AssistedFactory impl);
}
