// Stand-in for the program's API server: the daily challenge and its results, teams, cohorts and
// their feed, certifications, news and the e-mail experiment, from stubs/api-server/data/world.json
// and what the users send (see ApiServer.kt).
package xyz.calvevan.standin.api

import com.fasterxml.jackson.databind.JsonNode
import java.time.Instant
import java.time.LocalDate
import java.util.UUID
import kotlin.random.Random
import xyz.calvevan.api.model.certification.SyncCertificationProgressRequestDto
import xyz.calvevan.api.model.certification.SyncCertificationProgressResponseDto
import xyz.calvevan.dto2.activity.SessionDto
import xyz.calvevan.dto2.certification.CertificationDefinitionDto
import xyz.calvevan.dto2.certification.CertificationDto
import xyz.calvevan.dto2.certification.CertificationEnrollmentRequestDto
import xyz.calvevan.dto2.certification.CertificationSyncDto
import xyz.calvevan.dto2.challenge.ChallengeCohortLeaderboardDto
import xyz.calvevan.dto2.challenge.ChallengeCohortLeaderboardEntryDto
import xyz.calvevan.dto2.challenge.ChallengeGlobalScoresDto
import xyz.calvevan.dto2.challenge.ChallengeResultDto
import xyz.calvevan.dto2.challenge.DailyChallengeDto
import xyz.calvevan.dto2.challenge.DailyChallengeRoundDto
import xyz.calvevan.dto2.challenge.SubmitChallengeScoreDto
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.content.release.MultiReviewDto
import xyz.calvevan.dto2.content.release.PathwayDto
import xyz.calvevan.dto2.content.team.AcceptTeamInvitationRequestDto
import xyz.calvevan.dto2.content.team.CohortStatsDto
import xyz.calvevan.dto2.content.team.ContentTeamCohortDto
import xyz.calvevan.dto2.content.team.ContentTeamDto
import xyz.calvevan.dto2.content.team.ContentTeamMemberDto
import xyz.calvevan.dto2.content.team.ContentTeamMemberStatus
import xyz.calvevan.dto2.content.team.ContentTeamPrivilege
import xyz.calvevan.dto2.content.team.ConvertTeamInviteTokenToInviteDto
import xyz.calvevan.dto2.content.team.PublicCohortMemberDto
import xyz.calvevan.dto2.experiment.NewsFeedItemNewsDto
import xyz.calvevan.dto2.experiment.SendExp21EmailRequestDto
import xyz.calvevan.dto2.profile.CrownType
import xyz.calvevan.dto2.teamfeed.TeamFeedItemCalvevanMessageDto
import xyz.calvevan.dto2.teamfeed.TeamFeedItemDailyChallengeDto
import xyz.calvevan.dto2.teamfeed.TeamFeedItemDto

private class Submission(val user: User, val score: Int, val result: List<UUID>)

class Social(private val s: ApiServer) {
    private val world get() = s.world
    private val members = mutableMapOf<Pair<UUID, UUID>, ContentTeamMemberDto>() // team, user
    private val feeds = mutableMapOf<UUID, MutableList<TeamFeedItemDto>>()          // cohort -> items, oldest first
    private val submissions = mutableMapOf<UUID, MutableMap<UUID, Submission>>()    // challenge -> user -> submission
    private val certificationReceived = mutableMapOf<Pair<UUID, Pair<UUID, LocalDate>>, Instant>()

    init {
        world["teams"].forEach { team ->
            team["messages"]?.forEach { m ->
                feeds.getOrPut(UUID.fromString(m["cohortId"].asText())) { mutableListOf() } += TeamFeedItemCalvevanMessageDto(
                    created = Instant.parse(m["created"].asText()), messageId = nameId(m["message"].asText()), message = m["message"].asText())
            }
        }
    }

