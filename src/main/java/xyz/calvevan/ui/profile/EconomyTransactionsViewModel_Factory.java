/*
 * Builds EconomyTransactionsViewModel instances for Dagger from a single stored EconomyRepository
 * provider. get() fetches the repository and passes it to newInstance, which calls the
 * constructor, so each get() yields a new view model. create() wires the provider in from the
 * graph.
 */
package xyz.calvevan.ui.profile;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.calvevan.repo.EconomyRepository;

public final class EconomyTransactionsViewModel_Factory implements Factory<EconomyTransactionsViewModel> {
  private final Provider<EconomyRepository> economyRepositoryProvider;

  public EconomyTransactionsViewModel_Factory(
      Provider<EconomyRepository> economyRepositoryProvider) {
    this.economyRepositoryProvider = economyRepositoryProvider;
  }

  @Override
  public EconomyTransactionsViewModel get() {
    return newInstance(economyRepositoryProvider.get());
  }

  public static EconomyTransactionsViewModel_Factory create(
      Provider<EconomyRepository> economyRepositoryProvider) {
    return new EconomyTransactionsViewModel_Factory(economyRepositoryProvider);
  }

  /**
   * The repository is not checked for null.
   */
  public static EconomyTransactionsViewModel newInstance(EconomyRepository economyRepository) {
    return new EconomyTransactionsViewModel(economyRepository);
  }
}
