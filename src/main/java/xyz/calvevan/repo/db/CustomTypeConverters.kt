/*
 * Lets Room store values it cannot hold natively by turning each one into a Long, Int or String
 * column value and back, with one method for each direction. Identifiers become their text form,
 * instants and dates become epoch counts, enum-like types are stored by their id and lists become
 * JSON text through kotlinx.serialization. Each writer has a matching reader, so changing one side
 * without the other leaves existing rows unreadable. Nullable pairs pass null through as SQL NULL,
 * while the non-null pairs need a value in both directions.
 */
package xyz.calvevan.repo.db

import java.time.Instant
import java.time.LocalDate
import java.util.UUID

import androidx.room.TypeConverter

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

import xyz.calvevan.api.HttpMethod
import xyz.calvevan.dto.MatchPairDirection
import xyz.calvevan.dto.MatchPairDto
import xyz.calvevan.dto.MediaType
import xyz.calvevan.dto.PathwayType
import xyz.calvevan.dto.ReviewType
import xyz.calvevan.dto.challenge.CrownType
import xyz.calvevan.dto.challenge.DailyChallengeFlavour
import xyz.calvevan.dto.item.ItemType
import xyz.calvevan.dto.path.ContentDepth
import xyz.calvevan.dto.path.PathwayShape
import xyz.calvevan.repo.model.AvatarPartType
import xyz.calvevan.repo.model.DtoCacheItemType
import xyz.calvevan.repo.model.MapOutlinePoint
import xyz.calvevan.repo.model.MapOutlineType
import xyz.calvevan.repo.model.MapTileStateChange
import xyz.calvevan.repo.model.OfflineState
import xyz.calvevan.repo.model.ReviewSource
import xyz.calvevan.repo.model.ThingType
import xyz.calvevan.util.hex2.HexagonVertex

/**
 * DAO query arguments of these types, such as a LocalDate day or an Instant expiry, are converted
 * here before the query runs, so SQL comparisons and ordering act on the resulting numbers.
 */
public class CustomTypeConverters {
    @TypeConverter
    public fun fromUUID(value: UUID?): String? = value?.toString()

    @TypeConverter
    public fun toUUID(value: String?): UUID? = value?.let { UUID.fromString(it) }

    /**
     * Stores milliseconds since the epoch, so an Instant 1.5 seconds after the epoch becomes 1500
     * and anything finer than a millisecond is dropped.
     */
    @TypeConverter
    public fun toTimeStamp(value: Instant?): Long? = value?.toEpochMilli()

    @TypeConverter
    public fun fromTimeStamp(value: Long?): Instant? = value?.let { Instant.ofEpochMilli(value) }

    /**
     * Stores the count of days from the epoch day, so a date three days later becomes 3 and
     * earlier dates go negative; numeric order matches calendar order.
     */
    @TypeConverter
    public fun toLocalDate(value: LocalDate?): Long? = value?.toEpochDay()

    @TypeConverter
    public fun fromLocalDate(value: Long?): LocalDate? = value?.let { LocalDate.ofEpochDay(value) }

    /**
     * Enum-like values are saved by their id rather than by name or ordinal, so ids must stay
     * stable for stored rows to read back as the same constant.
     */
    @TypeConverter
    public fun toMediaType(value: MediaType?): Int? = value?.id

    @TypeConverter
    public fun fromMediaType(value: Int?): MediaType? = value?.let { MediaType.fromId(it) }

    @TypeConverter
    public fun toMapTileStateChange(value: MapTileStateChange): Int = value.id

    @TypeConverter
    public fun fromMMapTileStateChange(value: Int): MapTileStateChange = MapTileStateChange.fromId(value)

    @TypeConverter
    public fun toReviewType(value: ReviewType): Int = value.id

    @TypeConverter
    public fun fromReviewType(value: Int): ReviewType = ReviewType.fromId(value)


    @TypeConverter
    public fun toHexagonVertex(value: HexagonVertex): Int = value.id

    @TypeConverter
    public fun fromHexagonVertex(value: Int): HexagonVertex = HexagonVertex.fromId(value)

    /**
     * The whole list becomes one JSON array string, e.g. listOf("a", "b") is stored as ["a","b"],
     * so SQL cannot match single elements inside it.
     */
    @TypeConverter
    public fun listToJson(value: List<String>?): String? = value?.let { Json.encodeToString(it) }

    /**
     * Uses the default Json instance, so text that is not a JSON array of strings throws instead
     * of returning null.
     */
    @TypeConverter
    public fun jsonToList(value: String?): List<String>? = value?.let { Json.decodeFromString(it) }

    /**
     * Same format for Long values: listOf(1L, 2L) is stored as [1,2].
     */
    @TypeConverter
    public fun longListToJson(value: List<Long>?): String? = value?.let { Json.encodeToString(it) }

