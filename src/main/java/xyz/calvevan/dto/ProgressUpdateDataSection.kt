/*
 * The "section" update payload; every field has a default, so ProgressUpdateDataSection() gives
 * zero reads and times at STANDARD depth.
 */
package xyz.calvevan.dto

import xyz.calvevan.dto.path.ContentDepth

data class ProgressUpdateDataSection(
  val timesRead: Int = 0,
  val cumulativeTimeInMs: Long = 0,
  val lastReadEpochMs: Long = 0,
  val contentDepth: ContentDepth = ContentDepth.STANDARD,
) : ProgressUpdateData {
}
