// Stand-in for the program's API server: the content set (stubs/api-server/data/content.json), the
// pathway directory, content items and structures, and content progress (see ApiServer.kt).
package xyz.calvevan.standin.api

import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ObjectNode
import java.time.Instant
import java.time.LocalDate
import java.util.UUID
import xyz.calvevan.dto2.VersionDto
import xyz.calvevan.dto2.activity.ActivityDayDto
import xyz.calvevan.dto2.activity.DailyChallengeActivityDto
import xyz.calvevan.dto2.activity.SessionDto
import xyz.calvevan.dto2.certification.MultiReviewIrtDataDto
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.content.data.EvolvingBehavior
import xyz.calvevan.dto2.content.release.ContentLevel
import xyz.calvevan.dto2.content.release.OrbDto
import xyz.calvevan.dto2.content.release.OrbStructureDto
import xyz.calvevan.dto2.content.release.PathwayDto
import xyz.calvevan.dto2.content.release.PathwayStructureDto
import xyz.calvevan.dto2.content.release.ReleasedContentItem
import xyz.calvevan.dto2.content.release.RequiresContentLevel
import xyz.calvevan.dto2.content.release.ReviewType
import xyz.calvevan.dto2.content.release.TileDto
import xyz.calvevan.dto2.content.release.TileStructureDto
import xyz.calvevan.dto2.directory.BasicRecordDto
import xyz.calvevan.dto2.directory.ContinentDto
import xyz.calvevan.dto2.directory.DirectorySyncDto
import xyz.calvevan.dto2.directory.PathwayDirectoryRecordDto
import xyz.calvevan.dto2.directory.PathwayDirectoryRecordStatus
import xyz.calvevan.dto2.directory.PathwayDirectoryRecordVersionDto
import xyz.calvevan.dto2.profile.CrownType
import xyz.calvevan.dto2.teamfeed.TeamFeedItemMemoryStrengthenedDto
import xyz.calvevan.dto2.teamfeed.TeamFeedItemOrbCompleteDto
import xyz.calvevan.dto2.teamfeed.TeamFeedItemPathCompleteDto
import xyz.calvevan.dto2.teamfeed.TeamFeedItemPathEnrollDto
import xyz.calvevan.dto2.teamfeed.TeamFeedItemTileCompleteDto

/**
 * The content set: each item is kept as the JSON the data file gives, completed with its type,
 * version and computed maxContentLevel, and read through the program's DTO classes when served.
 */
class ContentSet(tree: JsonNode, private val mapper: ObjectMapper) {
    val continents: List<ContinentDto> = tree["continents"].map { mapper.convertValue(it, ContinentDto::class.java) }
    val records: List<BasicRecordDto> = tree["records"].map { mapper.convertValue(it, BasicRecordDto::class.java) }
    private val nodes = mutableMapOf<UUID, ObjectNode>()
    val parents = mutableMapOf<UUID, UUID>()
    /** Media ids the content names, with their kind: "audio", "video" or "image". */
    val media = mutableMapOf<UUID, String>()

    init {
        tree["pathways"].forEach { prepare(it as ObjectNode, ContentItemType.PATHWAY.id, null) }
        collectMedia(tree)
        nodes.keys.forEach { item(it) } // every item must read as the program's DTO
    }

    private fun prepare(node: ObjectNode, type: Int, parent: UUID?): ContentLevel {
        if (!node.has("type")) node.put("type", type)
        val t = node["type"].asInt()
        val data = node["data"] as ObjectNode
        if (!data.has("type")) data.put("type", t)
        if (!node.has("version")) node.put("version", 1)
        val id = UUID.fromString(node["id"].asText())
        nodes[id] = node
        parent?.let { parents[id] = it }
        val levels = mutableListOf(CLASSES[t]?.getAnnotation(RequiresContentLevel::class.java)?.level ?: ContentLevel.BASIC_PATHWAYS)
        data["reviewType"]?.let { levels += ReviewType.fromId(it.asInt()).minContentLevel }
        data["evolvingBehavior"]?.let { levels += EvolvingBehavior.fromId(it.asInt()).minContentLevel }
        data["activeRecallPlusTopic"]?.let { levels += ReviewType.ACTIVE_RECALL_PLUS.minContentLevel }
        node["irtDataDto"]?.let { levels += MultiReviewIrtDataDto::class.java.getAnnotation(RequiresContentLevel::class.java).level }
        for ((key, childType) in CHILDREN) node[key]?.let { child ->
            (if (child.isArray) child.toList() else listOf(child)).forEach { levels += prepare(it as ObjectNode, childType, id) }
        }
        return levels.maxBy { it.level }.also { node.put("maxContentLevel", it.level) }
    }

