/*
 * Wraps item requests as suspend functions that run on the IO dispatcher. Each builds a one-shot
 * operation object, hands it to the client's execute, then reads the outcome back from that same
 * object. Methods that take a userId act on that user; the others use GetMyItem and UpdateMyItem
 * instead.
 */
package xyz.calvevan.api.features.item

import java.time.Instant
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import xyz.calvevan.api.ApiResult
import xyz.calvevan.api.CalvevanApi
import xyz.calvevan.dto.item.ItemDto
import xyz.calvevan.dto.item.ItemType
import xyz.calvevan.dto.request.UpdateItemValueRequestDto

class ItemApi(private val api: CalvevanApi) {
    suspend fun getItem(type: ItemType, userId: UUID): ApiResult<ItemDto> = withContext(Dispatchers.IO) {
        val getItem = GetItem(type, userId)
        api.execute(getItem)
        // The result is read from the same instance after execute returns. A fresh operation per
        // call keeps concurrent calls from sharing stored state.
        getItem.getResult()
    }

    suspend fun incrementItem(type: ItemType, amount: Int, userId: UUID): ApiResult<Unit> = withContext(Dispatchers.IO) {
        // Stamped with the moment of the call, whereas updateItem lets the caller supply the time.
        val updateItem = UpdateItem(UpdateItemValueRequestDto(type, amount, Instant.now()), userId)
        api.execute(updateItem)
        updateItem.getResult()
    }

    suspend fun getItem(type: ItemType): ApiResult<ItemDto> = withContext(Dispatchers.IO) {
        val getItem = GetMyItem(type)
        api.execute(getItem)
        getItem.getResult()
    }

    // The request is stamped with the given timestamp
    suspend fun updateItem(type: ItemType, change: Int, timestamp: Instant): ApiResult<Unit> = withContext(Dispatchers.IO) {
        val updateItem = UpdateMyItem(UpdateItemValueRequestDto(type, change, timestamp))
        api.execute(updateItem)
        updateItem.getResult()
    }
}
