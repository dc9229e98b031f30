/*
 * Builds TileContentBrowserVieModel instances from a SavedStateHandle, three repositories and a
 * PreferenceProvider. The constructor only keeps one Provider per dependency; get resolves all
 * five and forwards them to newInstance, which invokes the view model constructor. create wraps
 * the constructor, and newInstance lets callers that already hold the dependencies skip the
 * providers.
 */
package xyz.calvevan.ui.browse;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.calvevan.repo.PathRepository;
import xyz.calvevan.repo.SectionRepository;
import xyz.calvevan.repo.TileRepository;
import xyz.calvevan.util.PreferenceProvider;

public final class TileContentBrowserVieModel_Factory implements Factory<TileContentBrowserVieModel> {
  /**
   * The SavedStateHandle arrives through a Provider like the repositories, so each view model
   * receives whatever handle that provider returns when get runs.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<PathRepository> pathRepositoryProvider;

  private final Provider<TileRepository> tileRepositoryProvider;

  private final Provider<SectionRepository> sectionRepositoryProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  public TileContentBrowserVieModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PathRepository> pathRepositoryProvider,
      Provider<TileRepository> tileRepositoryProvider,
      Provider<SectionRepository> sectionRepositoryProvider,
      Provider<PreferenceProvider> preferenceProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.pathRepositoryProvider = pathRepositoryProvider;
    this.tileRepositoryProvider = tileRepositoryProvider;
    this.sectionRepositoryProvider = sectionRepositoryProvider;
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public TileContentBrowserVieModel get() {
    // All five providers are called on each get, in the order the constructor declares them, and a
    // new view model is returned every time, never a cached one.
    return newInstance(savedStateHandleProvider.get(), pathRepositoryProvider.get(), tileRepositoryProvider.get(), sectionRepositoryProvider.get(), preferenceProvider.get());
  }

  public static TileContentBrowserVieModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PathRepository> pathRepositoryProvider,
      Provider<TileRepository> tileRepositoryProvider,
      Provider<SectionRepository> sectionRepositoryProvider,
      Provider<PreferenceProvider> preferenceProvider) {
    return new TileContentBrowserVieModel_Factory(savedStateHandleProvider, pathRepositoryProvider, tileRepositoryProvider, sectionRepositoryProvider, preferenceProvider);
  }

  public static TileContentBrowserVieModel newInstance(SavedStateHandle savedStateHandle,
      PathRepository pathRepository, TileRepository tileRepository,
      SectionRepository sectionRepository, PreferenceProvider preferenceProvider) {
    // This is a positional call, so reordering the parameters of TileContentBrowserVieModel
    // requires the same change here and in get.
    return new TileContentBrowserVieModel(savedStateHandle, pathRepository, tileRepository, sectionRepository, preferenceProvider);
  }
}
