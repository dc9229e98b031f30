/*
 * Names the bulk email type to send and whether it is a dry run.
 */
package xyz.calvevan.dto.request

import xyz.calvevan.dto.messages.BulkEmailType

data class SendBulkEmailRequestDto(
  val type: BulkEmailType,
  val dryRun: Boolean
)
