package xyz.calvevan.repo

import java.time.Clock
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import xyz.calvevan.api.ApiResultType
import xyz.calvevan.api.CalvevanApi
import xyz.calvevan.dto.item.ItemType
import xyz.calvevan.repo.db.ItemDao
import xyz.calvevan.repo.model.ItemEntity
import xyz.calvevan.util.Analytics
import xyz.calvevan.util.AnalyticsEvent

/**
 * Repository for items.
 * Items are objects that the user can have a number of, such as streak freezes.
 */
class ItemRepository(
    private val api: CalvevanApi,
    private val itemDao: ItemDao,
    private val clock: Clock,
    private val analytics: Analytics,
) {

    /**
     * Populates entry of specified type in database if database does not already has an entry.
     * If an entry exists, it is refreshed from the server instead.
     */
    suspend fun initIfEmpty(type: ItemType, amount: Int) {
        withContext(Dispatchers.IO) {
            if (itemDao.getByType(type) != null) {
                refreshItem(type)
                return@withContext
            }
            val itemResult = api.itemApi.getItem(type)
            val item = itemResult.payload
            // The server value is trusted only if updated within the last 365 days; a missing or
            // older entry is replaced by seeding the default amount through updateItem.
            if (item != null && Instant.now(clock).minus(365, ChronoUnit.DAYS) < item.lastUpdated) {
                itemDao.upsert(ItemEntity(type, item.amount, item.lastUpdated))
            } else {
                updateItem(type, amount)
            }
        }
    }

    /**
     * Returns amount of given item held by user, or 0 if there is no local entry.
     */
    suspend fun getItemCount(type: ItemType): Int {
        return withContext(Dispatchers.IO) {
            itemDao.getByType(type)?.amount ?: 0
        }
    }

    fun observeItemCount(type: ItemType): Flow<Int> {
        return itemDao.observeByType(type)
    }

    /** Tries to send all unsynced updates to server. */
    private suspend fun sendUnsynced(type: ItemType) {
        withContext(Dispatchers.IO) {
            val updates = itemDao.getUpdatesByType(type)
            if (updates.isEmpty()) {
                return@withContext;
            }
            // Queued changes are merged into one request: e.g. changes +2 and -1 send +1 with the
            // latest of their timestamps.
            val totalAmount = updates.sumOf { it.change }
            val timestamp = updates.maxOf { it.timestamp }
            val responseResult = api.itemApi.updateItem(type, totalAmount, timestamp)
            when (responseResult.result) {
                // Queued updates are deleted only after the server accepts them; on failure they
                // stay queued and are resent by the next refresh or update.
                ApiResultType.SUCCESS -> itemDao.deleteUpdatesByType(type)
                else -> Unit
            }
        }
    }

    /** Refreshes local item value with server value. */
    suspend fun refreshItem(type: ItemType) {
        withContext(Dispatchers.IO) {
            // Unsynced changes are pushed before fetching, so the fetched amount already includes
            // them and is not overwritten by a stale server value.
            sendUnsynced(type)
            val itemResult = api.itemApi.getItem(type)
            val itemDto = itemResult.payload
            // On any failure the local entry is left unchanged.
            if (itemResult.result != ApiResultType.SUCCESS || itemDto == null) {
                return@withContext
            }
            itemDao.upsert(ItemEntity(type, itemDto.amount, itemDto.lastUpdated))
        }
    }

    /**
     * Updates item with given value.
     * If the server cannot be reached, the change is queued for a later sync and applied locally.
     * @param type type of item to update.
     * @param change value to change item by.
     */
    suspend fun updateItem(type: ItemType, change: Int) {
        withContext(Dispatchers.IO) {
            // Older queued changes are sent first so the server applies them before this one.
            sendUnsynced(type)
            val responseResult = api.itemApi.updateItem(type, change, clock.instant())
            if (responseResult.result != ApiResultType.SUCCESS) {
                // The change is queued and also applied to the local amount, so the count reflects
                // it before it syncs; a missing entry counts as 0.
                itemDao.queueUpdate(type = type, change = change, timestamp = Instant.now(clock))
                val entity = itemDao.getByType(type)
                val oldAmount = entity?.amount ?: 0
                itemDao.upsert(ItemEntity(type, oldAmount + change, Instant.now(clock)))
            } else {
                val itemResult = api.itemApi.getItem(type)
                val itemDto = itemResult.payload
                if (itemResult.result == ApiResultType.SUCCESS && itemDto != null) {
                    itemDao.upsert(ItemEntity(type, itemDto.amount, itemDto.lastUpdated))
                    logUpdate(type, change)
                    return@withContext
                }
                // fallback
                val entity = itemDao.getByType(type)
                val oldAmount = entity?.amount ?: 0
                itemDao.upsert(ItemEntity(type, oldAmount + change, Instant.now(clock)))
            }
            logUpdate(type, change)
        }
    }

    /**
     * Only streak freezes are logged; a change of 0 counts as a use.
     */
    private fun logUpdate(type: ItemType, change: Int) {
        when(type) {
            ItemType.STREAK_FREEZE -> {
                if(change > 0) analytics.logEvent(AnalyticsEvent.STREAK_FREEZE_EARNED)
                else analytics.logEvent(AnalyticsEvent.STREAK_FREEZE_USE)
            }
            else -> {}
        }
    }
}
