/*
 * Converts values Room cannot store directly into column values and back: UUIDs to text, Instant
 * and Duration to milliseconds, LocalDate to epoch days, id-bearing types to their integer id, and
 * lists to JSON text through kotlinx.serialization. Methods come in pairs that Room matches by
 * type, so a value written by one method is read back only through its partner, and both halves of
 * a pair must change together. Null input gives null output except in the non-null list encoders,
 * and the Instant encoder may rewrite far-future values instead of storing them exactly.
 */
package xyz.calvevan.data.dao.content

import androidx.room.TypeConverter
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.UUID
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import xyz.calvevan.data.entity.account.AvatarPartType
import xyz.calvevan.data.entity.account.SessionContentType
import xyz.calvevan.data.entity.account.SessionOrigin
import xyz.calvevan.data.entity.content.UpdateStatus
import xyz.calvevan.data.entity.notification.NotificationType
import xyz.calvevan.data.map.placement.CubeOutlinePoint
import xyz.calvevan.dto2.Priority
import xyz.calvevan.dto2.account.EducationLevelCoarse
import xyz.calvevan.dto2.account.LearningDepth
import xyz.calvevan.dto2.analytics.RetentionExperimentFeature
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.content.release.ReviewSpacingBehaviour
import xyz.calvevan.dto2.content.release.ReviewType
import xyz.calvevan.dto2.content.team.ContentTeamCohortType
import xyz.calvevan.dto2.content.team.ContentTeamMemberStatus
import xyz.calvevan.dto2.profile.CrownType
import xyz.calvevan.dto2.rating.GeneralRatingType

class CustomTypeConverters {
    @TypeConverter
    fun fromUUIDToString(value: UUID?) = value?.toString()

    @TypeConverter
    fun fromStringToUUID(value: String?) = value?.let { uuid -> runCatching { UUID.fromString(uuid) }.getOrNull() }

    @TypeConverter
    fun fromInstantToLong(value: Instant?): Long? {
        value ?: return null
        // toEpochMilli throws ArithmeticException when the millisecond count overflows a Long,
        // which is what sends control into getOrElse.
        val epoch = runCatching { value.toEpochMilli() }
            .getOrElse { e ->
                val year = value.atZone(ZoneId.systemDefault()).year
                // Only far-future instants are clamped; anything else that overflows is an error
                if (year <= 2100) {
                    // An overflow whose year in the system zone is 2100 or earlier can only be a
                    // far-past instant, so it is rethrown with the original error as its cause.
                    throw IllegalArgumentException("Instant overflows: $value", e)
                }
                // The year is replaced in the device's zone while month, day and time stay the
                // same. For example, an overflowing instant in year 300000000 is stored as that
                // calendar moment in 2024, and it reads back as a 2024 Instant.
                value.atZone(ZoneId.systemDefault())
                    .withYear(2024)
                    .toInstant()
                    .toEpochMilli()
            }
        return epoch
    }

    @TypeConverter
    fun fromLongToInstant(value: Long?) = value?.let { Instant.ofEpochMilli(it) }

    @TypeConverter
    fun fromDurationToLong(value: Duration?) = value?.toMillis()

    @TypeConverter
    fun fromLongToDuration(value: Long?) = value?.let { Duration.ofMillis(it) }

    @TypeConverter
    fun fromLocalDateToLong(value: LocalDate?) = value?.toEpochDay()

    @TypeConverter
    fun fromLongToLocalDate(value: Long?) = value?.let { LocalDate.ofEpochDay(it) }

    @TypeConverter
    fun stringListToJson(value: List<String>?) = value?.let { Json.encodeToString(it) }

    @TypeConverter
    fun jsonToStringList(value: String?) = value?.let { Json.decodeFromString<List<String>>(it) }

    @TypeConverter
    fun longListToJson(value: List<Long>?) = value?.let { Json.encodeToString(it) }

    @TypeConverter
    fun jsonToLongList(value: String?) = value?.let { Json.decodeFromString<List<Long>>(it) }

    @TypeConverter
    fun fromPriorityToInt(value: Priority?) = value?.id

    @TypeConverter
    fun fromIntToPriority(value: Int?) = value?.let { Priority.fromId(it) }

    @TypeConverter
    fun fromCrownTypeToInt(value: CrownType?) = value?.id

    @TypeConverter
    fun fromIntToCrownType(value: Int?) = value?.let { CrownType.fromId(it) }

    @TypeConverter
    fun fromAvatarPartTypeToInt(value: AvatarPartType?) = value?.id

    @TypeConverter
    fun fromIntToAvatarPartType(value: Int?) = value?.let { AvatarPartType.fromId(it) }

    @TypeConverter
    fun fromUpdateStatusToInt(value: UpdateStatus?) = value?.id

