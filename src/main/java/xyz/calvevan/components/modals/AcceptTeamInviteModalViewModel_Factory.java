/*
 * Builds AcceptTeamInviteModalViewModel from a caller-supplied teamId plus an AccountDatabase and
 * CalvevanApiClient taken from providers at call time. Because one argument comes only at runtime,
 * the class offers get(teamId) instead of implementing a no-argument Factory, and the Factory_Impl
 * adapter forwards to it.
 */
package xyz.calvevan.components.modals;

import java.util.UUID;

import javax.inject.Provider;

import xyz.calvevan.api.client.CalvevanApiClient;
import xyz.calvevan.data.AccountDatabase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AcceptTeamInviteModalViewModel_Factory {
  private final Provider<AccountDatabase> accountDatabaseProvider;

  private final Provider<CalvevanApiClient> apiProvider;

  public AcceptTeamInviteModalViewModel_Factory(Provider<AccountDatabase> accountDatabaseProvider,
      Provider<CalvevanApiClient> apiProvider) {
    this.accountDatabaseProvider = accountDatabaseProvider;
    this.apiProvider = apiProvider;
  }

  // Both providers are asked anew on every call, so whether view models share a database or client
  // depends on how those bindings are scoped.
  public AcceptTeamInviteModalViewModel get(UUID teamId) {
    return newInstance(teamId, accountDatabaseProvider.get(), apiProvider.get());
  }

  public static AcceptTeamInviteModalViewModel_Factory create(
      Provider<AccountDatabase> accountDatabaseProvider, Provider<CalvevanApiClient> apiProvider) {
    return new AcceptTeamInviteModalViewModel_Factory(accountDatabaseProvider, apiProvider);
  }

  // The argument order must match the view model's constructor: teamId first, then the two
  // dependencies.
  public static AcceptTeamInviteModalViewModel newInstance(UUID teamId,
      AccountDatabase accountDatabase, CalvevanApiClient api) {
    return new AcceptTeamInviteModalViewModel(teamId, accountDatabase, api);
  }
}