    fun collectMedia(node: JsonNode) {
        node.fields().forEach { (key, value) ->
            val k = key.lowercase()
            if (value.isTextual && (k.contains("media") || k.contains("image"))) {
                runCatching { UUID.fromString(value.asText()) }.getOrNull()?.let {
                    media[it] = if (k.contains("audio")) "audio" else if (k.contains("video")) "video" else "image"
                }
            }
        }
        node.forEach { collectMedia(it) }
    }

    fun node(id: UUID): ObjectNode? = nodes[id]
    fun under(pathwayId: UUID, type: ContentItemType) = nodes.filter { it.value["type"].asInt() == type.id && pathwayOf(it.key) == pathwayId }.keys
    fun item(id: UUID): ReleasedContentItem? = nodes[id]?.let { mapper.treeToValue(it, ReleasedContentItem::class.java) }
    fun level(id: UUID): ContentLevel = ContentLevel.fromLevel(nodes[id]?.get("maxContentLevel")?.asInt() ?: 0)

    fun structure(id: UUID): Any? = when (val item = item(id)) {
        is PathwayDto -> PathwayStructureDto(item.id, item.type, item.maxContentLevel, item.version, item.tiles.map { structure(it) }, item.data)
        is TileDto -> structure(item)
        is OrbDto -> structure(item)
        else -> null
    }

    private fun structure(t: TileDto) = TileStructureDto(t.id, t.type, t.maxContentLevel, t.version, t.data, t.orbs.map { structure(it) }.toMutableList())
    private fun structure(o: OrbDto) = OrbStructureDto(o.id, o.type, o.maxContentLevel, o.version, o.data, o.pages.size)

    /** The pathway an item belongs to (itself for a pathway). */
    fun pathwayOf(id: UUID): UUID = parents[id]?.let { pathwayOf(it) } ?: id
    fun recordOf(pathwayId: UUID): BasicRecordDto? = records.firstOrNull { r -> r.majorVersions.any { it.contentRoot == pathwayId } }

    companion object {
        private val CLASSES = ReleasedContentItem::class.java.getAnnotation(JsonSubTypes::class.java).value
            .associate { it.name.toInt() to it.value.java }
        /** Where an item's children stand, and the type a child there has unless it names one. */
        private val CHILDREN = listOf(
            "tiles" to ContentItemType.TILE.id, "orbs" to ContentItemType.ORB.id, "introPage" to ContentItemType.INTRO_PAGE.id,
            "pages" to ContentItemType.MARKDOWN_PAGE.id, "summaryPage" to ContentItemType.SUMMARY_PAGE.id,
            "reviews" to ContentItemType.REVIEW.id, "howWhy" to ContentItemType.HOW_WHY.id,
        )
    }
}

class Directory(private val s: ApiServer) {
    private val content get() = s.content

    fun record(user: User, r: BasicRecordDto): PathwayDirectoryRecordDto {
        val latest = r.majorVersions.maxBy { it.majorVersion }
        val enrolled = user.enrolled[r.recordId]
        val root = r.majorVersions.firstOrNull { it.majorVersion == enrolled?.first } ?: latest
        val ratings = s.accounts.users.values.mapNotNull { it.contentRatings[root.contentRoot]?.get("rating")?.asDouble() }
        return PathwayDirectoryRecordDto(
            r.recordId, latest.majorVersion, enrolled?.first, enrolled?.second, root.contentRoot,
            content.node(root.contentRoot)?.get("version")?.asInt() ?: 0, content.level(root.contentRoot), r.status,
            r.recordId in user.suspended, r.continentId, ratings.takeIf { it.isNotEmpty() }?.average()?.toFloat(),
        )
    }

    private fun basic(c: Call) = content.records.firstOrNull { it.recordId == c.uuid(0) } ?: throw Fail(400, "No pathway record ${c.params[0]}")

    private fun allowsSuspension(r: BasicRecordDto) = content.node(r.majorVersions.maxBy { it.majorVersion }.contentRoot)
        ?.get("data")?.get("allowContentSuspension")?.asBoolean(true) ?: true