    @TypeConverter
    public fun jsonToLongList(value: String?): List<Long>? = value?.let { Json.decodeFromString(it) }

    @TypeConverter
    public fun toPathwayType(value: PathwayType): Int = value.id

    @TypeConverter
    public fun fromPathwayType(value: Int): PathwayType = PathwayType.fromId(value)

    @TypeConverter
    public fun toItemType(value: ItemType): Int = value.id

    @TypeConverter
    public fun fromItemType(value: Int): ItemType = ItemType.fromId(value)

    @TypeConverter
    public fun toHttpMethodType(value: HttpMethod): Int = value.id

    @TypeConverter
    public fun fromHttpMethodType(value: Int): HttpMethod = HttpMethod.fromId(value)

    @TypeConverter
    public fun toOfflineState(value: OfflineState): Int = value.id

    @TypeConverter
    public fun fromOfflineState(value: Int): OfflineState = OfflineState.fromId(value)

    @TypeConverter
    public fun toContentDepth(value: ContentDepth): Int = value.id

    @TypeConverter
    public fun fromContentDepth(value: Int): ContentDepth = ContentDepth.fromId(value)

    @TypeConverter
    public fun fromMapOutlineTypeToInt(value: MapOutlineType): Int = value.id

    @TypeConverter
    public fun fromIntToMapOutlineType(value: Int): MapOutlineType = MapOutlineType.fromId(value)

    /**
     * Outline points go into a single JSON string; this pair has no null path, so the column must
     * always hold text.
     */
    @TypeConverter
    public fun fromMapOutlinePointsToString(value: List<MapOutlinePoint>): String =
        Json.encodeToString(value)

    @TypeConverter
    public fun fromStringToMapOutlinePoints(value: String): List<MapOutlinePoint> =
        Json.decodeFromString(value)

    @TypeConverter
    public fun fromMatchPairListToString(value: List<MatchPairDto>?): String? =
        value?.let { Json.encodeToString(it) }

    @TypeConverter
    public fun fromStringToMMatchPairList(value: String?): List<MatchPairDto>? =
        value?.let { Json.decodeFromString(it) }

    @TypeConverter
    public fun fromReviewSourceToInt(value: ReviewSource): Int = value.id

    @TypeConverter
    public fun fromIntToReviewSource(value: Int): ReviewSource = ReviewSource.fromId(value)

    @TypeConverter
    public fun fromThingTypeToInt(value: ThingType): Int = value.id

    @TypeConverter
    public fun fromIntToThingType(value: Int): ThingType = ThingType.fromId(value)

    @TypeConverter
    public fun fromMatchPairDirectionTypeToInt(value: MatchPairDirection): Int = value.id

    /**
     * Unlike most readers here, this one does not call fromId: it searches values() and falls back
     * to TWO_WAY, so a stored id matching no constant, say 99, reads back as TWO_WAY.
     */
    @TypeConverter
    public fun fromIntToMatchPairDirection(value: Int): MatchPairDirection =
        MatchPairDirection.values().firstOrNull { it.id == value } ?: MatchPairDirection.TWO_WAY

    @TypeConverter
    public fun fromDailyChallengeFlavourToInt(value: DailyChallengeFlavour): Int = value.id

    /**
     * Same fallback pattern: an id matching no flavour reads back as GLOBAL instead of failing.
     */
    @TypeConverter
    public fun fromIntToMDailyChallengeFlavour(value: Int): DailyChallengeFlavour =
        DailyChallengeFlavour.values().firstOrNull { it.id == value } ?: DailyChallengeFlavour.GLOBAL

    /**
     * From here on the enum pairs are nullable, so an absent value stays NULL and fromId runs only
     * for a present id.
     */
    @TypeConverter
    public fun fromCrownTypeToInt(value: CrownType?): Int? = value?.id

    @TypeConverter
    public fun fromIntToCrownType(value: Int?): CrownType? = value?.let { CrownType.fromId(it) }

    @TypeConverter
    public fun fromAvatarPartTypeToInt(value: AvatarPartType?): Int? = value?.id

    @TypeConverter
    public fun fromIntToAvatarPartType(value: Int?): AvatarPartType? =
        value?.let { AvatarPartType.fromId(it) }

    @TypeConverter
    public fun fromDtoCacheItemTypeToInt(value: DtoCacheItemType?): Int? = value?.id

    @TypeConverter
    public fun fromIntToDtoCacheItemType(value: Int?): DtoCacheItemType? =
        value?.let { DtoCacheItemType.fromId(it) }

    @TypeConverter
    public fun froPathwayShapeToInt(value: PathwayShape?): Int? = value?.id

    @TypeConverter
    public fun fromIntToPathwayShape(value: Int?): PathwayShape? =
        value?.let { PathwayShape.fromId(it) }
}
