/*
 * Builds a KnowledgeBankScreenViewModel from an AccountDatabase that a provider supplies. create
 * wraps the provider. get pulls one database value per call and passes it to newInstance, which
 * calls the constructor.
 */
package xyz.calvevan.app.ui.profile;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.calvevan.data.AccountDatabase;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava",
        "cast",
        "deprecation"
})
public final class KnowledgeBankScreenViewModel_Factory implements Factory<KnowledgeBankScreenViewModel> {
  private final Provider<AccountDatabase> accountDatabaseProvider;

  public KnowledgeBankScreenViewModel_Factory(Provider<AccountDatabase> accountDatabaseProvider) {
    this.accountDatabaseProvider = accountDatabaseProvider;
  }

  @Override
  public KnowledgeBankScreenViewModel get() {
    // The provider is asked on every call, so each view model gets the value the provider yields
    // at that moment, not one fixed when the factory was made.
    return newInstance(accountDatabaseProvider.get());
  }

  public static KnowledgeBankScreenViewModel_Factory create(
      Provider<AccountDatabase> accountDatabaseProvider) {
    return new KnowledgeBankScreenViewModel_Factory(accountDatabaseProvider);
  }

  // Lets callers that already hold an AccountDatabase build the view model without a provider.
  public static KnowledgeBankScreenViewModel newInstance(AccountDatabase accountDatabase) {
    return new KnowledgeBankScreenViewModel(accountDatabase);
  }
}
