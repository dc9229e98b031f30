/*
 * Joins a certification's synced server details with the enrolment time and prior estimates that
 * the caller supplies. In fromSyncDto, enrolledAt, priorMean and priorStd come from the caller,
 * not from the DTO. startDate is computed on each read. If the certification has no fixed start
 * date, an enrolment at 23:30 UTC becomes the next calendar day in a system zone ahead of UTC. If
 * there is also no enrolment, it becomes whatever today is when the property is read.
 */
package xyz.calvevan.data.entity.account

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.UUID

import xyz.calvevan.dto2.certification.CertificationDto

data class CertificationEntity(
  val id: UUID,
  val teamId: UUID,
  val title: String,
  val subTitle: String? = null,
  val description: String? = null,
  val color: String,
  val squareImage: UUID? = null,
  val fixedStartDate: LocalDate?,
  val priorMean: Float?,
  val priorStd: Float?,
  val endDate: LocalDate?,
  val lastServerChange: Instant,
  val enrolledAt: Instant?,
) {

  // Fixed start date, else the local enrolment date, else today.
  val startDate: LocalDate
    get() = fixedStartDate
      ?: enrolledAt?.atZone(ZoneId.systemDefault())?.toLocalDate()
      ?: LocalDate.now()

  companion object {
    fun fromSyncDto(
      dto: CertificationDto,
      enrolledAt: Instant?,
      priorMean: Float?,
      priorStd: Float?,
    ): CertificationEntity {
      return CertificationEntity(
        id = dto.certificationId,
        teamId = dto.teamId,
        title = dto.title,
        subTitle = dto.subTitle,
        description = dto.description,
        color = dto.color,
        squareImage = dto.squareImage,
        fixedStartDate = dto.fixedStartDate,
        priorMean = priorMean,
        priorStd = priorStd,
        endDate = dto.endDate,
        lastServerChange = dto.lastServerChange,
        enrolledAt = enrolledAt,
      )
    }
  }
}
