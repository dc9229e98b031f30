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
public interface UpdateFirebaseTokenWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("xyz.calvevan.data.background.UpdateFirebaseTokenWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      UpdateFirebaseTokenWorker_AssistedFactory impl);
}
