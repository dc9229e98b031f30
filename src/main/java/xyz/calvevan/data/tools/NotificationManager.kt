/*
 * Exposes the account database's notification rows as models and creates, consumes or deletes them
 * on the IO dispatcher. Creation stamps each entity with the injected clock's instant and goes
 * through insertIfNotPresent. Consuming chooses between delete and markConsumed using the type's
 * deleteOnConsume flag.
 */
package xyz.calvevan.data.tools

import java.time.Clock
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import xyz.calvevan.data.AccountDatabase
import xyz.calvevan.data.entity.notification.Notification
import xyz.calvevan.data.entity.notification.NotificationEntity
import xyz.calvevan.data.entity.notification.NotificationType

class NotificationManager(
    private val accountDb: AccountDatabase,
    private val clock: Clock,
) {
    fun observeLatestMapNotification(): Flow<Notification?> {
        // Maps every emission of the DAO flow; a null row stays null for collectors.
        return accountDb.notifications().observeLatestMapNotification().map {
            it?.toModel()
        }
    }

    suspend fun consumeNotification(id: UUID, type: NotificationType) {
        withContext(Dispatchers.IO) {
            // Types flagged deleteOnConsume lose their row; other types keep it, marked consumed.
            if (type.deleteOnConsume) {
                accountDb.notifications().delete(id)
            } else {
                accountDb.notifications().markConsumed(id)
            }
        }
    }

    suspend fun deleteAllTeamInvitationsNotIn(list: List<UUID>) {
        withContext(Dispatchers.IO) {
            // Filtering is limited to TEAM_INVITE, with the ids in list checked against nid1.
            accountDb.notifications().deleteIfNid1NotIn(NotificationType.TEAM_INVITE, list)
        }
    }

    suspend fun deleteHowWhyResultNotification(howWhyId: UUID) {
        withContext(Dispatchers.IO) {
            accountDb.notifications().deleteAllWithNid1(NotificationType.HOW_WHY_RESULT, howWhyId)
        }
    }

    suspend fun createTeamInvitationNotification(teamId: UUID, cohortId: UUID?) {
        withContext(Dispatchers.IO) {
            // Taking created from the injected Clock lets callers fix the timestamp, for example
            // with a fixed clock.
            accountDb.notifications().insertIfNotPresent(
                NotificationEntity.createTeamInvite(
                    created = clock.instant(),
                    teamId = teamId,
                    cohortId = cohortId,
                )
            )
        }
    }

    suspend fun createHowWhyResultNotification(howWhyId: UUID) {
        withContext(Dispatchers.IO) {
            accountDb.notifications().insertIfNotPresent(
                NotificationEntity.createHowWhyResult(
                    created = clock.instant(),
                    howWhyId = howWhyId,
                )
            )
        }
    }

}
