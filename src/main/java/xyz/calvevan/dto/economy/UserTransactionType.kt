/*
 * Transaction kinds, each carrying a fixed integer id.
 */
package xyz.calvevan.dto.economy

enum class UserTransactionType(val id: Int) {
    UNKNOWN(0),
    FREE_GIFT(1),
    ACQUIRE_ITEM(2);

    companion object {
        /**
         * Any id with no matching entry maps to UNKNOWN instead of throwing.
         */
        fun fromId(id: Int): UserTransactionType =
            enumValues<UserTransactionType>().find { it.id == id } ?: UNKNOWN
    }
}
