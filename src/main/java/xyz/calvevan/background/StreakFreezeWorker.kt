/*
 * Background job that reads the streak-freeze count, lets the streak repository apply freezes only
 * when it reports a need and at least one is owned, and then subtracts the number used from the
 * item count; it always reports success.
 */
package xyz.calvevan.background

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import xyz.calvevan.dto.item.ItemType
import xyz.calvevan.repo.ItemRepository
import xyz.calvevan.repo.StreakRepository

/**
 * Applies the available streak freezes when the streak needs them and deducts the used ones
 * from the item count.
 */
class StreakFreezeWorker @AssistedInject constructor(
  @Assisted private val appContext: Context,
  @Assisted private val workerParams: WorkerParameters,
  private val streakRepository: StreakRepository,
  private val itemRepository: ItemRepository
) : CoroutineWorker(appContext, workerParams) {

  companion object {
    const val UNIQUE_WORK_ID = "StreakFreezeWorker"
  }

  override suspend fun doWork(): Result {
    // Refreshes the freeze item first, so the count below is read after the refresh finishes.
    itemRepository.refreshItem(ItemType.STREAK_FREEZE)
    val streakFreezes: Int = itemRepository.getItemCount(ItemType.STREAK_FREEZE)
    if (streakRepository.needsStreakFreeze() && streakFreezes > 0) {
      val usedFreezes = streakRepository.applyStreakFreezes(hasFreezes = streakFreezes)
      if (usedFreezes > 0) {
        // Caps the deduction at the owned count: if 3 are reported used but 2 are owned, only 2
        // are deducted.
        val streakFreezesToUse = usedFreezes.coerceAtMost(streakFreezes)
        itemRepository.updateItem(ItemType.STREAK_FREEZE, -streakFreezesToUse)
      }
    }
    return Result.success()
  }
}
