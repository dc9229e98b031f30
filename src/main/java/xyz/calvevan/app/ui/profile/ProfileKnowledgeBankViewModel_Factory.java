/*
 * Builds a ProfileKnowledgeBankViewModel from a ContentRepo that a provider supplies. create wraps
 * the provider. Each get() asks it for one value and passes the value to newInstance, which calls
 * the constructor.
 */
package xyz.calvevan.app.ui.profile;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.calvevan.data.repo.ContentRepo;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava",
        "cast",
        "deprecation"
})
public final class ProfileKnowledgeBankViewModel_Factory implements Factory<ProfileKnowledgeBankViewModel> {
  private final Provider<ContentRepo> contentRepoProvider;

  public ProfileKnowledgeBankViewModel_Factory(Provider<ContentRepo> contentRepoProvider) {
    this.contentRepoProvider = contentRepoProvider;
  }

  @Override
  public ProfileKnowledgeBankViewModel get() {
    // Because the provider is queried per call, a new view model receives whatever ContentRepo the
    // provider yields at that moment.
    return newInstance(contentRepoProvider.get());
  }

  public static ProfileKnowledgeBankViewModel_Factory create(
      Provider<ContentRepo> contentRepoProvider) {
    return new ProfileKnowledgeBankViewModel_Factory(contentRepoProvider);
  }

  // Direct construction for callers that already hold a ContentRepo.
  public static ProfileKnowledgeBankViewModel newInstance(ContentRepo contentRepo) {
    return new ProfileKnowledgeBankViewModel(contentRepo);
  }
}