    fun team(id: UUID): JsonNode? = world["teams"].firstOrNull { it["teamId"].asText() == id.toString() }
    fun memberships(user: User) = members.filterKeys { it.second == user.id }.values.toList()
    private fun active(user: User, team: UUID) = members[team to user.id]?.takeIf { it.status == ContentTeamMemberStatus.ACTIVE }

    /** Puts an item into the feed of every cohort where the user shares progress. */
    fun post(user: User, item: (UUID, Instant) -> TeamFeedItemDto) {
        memberships(user).filter { it.status == ContentTeamMemberStatus.ACTIVE && it.shareProgress && it.cohortId != null }
            .forEach { feeds.getOrPut(it.cohortId!!) { mutableListOf() } += item(UUID.randomUUID(), s.now()) }
    }

    private fun cohort(c: Call): Pair<JsonNode, JsonNode> {
        val team = team(c.uuid(0)) ?: throw Fail(400, "No team ${c.params[0]}")
        val member = active(c.user, c.uuid(0)) ?: throw Fail(403, "Not a member of the team")
        val cohort = team["cohorts"].firstOrNull { it["cohortId"].asText() == c.params[1] } ?: throw Fail(400, "No cohort ${c.params[1]}")
        if (member.cohortId != c.uuid(1)) throw Fail(403, "Not a member of the cohort")
        return team to cohort
    }

    private fun cohortStats(cohortId: UUID): CohortStatsDto {
        val people = members.values.filter { it.cohortId == cohortId && it.status == ContentTeamMemberStatus.ACTIVE }
            .mapNotNull { m -> s.accounts.users[m.userId]?.let { m to it } }
        val stats = people.map { (m, u) ->
            val sessions = if (m.shareActivityData) u.sessions.values.map { s.mapper.convertValue(it, SessionDto::class.java) } else emptyList()
            PublicCohortMemberDto(
                u.id, m.nameInTeam, u.account.avatarBackgroundId.takeIf { m.shareAvatar }, u.account.avatarBodyId.takeIf { m.shareAvatar },
                totalShields = sessions.sumOf { it.dueReviewCountCorrect },
                totalLearningDurationMillis = sessions.sumOf { it.learningDurationMillis },
                totalOrbCount = if (!m.shareProgress) 0 else u.progress.values.count { (p, _) -> p["type"].asInt() == ContentItemType.ORB.id && p["completed"]?.isNull == false },
                currentStreakLength = streak(sessions.filter { it.stampEarned }.map { it.localDate }.toSet()),
            )
        }
        return CohortStatsDto(cohortId, stats.sumOf { it.totalOrbCount }, stats.sumOf { it.totalShields }, stats.sumOf { it.totalLearningDurationMillis }, stats)
    }

    /** Days in a row with a stamp, up to today (or yesterday, when today has none yet). */
    private fun streak(days: Set<LocalDate>): Int {
        var day = LocalDate.now(s.clock).let { if (it in days) it else it.minusDays(1) }
        var n = 0
        while (day in days) { n++; day = day.minusDays(1) }
        return n
    }

    /** The day's global challenge: ten rounds, each offering up to three pathways and a choice question from each. */
    fun challenge(date: LocalDate): DailyChallengeDto? {
        val random = Random(date.toEpochDay())
        val pool = s.content.records.map { r -> r.majorVersions.maxBy { it.majorVersion }.contentRoot }.associateWith { root ->
            s.content.under(root, ContentItemType.REVIEW).map { s.content.item(it) as MultiReviewDto }
                .filter { !it.data.binaryQuestion.isNullOrEmpty() || !it.data.multiChoiceQuestion.isNullOrEmpty() }
        }.filterValues { it.isNotEmpty() }
        if (pool.isEmpty()) return null
        val rounds = (1..10).map {
            val paths = pool.keys.shuffled(random).take(3)
            DailyChallengeRoundDto(paths.associateWith { (s.content.item(it) as PathwayDto).data }, paths.associateWith { pool.getValue(it).random(random) })
        }
        return DailyChallengeDto(nameId("challenge:$date"), UUID.fromString(world["globalTeam"].asText()), "Daily challenge",
            "The challenge of $date", 1, date, rounds = rounds)
    }

