/*
 * Maps stored integer ids to session content types, and any unknown id falls back to MIX.
 */
package xyz.calvevan.data.entity.account

enum class SessionContentType(val id: Int) {
  MIX(1),
  NEW(2),
  REVIEW(3),
  CERTIFICATION(4);

  companion object {
    fun fromId(id: Int) = SessionContentType.entries.firstOrNull { it.id == id } ?: MIX
  }
}
