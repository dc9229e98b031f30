/*
 * ViewModel whose constructor is marked for injection, so the dependency injector supplies the
 * sync repository, API client and account database when it creates the model.
 */
package xyz.calvevan.app.navigation

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import xyz.calvevan.api.client.CalvevanApiClient
import xyz.calvevan.app.data.SyncRepo
import xyz.calvevan.data.AccountDatabase

class MainNavigationViewModel
@Inject
constructor(
  private val syncRepo: SyncRepo,
  private val api: CalvevanApiClient,
  private val accountDatabase: AccountDatabase,
) : ViewModel()