    private fun results(user: User, challengeId: UUID): ChallengeResultDto {
        val played = submissions[challengeId].orEmpty()
        val counts = IntArray(12)
        played.values.forEach { counts[it.score.coerceIn(0, 11)]++ }
        val scores = ChallengeGlobalScoresDto(challengeId, counts[0], counts[1], counts[2], counts[3], counts[4], counts[5],
            counts[6], counts[7], counts[8], counts[9], counts[10], counts[11])
        val membership = memberships(user).firstOrNull { it.status == ContentTeamMemberStatus.ACTIVE && it.cohortId != null }
        val board = if (membership == null) played.values.map { it.user }
        else members.values.filter { it.cohortId == membership.cohortId && it.status == ContentTeamMemberStatus.ACTIVE }.mapNotNull { s.accounts.users[it.userId] }
        val title = membership?.let { m -> team(m.teamId)?.get("cohorts")?.firstOrNull { it["cohortId"].asText() == m.cohortId.toString() }?.get("publicName")?.asText() }
        val entries = board.map { u ->
            val all = submissions.values.mapNotNull { it[u.id] }
            ChallengeCohortLeaderboardEntryDto(u.id, u.account.activeHandle, u.account.avatarBodyId, u.account.avatarBackgroundId,
                all.count { it.score >= 10 }, all.sumOf { it.score }, played[u.id]?.score, played[u.id]?.result)
        }.sortedByDescending { it.challengeScore ?: -1 }
        return ChallengeResultDto(scores, ChallengeCohortLeaderboardDto(challengeId, title, membership?.cohortId ?: nameId("cohort:everyone"), entries))
    }

    private fun certifications(user: User) = world["certifications"].filter { c ->
        val team = UUID.fromString(c["dto"]["teamId"].asText())
        team.toString() == world["globalTeam"].asText() || active(user, team) != null
    }

    /** The certifications the user may take, each with the user's enrolment when there is one (as the profile sync lists them). */
    fun certificationSyncs(user: User) = certifications(user).map { s.mapper.convertValue(it["dto"], CertificationDto::class.java) }
        .map { user.certifications[it.certificationId] ?: CertificationSyncDto(it.teamId, it.certificationId, it.lastServerChange) }

    private fun certification(c: Call, team: UUID, id: UUID): JsonNode =
        certifications(c.user).firstOrNull { it["dto"]["teamId"].asText() == team.toString() && it["dto"]["certificationId"].asText() == id.toString() }
            ?: throw Fail(400, "No certification $id of team $team for you")

