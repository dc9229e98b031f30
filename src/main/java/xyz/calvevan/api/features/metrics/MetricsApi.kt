/*
 * Sends one metric on the IO dispatcher by passing a SendMetric operation to the client and then
 * reading back the result it stored.
 */
package xyz.calvevan.api.features.metrics

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.calvevan.api.ApiResult
import xyz.calvevan.api.CalvevanApi
import xyz.calvevan.dto.metric.MetricDto
import xyz.calvevan.dto.metric.MetricType

class MetricsApi(private val api: CalvevanApi) {

    suspend fun sendMetric(type: MetricType, dto: MetricDto): ApiResult<Unit> = withContext(Dispatchers.IO) {
        val request = SendMetric(type, dto)
        api.execute(request)
        request.getResult()
    }
}