    /** Merges received progress items (the newer `changed` wins) and answers what the device lacks. */
    private fun syncProgress(c: Call): Map<String, Any?> {
        val user = c.user
        val req = c.tree()
        val lastSync = Instant.parse(req["lastSync"].asText())
        val now = s.now()
        val written = mutableSetOf<UUID>()
        req["updates"]?.forEach { item ->
            val id = UUID.fromString(item["contentItemId"].asText())
            val stored = user.progress[id]?.first
            if (stored == null || !Instant.parse(item["changed"].asText()).isBefore(Instant.parse(stored["changed"].asText()))) {
                user.progress[id] = (item as ObjectNode) to now
                written += id
                feedForProgress(user, id, item, stored)
            }
        }
        req["sessions"]?.forEach { node ->
            val session = s.mapper.convertValue(node, SessionDto::class.java)
            if (user.sessions.put(session.id, node) == null && session.dueReviewCountCorrect > 0) {
                s.social.post(user) { id, at -> TeamFeedItemMemoryStrengthenedDto(created = at, messageId = id, userId = user.id,
                    dueCorrect = session.dueReviewCountCorrect, dueWrong = session.dueReviewCountIncorrect) }
            }
        }
        req["challengeActivities"]?.forEach { user.challengeDays[LocalDate.parse(it["localDate"].asText())] = it }
        req["contentRatings"]?.forEach { user.contentRatings[UUID.fromString(it["contentItemId"].asText())] = it }
        req["generalRatings"]?.forEach { user.generalRatings[it["type"].asInt()] = it }
        req["contentEdits"]?.forEach { user.edits[it["editId"].asText()] = it }
        val days = (user.sessions.values.map { it["localDate"].asText() } + user.challengeDays.keys.map { it.toString() }).toSortedSet()
        return mapOf(
            "updates" to user.progress.filter { (id, p) -> id !in written && p.second.isAfter(lastSync) }.map { it.value.first },
            "activityUpdates" to days.map { activityDay(user, LocalDate.parse(it)) },
            "contentRatingUpdates" to user.contentRatings.values,
            "generalRatingUpdates" to user.generalRatings.values,
            "contentEdits" to user.edits.values,
            "updatedSyncTime" to now,
        )
    }

    /** A day of activity, summed from the sessions and the daily challenge the user sent for it. */
    private fun activityDay(user: User, day: LocalDate): ActivityDayDto {
        val sessions = user.sessions.values.map { s.mapper.convertValue(it, SessionDto::class.java) }.filter { it.localDate == day }
        val challenge = user.challengeDays[day]?.let { s.mapper.convertValue(it, DailyChallengeActivityDto::class.java) }
        return ActivityDayDto(
            day, sessions.any { it.stampEarned }, sessions.size, sessions.sumOf { it.orbCount },
            sessions.maxByOrNull { it.sessionEnd }?.streakStartLocalDate, challenge?.dailyChallengeCrown?.takeIf { it != CrownType.NONE },
            challenge?.dailyChallengePoints, challenge?.result?.filterNotNull(), sessions.sumOf { it.learningDurationMillis },
            sessions.sumOf { it.newReviewCountCorrect }, sessions.sumOf { it.newReviewCountIncorrect },
            sessions.sumOf { it.dueReviewCountCorrect }, sessions.sumOf { it.dueReviewCountIncorrect },
            sessions.sumOf { it.pageCount }, sessions.sumOf { it.videoCount },
        )
    }

    /** Completing an orb, a tile or a pathway is news for the user's cohorts. */
    private fun feedForProgress(user: User, id: UUID, item: JsonNode, before: JsonNode?) {
        val done = { n: JsonNode? -> n != null && (n["progress"]?.asDouble() ?: 0.0) >= 1.0 }
        if (done(before) || !done(item)) return
        val time = item["totalTimeSpentMillis"]?.asLong() ?: 0
        when (item["type"].asInt()) {
            ContentItemType.ORB.id -> s.social.post(user) { m, at -> TeamFeedItemOrbCompleteDto(created = at, messageId = m, userId = user.id, orbId = id) }
            ContentItemType.TILE.id -> s.social.post(user) { m, at -> TeamFeedItemTileCompleteDto(created = at, messageId = m, userId = user.id, tileId = id, totalTimeSpentMillis = time) }
            ContentItemType.PATHWAY.id -> s.social.post(user) { m, at ->
                TeamFeedItemPathCompleteDto(created = at, messageId = m, userId = user.id, recordId = content.recordOf(id)?.recordId, totalTimeSpentMillis = time)
            }
        }
    }

