/*
 * Adds the worker's assisted factory to a string-keyed multibound map of worker factories.
 */
package xyz.calvevan.background;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface UpdateFirebaseTokenWorker_HiltModule {
  /**
   * The key must equal the worker's fully qualified class name, because Hilt's worker factory
   * looks entries up by that name.
   */
  @Binds
  @IntoMap
  @StringKey("xyz.calvevan.background.UpdateFirebaseTokenWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(UpdateFirebaseTokenWorker_AssistedFactory factory);
}
