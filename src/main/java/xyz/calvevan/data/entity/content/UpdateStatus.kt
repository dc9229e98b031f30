/*
 * Update states are stored as integer ids and mapped back to entries with fromId.
 */
package xyz.calvevan.data.entity.content

enum class UpdateStatus(val id: Int) {
    UNKNOWN(0),
    ENQUEUED(1),
    DOWNLOADING(2),
    UPDATED(3);

    companion object {
        /**
         * Any id that matches no entry, such as 7, maps to UNKNOWN instead of throwing.
         */
        fun fromId(id: Int): UpdateStatus {
            return entries.find { it.id == id } ?: UNKNOWN
        }
    }
}
