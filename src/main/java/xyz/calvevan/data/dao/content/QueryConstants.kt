/*
 * Holds the exact values the queries embed, so each must equal what the stored columns actually
 * contain.
 */
package xyz.calvevan.data.dao.content

// Values that the DAO queries write into their SQL text.

object ItemStatus {
    const val ENROLLED = "ENROLLED"
}

object DateTimeMappers {
    // Instants are stored as epoch milliseconds (CustomTypeConverters): the first two moments.
    const val BEGINNING_OF_TIME = 0L
    const val BEGINNING_OF_TIME_PLUS_ONE = 1L
}
