/*
 * Offers the economy calls as suspend functions that each build a fresh operation, run it through
 * the shared CalvevanApi on the IO dispatcher, and return its result.
 */
package xyz.calvevan.api.features.economy

import java.time.Instant

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import xyz.calvevan.api.ApiResult
import xyz.calvevan.api.CalvevanApi
import xyz.calvevan.dto.economy.EconUserTransactionDto
import xyz.calvevan.dto.economy.TransactionResult
import xyz.calvevan.dto.item.ItemType
import xyz.calvevan.dto.response.GetUserBalanceResponseDto

class EconomyApi(
    private val api: CalvevanApi
) {

    suspend fun getBalance() : ApiResult<GetUserBalanceResponseDto> = withContext(Dispatchers.IO) {
        // A new operation per call keeps one call's stored response from mixing with another's.
        GetBalance().also {
            api.execute(it)
        }.getResult()
    }

    suspend fun getRecentTransactions() : ApiResult<List<EconUserTransactionDto>> = withContext(Dispatchers.IO) {
        // transactions of the last seven days
        val from = Instant.now().minusMillis(1000L * 60L * 60L * 24L * 7L)
        val to = Instant.now()
        GetTransactions(from, to).also {
            api.execute(it)
        }.getResult()
    }

    suspend fun acquireItem(item: ItemType): ApiResult<TransactionResult> = withContext(Dispatchers.IO) {
        AcquireItem(item).also {
            api.execute(it)
        }.getResult()
    }
}
