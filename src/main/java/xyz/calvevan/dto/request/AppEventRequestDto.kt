/*
 * Request body pairing an app event type with a map of free-form named parameters.
 */
package xyz.calvevan.dto.request

import xyz.calvevan.dto.AppEventRequestType

data class AppEventRequestDto (
    val type: AppEventRequestType,
    val params: Map<String, Any>
)
