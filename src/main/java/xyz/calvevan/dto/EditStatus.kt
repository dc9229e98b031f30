/*
 * Maps edit statuses to stable integer ids and back.
 */
package xyz.calvevan.dto

enum class EditStatus(val id: Int) {
    UNKNOWN(0),
    OPEN(1),
    CLOSED_ACCEPTED(2),
    CLOSED_REJECTED(3);

    companion object {
        fun fromId(id: Int): EditStatus {
            for (status in values()) {
                if (status.id == id) {
                    return status
                }
            }
            // An unmatched id, such as 7, yields UNKNOWN instead of throwing.
            return UNKNOWN
        }
    }
}