    @TypeConverter
    fun fromIntToUpdateStatus(value: Int?) = value?.let { UpdateStatus.fromId(it) }

    @TypeConverter
    fun fromContentTypeToInt(value: ContentItemType?) = value?.id

    @TypeConverter
    fun fromIntToContentType(value: Int?) = value?.let { ContentItemType.fromId(it) }

    @TypeConverter
    fun cubeOutlineListToJson(value: List<CubeOutlinePoint>?) =
        value?.let { Json.encodeToString(it) }

    @TypeConverter
    fun jsonToCubeOutlineList(value: String?) =
        value?.let { Json.decodeFromString<List<CubeOutlinePoint>>(it) }

    @TypeConverter
    fun uuidNullableListToJson(value: List<UUID?>)=Json.encodeToString(value.map{it.toString()})

    @TypeConverter
    fun jsonToUuidNullableList(value:String?)=value?.let{Json.decodeFromString<List<String?>>(it).map{uuid->if(uuid==null||uuid=="null")null else UUID.fromString(uuid)}}

    @TypeConverter
    fun instantNullableListToJson(value:List<Instant?>)=Json.encodeToString(value.map{it?.toEpochMilli()})

    @TypeConverter
    fun jsonToInstantNullableList(value:String?)=value?.let{Json.decodeFromString<List<Long?>>(it).map{ms->ms?.let{Instant.ofEpochMilli(it)}}}

    @TypeConverter
    fun durationNullableListToJson(value:List<Duration?>)=Json.encodeToString(value.map{it?.toMillis()})

    @TypeConverter
    fun jsonToDurationNullableList(value:String?)=value?.let{Json.decodeFromString<List<Long?>>(it).map{ms->ms?.let{Duration.ofMillis(it)}}}

    @TypeConverter
    fun uuidListToJson(value: List<UUID>) = Json.encodeToString(value.map{it.toString()})

    @TypeConverter
    fun jsonToUuidList(value: String?) = value?.let{Json.decodeFromString<List<String>>(it).map{ UUID.fromString(it)}}

    @TypeConverter
    fun fromReviewSpacingBehaviorToInt(value: ReviewSpacingBehaviour?) = value?.id

    @TypeConverter
    fun fromIntToReviewSpacingBehavior(value: Int?) = value?.let { ReviewSpacingBehaviour.fromId(it) }

    @TypeConverter
    fun fromReviewTypeToInt(value: ReviewType?) = value?.id

    @TypeConverter
    fun fromIntToReviewType(value: Int?) = value?.let{ ReviewType.fromId(it) }

    @TypeConverter
    fun fromSessionOriginToInt(value: SessionOrigin?) = value?.id

    @TypeConverter
    fun fromIntToSessionOrigin(value: Int?) = value?.let{ SessionOrigin.fromId(it) }

    @TypeConverter
    fun fromSessionContentTypeToInt(value: SessionContentType?) = value?.id

    @TypeConverter
    fun fromIntToSessionContentType(value: Int?) = value?.let{ SessionContentType.fromId(it) }

    @TypeConverter
    fun fromTeamMemberStatusToInt(value: ContentTeamMemberStatus?) = value?.id

    @TypeConverter
    fun fromIntToContentTeamMemberStatus(value: Int?) = value?.let{ ContentTeamMemberStatus.fromId(it) }

    @TypeConverter
    fun fromGeneralRatingTypeToInt(value: GeneralRatingType?) = value?.id

    @TypeConverter
    fun fromIntToGeneralRatingType(value: Int?) = value?.let{ GeneralRatingType.fromId(it) }

    @TypeConverter
    fun fromRetentionExperimentFeatureToInt(value: RetentionExperimentFeature?)=value?.id

    @TypeConverter
    fun fromIntToRetentionExperimentFeature(value:Int?)=value?.let{RetentionExperimentFeature.fromId(it)}

    @TypeConverter
    fun fromEducationLevelCoarseToInt(value: EducationLevelCoarse?)=value?.id

    @TypeConverter
    fun fromIntToEducationLevelCoarse(value:Int?)=value?.let{EducationLevelCoarse.fromId(it)}

    @TypeConverter
    fun fromLearningDepthToInt(value:LearningDepth?)=value?.id

    @TypeConverter
    fun fromIntToLearningDepth(value:Int?)=value?.let{LearningDepth.fromId(it)}

    @TypeConverter
    fun fromCohortTypeToInt(value: ContentTeamCohortType?)=value?.id

    @TypeConverter
    fun fromIntToCohortType(value:Int?)=value?.let{ContentTeamCohortType.fromId(it)}

    @TypeConverter
    fun fromNotificationTypeToInt(value: NotificationType?)=value?.id

    @TypeConverter
    fun fromIntToNotificationType(value:Int?)=value?.let{NotificationType.fromId(it)}
}
