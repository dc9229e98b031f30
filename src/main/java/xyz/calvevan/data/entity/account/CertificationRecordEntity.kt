/*
 * Pairs a certification id with a pathway record id.
 */
package xyz.calvevan.data.entity.account

import java.util.UUID

data class CertificationRecordEntity(
  val certificationId: UUID,
  val pathwayRecordId: UUID,
)
