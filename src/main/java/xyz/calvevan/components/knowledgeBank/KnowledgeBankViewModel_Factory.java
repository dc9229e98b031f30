/*
 * Builds KnowledgeBankViewModel instances for Dagger from a single ContentRepo provider. get()
 * resolves that provider on every call and passes the value to newInstance, which calls the view
 * model constructor. create() wraps a provider into a new factory.
 */
package xyz.calvevan.components.knowledgeBank;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.calvevan.data.repo.ContentRepo;

public final class KnowledgeBankViewModel_Factory implements Factory<KnowledgeBankViewModel> {
  private final Provider<ContentRepo> contentRepoProvider;

  public KnowledgeBankViewModel_Factory(Provider<ContentRepo> contentRepoProvider) {
    this.contentRepoProvider = contentRepoProvider;
  }

  @Override
  public KnowledgeBankViewModel get() {
    // Builds a new view model on each call; the repo is shared only if its provider is scoped.
    return newInstance(contentRepoProvider.get());
  }

  public static KnowledgeBankViewModel_Factory create(Provider<ContentRepo> contentRepoProvider) {
    return new KnowledgeBankViewModel_Factory(contentRepoProvider);
  }

  public static KnowledgeBankViewModel newInstance(ContentRepo contentRepo) {
    return new KnowledgeBankViewModel(contentRepo);
  }
}
