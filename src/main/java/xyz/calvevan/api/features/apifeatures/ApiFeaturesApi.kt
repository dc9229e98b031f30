/*
 * Reads and updates the API feature state through suspend calls that run on the IO dispatcher.
 * Each call builds a new one-shot operation, passes it to the shared api to execute, and then
 * returns the result that operation recorded.
 */
package xyz.calvevan.api.features.apifeatures

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.calvevan.api.ApiResult
import xyz.calvevan.api.CalvevanApi
import xyz.calvevan.dto.apiFeatures.ApiFeaturesDto

class ApiFeaturesApi(private val api: CalvevanApi) {

    suspend fun getApiFeatureState(): ApiResult<ApiFeaturesDto> = withContext(Dispatchers.IO) {
        val operation = GetApiFeaturesState()
        api.execute(operation)
        operation.getResult()
    }

    suspend fun updateApiFeatureState(dto: ApiFeaturesDto): ApiResult<Unit> = withContext(Dispatchers.IO) {
        val operation = UpdateApiFeatureState(dto)
        api.execute(operation)
        operation.getResult()
    }

}
