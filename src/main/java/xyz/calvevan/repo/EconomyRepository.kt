/*
 * Wraps the economy API and holds the latest coin balance in a state flow that refreshBalance
 * updates; a successful item purchase triggers a refresh so observers see the new balance.
 */
package xyz.calvevan.repo

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import xyz.calvevan.api.ApiResultType
import xyz.calvevan.api.CalvevanApi
import xyz.calvevan.dto.economy.EconUserTransactionDto
import xyz.calvevan.dto.economy.TransactionResult
import xyz.calvevan.dto.item.ItemType

class EconomyRepository(private val api: CalvevanApi) {

    private val _balance = MutableStateFlow<Long?>(null)

    /**
     * Current coin balance or `null` if it could not be loaded
     */
    val balance = _balance as StateFlow<Long?>

    /**
     * A response without a payload sets the balance to null instead of keeping the old value.
     */
    suspend fun refreshBalance(): ApiResultType {
        val response = api.economyApi.getBalance()
        _balance.value = response.payload?.balance
        return response.result
    }

    suspend fun getRecentTransactions(): List<EconUserTransactionDto>? {
        return api.economyApi.getRecentTransactions().payload
    }

    suspend fun acquireItem(type: ItemType): TransactionResult? {
        val result = api.economyApi.acquireItem(type)
        // The refresh's own result is ignored; the purchase payload is returned either way.
        if(result.payload == TransactionResult.SUCCESS) refreshBalance()
        return result.payload
    }
}