    internal fun routes() {
        s.route("GET", "/directory/sync-info") { c ->
            s.json(DirectorySyncDto(content.records.map { record(c.user, it) }, content.continents.map { VersionDto(it.continentId, it.version) }))
        }
        s.route("GET", "/directory/pathway") { c -> s.json(content.records.map { record(c.user, it) }) }
        s.route("GET", "/directory/continent") { s.json(content.continents.map { VersionDto(it.continentId, it.version) }) }
        s.route("GET", "/directory/pathway/{id}/latest-version") { c ->
            val latest = basic(c).majorVersions.maxBy { it.majorVersion }
            s.json(PathwayDirectoryRecordVersionDto(c.uuid(0), latest.majorVersion, latest.contentRoot,
                content.node(latest.contentRoot)?.get("version")?.asInt() ?: 0, content.level(latest.contentRoot)))
        }
        s.route("POST", "/directory/pathway/{id}/enroll-user") { c ->
            val r = basic(c)
            if (r.status != PathwayDirectoryRecordStatus.AVAILABLE && c.user.enrolled[r.recordId] == null) throw Fail(403, "Pathway closed to new learners")
            if (c.user.enrolled[r.recordId] == null) {
                c.user.enrolled[r.recordId] = r.majorVersions.maxOf { it.majorVersion } to s.now()
                s.social.post(c.user) { m, at -> TeamFeedItemPathEnrollDto(created = at, messageId = m, userId = c.user.id, recordId = r.recordId) }
            }
            s.json(record(c.user, r))
        }
        s.route("POST", "/directory/pathway/{id}/unenroll-user") { c ->
            val r = basic(c)
            c.user.enrolled.remove(r.recordId)
            c.user.suspended.remove(r.recordId)
            s.json(r.status)
        }
        for (op in listOf("suspend", "unsuspend")) s.route("POST", "/directory/pathway/{id}/$op") { c ->
            val r = basic(c)
            if (op == "suspend" && !allowsSuspension(r)) throw Fail(403, "This pathway can't be suspended")
            if (op == "suspend") c.user.suspended += r.recordId else c.user.suspended -= r.recordId
            s.json(record(c.user, r))
        }
        s.route("POST", "/directory/pathway/{id}/upgrade-to-latest") { c ->
            val r = basic(c)
            val since = c.user.enrolled[r.recordId]?.second ?: throw Fail(400, "Not enrolled in ${r.recordId}")
            c.user.enrolled[r.recordId] = r.majorVersions.maxOf { it.majorVersion } to since
            s.json(record(c.user, r))
        }
        s.route("GET", "/content/continent/{id}") { c -> s.json(content.continents.firstOrNull { it.continentId == c.uuid(0) } ?: throw Fail(400, "No continent ${c.params[0]}")) }
        s.route("GET", "/content/{id}/structure") { c -> s.json(content.structure(c.uuid(0)) ?: throw Fail(400, "No structure for ${c.params[0]}")) }
        s.route("GET", "/content/{id}/{version}") { c ->
            val node = content.node(c.uuid(0)) ?: throw Fail(400, "No content item ${c.params[0]}")
            if (node["version"].asText() != c.params[1]) throw Fail(400, "No version ${c.params[1]} of ${c.params[0]}")
            s.json(content.item(c.uuid(0)))
        }
        s.route("POST", "/content-progress/sync") { c -> s.json(syncProgress(c)) }
        s.route("POST", "/content-progress/delete-progress") { c ->
            c.tree()["ids"]?.forEach { c.user.progress.remove(UUID.fromString(it.asText())) }
            s.ok()
        }
        s.route("POST", "/rating/rate-content") { c ->
            val node = c.tree()
            c.user.contentRatings[UUID.fromString(node["contentItemId"].asText())] = node
            s.ok()
        }
        s.route("POST", "/rating/rate-app-overall") { c ->
            c.user.generalRatings[1] = (c.tree() as ObjectNode).put("type", 1)
            s.ok()
        }
    }
}

fun contentRoutes(s: ApiServer) = s.directory.routes()
