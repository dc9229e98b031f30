/*
 * Download status stored as an Int id; unknown ids decode to NOT_OFFLINE.
 */
package xyz.calvevan.repo.model

enum class OfflineState(val id: Int) {
    OFFLINE(1),
    DOWNLOADING(2),
    NOT_OFFLINE(0);

    companion object {
        fun fromId(id: Int) = values().find { it.id == id } ?: NOT_OFFLINE
    }
}
