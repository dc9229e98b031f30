/*
 * Possible outcomes of an attempted transaction: missing item, insufficient funds, or success.
 */
package xyz.calvevan.dto.economy

enum class TransactionResult {
    NO_SUCH_ITEM,
    INSUFFICIENT_FUNDS,
    SUCCESS
}