    internal fun routes() {
        s.route("GET", "/challenge/global-challenge/{date}") { c -> s.json(challenge(LocalDate.parse(c.params[0])) ?: throw Fail(400, "No challenge")) }
        s.route("POST", "/challenge/submit-score") { c ->
            val req = c.body(SubmitChallengeScoreDto::class.java)
            if (challenge(req.challengeDate)?.challengeId != req.challengeId) throw Fail(400, "No challenge ${req.challengeId} on ${req.challengeDate}")
            val mine = submissions.getOrPut(req.challengeId) { mutableMapOf() }
            if (mine[c.user.id] == null) {
                mine[c.user.id] = Submission(c.user, req.score, req.result.filterNotNull())
                val crown = if (req.score >= 11) CrownType.DIAMOND else if (req.score == 10) CrownType.GOLD else CrownType.NONE
                post(c.user) { m, at -> TeamFeedItemDailyChallengeDto(created = at, messageId = m, userId = c.user.id, score = req.score, crown = crown, result = req.result.filterNotNull()) }
            }
            s.json(results(c.user, req.challengeId))
        }
        s.route("GET", "/challenge/cohort-results/{date}/{challengeId}") { c ->
            if (challenge(LocalDate.parse(c.params[0]))?.challengeId != c.uuid(1)) throw Fail(400, "No challenge ${c.params[1]} on ${c.params[0]}")
            s.json(results(c.user, c.uuid(1)))
        }

        s.route("POST", "/content-team/convert-invitation-token") { c ->
            val req = c.body(ConvertTeamInviteTokenToInviteDto::class.java)
            if (team(req.teamId)?.get("inviteToken")?.asText() != req.token.toString()) throw Fail(403, "The invitation does not match")
            if (members[req.teamId to c.user.id] == null) {
                members[req.teamId to c.user.id] = ContentTeamMemberDto(c.user.id, req.teamId, nameInTeam = c.user.account.activeHandle ?: "Learner",
                    email = c.user.account.email, handle = c.user.account.activeHandle, privileges = setOf(ContentTeamPrivilege.READ),
                    status = ContentTeamMemberStatus.PENDING_INVITATION, created = s.now())
            }
            s.ok()
        }
        for (op in listOf("accept-invite", "update-membership")) s.route("POST", "/content-team/$op") { c ->
            val req = c.body(AcceptTeamInvitationRequestDto::class.java)
            val m = members[req.teamId to c.user.id] ?: throw Fail(403, "No invitation to team ${req.teamId}")
            if (op == "update-membership" && m.status != ContentTeamMemberStatus.ACTIVE) throw Fail(403, "Not a member of team ${req.teamId}")
            val cohort = m.cohortId ?: team(req.teamId)!!["cohorts"].firstOrNull { it["active"].asBoolean() }?.let { UUID.fromString(it["cohortId"].asText()) }
            members[req.teamId to c.user.id] = m.copy(
                status = ContentTeamMemberStatus.ACTIVE, cohortId = cohort, cohortLastUpdated = if (cohort != m.cohortId) s.now() else m.cohortLastUpdated,
                nameInTeam = req.nameInTeam, handle = c.user.account.activeHandle, email = c.user.account.email,
                privileges = setOf(ContentTeamPrivilege.READ, ContentTeamPrivilege.READ_TEAM_FEEDS),
                avatarBackground = c.user.account.avatarBackgroundId, avatarBody = c.user.account.avatarBodyId,
                shareProgress = req.shareProgress, shareEmail = req.shareEmail, shareHandle = req.shareHandle,
                shareAvatar = req.shareAvatar ?: m.shareAvatar, shareActivityData = req.shareActivityData ?: m.shareActivityData,
            )
            s.ok()
        }
        s.route("POST", "/content-team/{teamId}/leave-team") { c ->
            members.remove(c.uuid(0) to c.user.id) ?: throw Fail(400, "Not a member of team ${c.params[0]}")
            s.ok()
        }
        s.route("GET", "/content-team/{teamId}") { c ->
            val team = team(c.uuid(0)) ?: throw Fail(400, "No team ${c.params[0]}")
            members[c.uuid(0) to c.user.id] ?: throw Fail(403, "Not invited to the team")
            s.json(s.mapper.convertValue(team, ContentTeamDto::class.java))
        }
        s.route("GET", "/content-team/{teamId}/cohort/{cohortId}") { c -> s.json(s.mapper.convertValue(cohort(c).second, ContentTeamCohortDto::class.java)) }
        s.route("GET", "/content-team/{teamId}/cohort/{cohortId}/cohort-stats") { c -> cohort(c); s.json(cohortStats(c.uuid(1))) }
        s.route("GET", "/team-feed/{teamId}/cohort/{cohortId}/latest") { c ->
            cohort(c)
            s.json(feeds[c.uuid(1)].orEmpty().sortedByDescending { it.created }.take(PAGE))
        }
        s.route("GET", "/team-feed/{teamId}/cohort/{cohortId}/before/{messageId}") { c ->
            cohort(c)
            val items = feeds[c.uuid(1)].orEmpty().sortedByDescending { it.created }
            val at = items.indexOfFirst { it.messageId == c.uuid(2) }.takeIf { it >= 0 } ?: throw Fail(400, "No message ${c.params[2]}")
            s.json(items.drop(at + 1).take(PAGE))
        }

        s.route("GET", "/certification/available") { c -> s.json(certifications(c.user).map { s.mapper.convertValue(it["dto"], CertificationDto::class.java) }) }
        s.route("POST", "/certification/enroll") { c ->
            val req = c.body(CertificationEnrollmentRequestDto::class.java)
            val now = s.now()
            // the certification's pathways are enrolled with it (the program's pacing expects them enrolled)
            certification(c, req.teamId, req.certificationId)["definition"]["milestones"].flatMap { it["content"] }
                .mapNotNull { p -> s.content.records.firstOrNull { it.recordId.toString() == p["pathwayRecordId"].asText() } }
                .forEach { r -> c.user.enrolled.getOrPut(r.recordId) { r.majorVersions.maxOf { it.majorVersion } to now } }
            s.json(CertificationSyncDto(req.teamId, req.certificationId, now, now, req.priorMean, req.priorStd).also { c.user.certifications[req.certificationId] = it })
        }
        s.route("POST", "/certification/{teamId}/certification/{certificationId}/unenroll") { c ->
            c.user.certifications.remove(c.uuid(1)) ?: throw Fail(400, "Not enrolled in ${c.params[1]}")
            s.ok()
        }
        s.route("GET", "/certification/{teamId}/certification/{certificationId}") { c ->
            s.json(s.mapper.convertValue(certification(c, c.uuid(0), c.uuid(1))["dto"], CertificationDto::class.java))
        }
        s.route("GET", "/certification/{teamId}/certification/{certificationId}/definition") { c ->
            s.json(s.mapper.convertValue(certification(c, c.uuid(0), c.uuid(1))["definition"], CertificationDefinitionDto::class.java))
        }
        s.route("POST", "/certification/sync-progress") { c ->
            val req = c.body(SyncCertificationProgressRequestDto::class.java)
            val days = c.user.certificationDays
            val written = req.updates.filter { u ->
                val key = u.certificationId to u.localDate
                val stored = days[key]?.let { s.mapper.convertValue(it.first, xyz.calvevan.dto2.certification.CertificationActivityDto::class.java) }
                (stored == null || !u.lastChanged.isBefore(stored.lastChanged)).also { if (it) days[key] = s.mapper.valueToTree<JsonNode>(u) to s.now() }
            }.map { it.certificationId to it.localDate }.toSet()
            val updates = days.filter { (k, v) -> k !in written && v.second.isAfter(req.lastSync) }
                .map { s.mapper.convertValue(it.value.first, xyz.calvevan.dto2.certification.CertificationActivityDto::class.java) }
            s.json(SyncCertificationProgressResponseDto(updates, s.now()))
        }

        s.route("GET", "/experiment/get-news") {
            val today = LocalDate.now(s.clock)
            val news = world["news"].filter { !LocalDate.parse(it["date"].asText()).isAfter(today) }.maxByOrNull { it["date"].asText() }
                ?: throw Fail(400, "No news yet")
            s.json(s.mapper.convertValue(news, NewsFeedItemNewsDto::class.java))
        }
        s.route("POST", "/experiment/send-exp21-email") { c ->
            val req = c.body(SendExp21EmailRequestDto::class.java)
            val email = c.user.account.email ?: throw Fail(400, "The account has no e-mail")
            s.note("mail to $email: day ${req.dayN}, ${req.orbCount} orbs, ${req.shieldCount} shields; " +
                "${req.emojiOne} ${req.pathNameOne}: ${req.questionOne} / ${req.emojiTwo} ${req.pathNameTwo}: ${req.questionTwo} / " +
                "${req.emojiThree} ${req.pathNameThree}: ${req.questionThree}")
            s.ok()
        }
    }

    companion object {
        const val PAGE = 20
    }
}

fun socialRoutes(s: ApiServer) = s.social.routes()
