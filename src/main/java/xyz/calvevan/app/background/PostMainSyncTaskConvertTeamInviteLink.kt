/*
 * Joins the user to a team through an invite-link token after the main sync has finished. It waits
 * for sync, then stops early if the local account database already has a membership row for the
 * team. Otherwise it asks the API to turn the token into an invite, and on an OK result runs an
 * account sync so the new membership reaches the local database.
 */
package xyz.calvevan.app.background

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.calvevan.api.client.ApiResultType
import xyz.calvevan.api.client.CalvevanApiClient
import xyz.calvevan.app.data.SyncRepo
import xyz.calvevan.data.AccountDatabase
import java.util.UUID

internal class PostMainSyncTaskConvertTeamInviteLink(private val teamId: UUID, private val token: UUID,
                                                     private val syncRepo: SyncRepo,
                                                     private val accountDatabase: AccountDatabase,
                                                     private val api: CalvevanApiClient) : PostMainSyncTask {

    override suspend fun execute() {
        withContext(Dispatchers.IO ){
            // Waiting here means the membership check below reads data from a finished sync.
            syncRepo.waitForSyncComplete()
            val team = accountDatabase.team()
            val membership = team.getMembership(teamId)
            if ( membership != null ){
                Log.i("MainNavigationViewModel","User already part of the team or invited: ${teamId}")
                return@withContext
            }
            val result = api.team().convertTokenToInvite(teamId, token)
            if ( result.result != ApiResultType.OK ){
                Log.i("MainNavigationViewModel", "API didn't like that: ${result.httpStatusCode}")
                return@withContext
            }
            syncRepo.accountSync()
        }
    }

}
