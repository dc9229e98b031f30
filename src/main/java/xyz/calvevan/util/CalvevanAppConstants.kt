/*
 * Holds a single app-wide integer threshold as a compile-time constant.
 */
package xyz.calvevan.util

object CalvevanAppConstants {
  const val MIN_STREAK_LENGTH_TO_IGNORE_SESSION_BLOCK = 30
}
