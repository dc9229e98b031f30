/*
 * Lists the three values a SessionCompleteDto can record as its sessionOrigin.
 */
package xyz.calvevan.dto.metric

enum class SessionOrigin {
  SMART,
  PATH,
  TILE
}
