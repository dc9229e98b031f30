/*
 * Wraps a balance as a single Long field.
 */
package xyz.calvevan.dto.response

data class GetUserBalanceResponseDto(val balance: Long)
