/*
 * Applies a count change to one item through ItemRepository. The item id and the signed delta come
 * from the worker's input data, and the job fails only when either key is missing.
 */
package xyz.calvevan.background

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import xyz.calvevan.dto.item.ItemType
import xyz.calvevan.repo.ItemRepository

class AddItemWorker @AssistedInject constructor(
    @Assisted private val appContext: Context,
    @Assisted private val workerParams: WorkerParameters,
    private val itemRepository: ItemRepository
) :
    CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result {
        // Int.MIN_VALUE marks a missing key. A real delta of Int.MIN_VALUE is therefore treated
        // the same as an absent one.
        val itemId = workerParams.inputData.getInt(PARAM_ITEM_ID, Int.MIN_VALUE)
        val countDelta = workerParams.inputData.getInt(PARAM_ITEM_COUNT, Int.MIN_VALUE)
        if (itemId == Int.MIN_VALUE || countDelta == Int.MIN_VALUE) {
            return Result.failure()
        }

        // Any exception from ItemType.fromId or from the update is caught and dropped, so the job
        // still returns success.
        kotlin.runCatching {
            itemRepository.updateItem(ItemType.fromId(itemId), countDelta)
        }

        return Result.success()
    }

    companion object {
        const val PARAM_ITEM_ID = "item"
        const val PARAM_ITEM_COUNT = "count"
    }
}
