/*
 * Lists the notification kinds with integer ids; fromId maps any unmatched id, such as 7, to
 * UNKNOWN.
 */
package xyz.calvevan.data.entity.notification

enum class NotificationType(val id: Int, val deleteOnConsume: Boolean) {
  UNKNOWN(0, true), TEAM_INVITE(1, true), HOW_WHY_RESULT(2, true);

  companion object {
    fun fromId(id: Int): NotificationType {
      return entries.firstOrNull { it.id == id } ?: UNKNOWN
    }
  }
}
