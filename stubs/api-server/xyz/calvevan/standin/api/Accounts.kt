// Stand-in for the program's API server: accounts, devices, the cookie session and the
// authentication, account and profile operations (see ApiServer.kt).
package xyz.calvevan.standin.api

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.sun.net.httpserver.HttpExchange
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.util.Base64
import java.util.UUID
import xyz.calvevan.dto2.VersionDto
import xyz.calvevan.dto2.account.AccountConflictResolutionDto
import xyz.calvevan.dto2.account.CheckHandleResultDto
import xyz.calvevan.dto2.account.HandleUnavailableReason
import xyz.calvevan.dto2.account.RequestEmailVerificationDto
import xyz.calvevan.dto2.account.RequestEmailVerificationResponseDto
import xyz.calvevan.dto2.account.RequestGuestAccountDto
import xyz.calvevan.dto2.account.RequestLegacySignOnDto
import xyz.calvevan.dto2.account.RequestSingleSignOnDto
import xyz.calvevan.dto2.account.RequestTokenVerificationDto
import xyz.calvevan.dto2.account.RequestTokenVerificationResponseDto
import xyz.calvevan.dto2.analytics.RetentionExperimentDto
import xyz.calvevan.dto2.certification.CertificationSyncDto
import xyz.calvevan.dto2.migration.MigrationProgressDto
import xyz.calvevan.dto2.profile.AccountDto
import xyz.calvevan.dto2.profile.AvatarImagePackDto
import xyz.calvevan.dto2.profile.DeviceDto
import xyz.calvevan.dto2.profile.DeviceType
import xyz.calvevan.dto2.profile.SyncProfileResponseDto
import xyz.calvevan.dto2.profile.ThemeMode
import xyz.calvevan.dto2.pushnotification.AccountPushNotificationConfigDto

class User(var account: AccountDto) {
    val id: UUID get() = account.userId
    val enrolled = mutableMapOf<UUID, Pair<Int, Instant>>()          // record id -> major version, since
    val suspended = mutableSetOf<UUID>()                                // record ids
    val progress = mutableMapOf<UUID, Pair<ObjectNode, Instant>>()     // content item -> item, received
    val sessions = mutableMapOf<UUID, JsonNode>()
    val challengeDays = mutableMapOf<LocalDate, JsonNode>()
    val contentRatings = mutableMapOf<UUID, JsonNode>()
    val generalRatings = mutableMapOf<Int, JsonNode>()
    val edits = mutableMapOf<String, JsonNode>()
    val certifications = mutableMapOf<UUID, CertificationSyncDto>()     // certification id -> enrolment
    val certificationDays = mutableMapOf<Pair<UUID, LocalDate>, Pair<JsonNode, Instant>>()
    var churned: Instant? = null
    /** Set while the data of the user's first-version account moves here: logins answer 423 (still with a session). */
    var migrating = false
}

class Device(val id: UUID, var dto: DeviceDto, var user: User? = null, var password: UUID? = null)

/** A magic-link request: the device that asked, the e-mail, its code and, for a change, the user. */
private class Pending(val device: Device, val email: String, val code: UUID, val expires: Instant, val changeFor: User?)

class Accounts(private val s: ApiServer) {
    val users = mutableMapOf<UUID, User>()
    val devices = mutableMapOf<UUID, Device>()
    private val sessions = mutableMapOf<String, UUID>()             // session cookie -> device id
    private val pending = mutableMapOf<UUID, Pending>()              // device id -> request
    private val reserved = mutableMapOf<String, Pair<UUID, Instant>>() // handle -> user id, until
    /** Accounts of the first version (user id -> secret) that POST /account/convert-v1 moves here. */
    val legacy = mutableMapOf<UUID, UUID>()

    fun sessionDevice(exchange: HttpExchange): Device? =
        exchange.requestHeaders["Cookie"].orEmpty().flatMap { it.split(';') }
            .map { it.trim() }.filter { it.startsWith("$COOKIE=") }
            .firstNotNullOfOrNull { sessions[it.substringAfter('=')] }
            ?.let { devices[it] }?.takeIf { it.user != null && it.password != null }

    fun userByEmail(email: String) = users.values.firstOrNull { it.account.email.equals(email, ignoreCase = true) }

    private fun newDevice(name: String, type: DeviceType): Device {
        val id = UUID.randomUUID()
        return Device(id, DeviceDto(id, name, null, type, true, true, null, 1f, 1f, ThemeMode.SYSTEM, 19, 0)).also { devices[id] = it }
    }

    private fun newUser(email: String?, retention: Boolean?, goal: Int?) = User(
        AccountDto(
            UUID.randomUUID(), email, null, s.now(), null, null, autoProceed = false, allowUsageMetrics = true,
            pushNotifications = AccountPushNotificationConfigDto(), retentionExperimentUser = retention,
            weeklyLearningGoalMinutes = goal,
        )
    ).also { users[it.id] = it }

    /** Gives the device a fresh password and binds it to the user: the credentials the program keeps. */
    private fun issue(device: Device, user: User): RequestTokenVerificationResponseDto {
        device.user = user
        device.password = UUID.randomUUID()
        return RequestTokenVerificationResponseDto(device.id, device.password!!)
    }

    /**
     * Joins a verified e-mail to a device. When the e-mail already has an account and the device is
     * signed in as another one, the caller must choose (409 until it does): KEEP_EXISTING signs the
     * device into the account of the e-mail, KEEP_ANONYMOUS moves the e-mail to the signed-in account.
     */
    private fun verified(c: Call, device: Device, email: String, resolution: AccountConflictResolutionDto?,
                         changeFor: User?, retention: Boolean?, goal: Int?): RequestTokenVerificationResponseDto {
        val current = changeFor ?: c.device?.user
        val owner = userByEmail(email)
        val user = when {
            owner == null && current != null -> current.also { it.account = it.account.copy(email = email) }
            owner == null -> newUser(email, retention, goal)
            current == null || current === owner -> owner
            resolution == AccountConflictResolutionDto.KEEP_EXISTING -> owner
            resolution == AccountConflictResolutionDto.KEEP_ANONYMOUS -> current.also {
                owner.account = owner.account.copy(email = null)
                it.account = it.account.copy(email = email)
            }
            else -> throw Fail(409, "$email belongs to another account")
        }
        return issue(device, user)
    }

    fun retentionExperiment(date: LocalDate): RetentionExperimentDto {
        val running = s.world["retentionExperiments"].firstOrNull {
            !date.isBefore(LocalDate.parse(it["start"].asText())) && !date.isAfter(LocalDate.parse(it["end"].asText()))
        }
        return RetentionExperimentDto(
            date, running?.get("deviceTypes")?.map { DeviceType.valueOf(it.asText()) } ?: emptyList(), running != null,
            running?.get("features")?.map { s.mapper.convertValue(it, xyz.calvevan.dto2.analytics.RetentionExperimentFeature::class.java) } ?: emptyList(),
        )
    }

    fun delete(user: User) {
        users.remove(user.id)
        devices.values.filter { it.user === user }.forEach { d -> devices.remove(d.id); sessions.values.removeIf { it == d.id } }
        reserved.values.removeIf { it.first == user.id }
    }

    internal fun routes() {
        s.route("POST", "/authentication/login", signedIn = false) { c ->
            val form = c.form()
            val device = runCatching { devices[UUID.fromString(form["username"])] }.getOrNull()
            if (device?.user == null || device.password?.toString() != form["password"]) throw Fail(401, "Wrong device id or password")
            val session = UUID.randomUUID().toString()
            sessions[session] = device.id
            Reply(if (device.user!!.migrating) 423 else 200, ByteArray(0), "text/plain", mapOf("Set-Cookie" to "$COOKIE=$session; Path=/; HttpOnly"))
        }
        s.route("GET", "/healthcheck/signedIn") { s.ok() }
        s.route("POST", "/account/create_guest", signedIn = false) { c ->
            val req = c.body(RequestGuestAccountDto::class.java)
            val device = newDevice(req.deviceName, req.deviceType)
            s.json(issue(device, newUser(null, req.retentionExperiment, req.weeklyLearningGoalMinutes)))
        }
        s.route("POST", "/account/send_verification", signedIn = false) { c ->
            val req = c.body(RequestEmailVerificationDto::class.java)
            s.json(sendCode(newDevice(req.deviceName, req.deviceType), req.email, null))
        }
        s.route("POST", "/account/change_email") { c ->
            val email = c.tree()["email"]?.asText() ?: throw Fail(400, "No e-mail")
            s.json(sendCode(newDevice(c.device!!.dto.deviceName, c.device!!.dto.deviceType), email, c.user))
        }
        s.route("POST", "/account/verify_token", signedIn = false) { c ->
            val req = c.body(RequestTokenVerificationDto::class.java)
            val p = pending[req.deviceId]
            if (p == null || p.code != req.token || p.expires.isBefore(s.now())) throw Fail(403, "The code does not match")
            val reply = verified(c, p.device, p.email, req.accountConflictResolutionDto, p.changeFor, req.retentionExperiment, req.weeklyLearningGoalMinutes)
            pending.remove(req.deviceId)
            s.json(reply)
        }
        // The Google id token is a JWT; its e-mail claim names the account (there is no Google here to ask).
        for (path in listOf("/account/sso", "/account/sso/change_email")) {
            s.route("POST", path, signedIn = path.endsWith("change_email")) { c ->
                val req = c.body(RequestSingleSignOnDto::class.java)
                val claims = runCatching { s.mapper.readTree(Base64.getUrlDecoder().decode(req.token.split('.')[1])) }.getOrNull()
                val email = claims?.get("email")?.asText() ?: throw Fail(403, "The token names no e-mail")
                val device = newDevice(req.deviceName, req.deviceType)
                s.json(verified(c, device, email, req.accountConflictResolutionDto, if (path.endsWith("change_email")) c.user else null,
                    req.retentionExperiment, req.weeklyLearningGoalMinutes))
            }
        }
        // A first-version account known to the server becomes a new account whose data then moves (until asked for its status).
        s.route("POST", "/account/convert-v1", signedIn = false) { c ->
            val req = c.body(RequestLegacySignOnDto::class.java)
            if (legacy[req.userId] != req.secret) throw Fail(403, "No such account of the first version")
            legacy.remove(req.userId)
            s.json(issue(newDevice(req.deviceName, req.deviceType), newUser(null, null, null).also { it.migrating = true }))
        }
        s.route("GET", "/account/migration-status") { c ->
            c.user.migrating = false
            s.json(MigrationProgressDto(c.user.account.joined, true, c.user.account.joined, true, true, true, true))
        }
        s.route("GET", "/account/handle/check/{handle}") { c -> s.json(checkHandle(c.user, c.params[0])) }
        s.route("POST", "/account/handle/confirm/{handle}") { c ->
            val held = reserved[c.params[0].lowercase()]
            if (held?.first != c.user.id || held.second.isBefore(s.now())) throw Fail(400, "Handle ${c.params[0]} is not reserved for you")
            c.user.account = c.user.account.copy(activeHandle = c.params[0])
            s.ok()
        }
        s.route("DELETE", "/account/delete-account") { c -> delete(c.user); s.ok() }
        // answered a second late, as over a network: a new install's health check (401) has wiped the
        // device's account data by then, so the day's features that it stores stay
        s.route("GET", "/account/retention-experiment/{date}", signedIn = false) { c -> Thread.sleep(1000); s.json(retentionExperiment(LocalDate.parse(c.params[0]))) }
        s.route("POST", "/account/notify-user-churned") { c -> c.user.churned = s.now(); s.ok() }

        s.route("GET", "/profile/sync-profile/{date}") { c -> s.json(syncProfile(c, LocalDate.parse(c.params[0]))) }
        s.route("POST", "/profile/update-device") { c ->
            val dto = c.body(DeviceDto::class.java)
            c.device!!.dto = dto.copy(deviceId = c.device!!.dto.deviceId)
            s.json(c.device!!.dto)
        }
        s.route("POST", "/profile/update-account") { c ->
            val dto = c.body(AccountDto::class.java)
            // Identity, e-mail, handle and joining date stay the server's own.
            c.user.account = dto.copy(userId = c.user.id, email = c.user.account.email, activeHandle = c.user.account.activeHandle, joined = c.user.account.joined)
            s.json(c.user.account)
        }
        s.route("GET", "/avatar-pack/{packId}") { c -> s.json(avatarPack(c.uuid(0)) ?: throw Fail(400, "No avatar pack ${c.params[0]}")) }
    }

    private fun sendCode(device: Device, email: String, changeFor: User?): RequestEmailVerificationResponseDto {
        if (!EMAIL.matches(email)) throw Fail(400, "Not an e-mail address: $email")
        val code = UUID.randomUUID()
        val expires = s.now().plus(Duration.ofHours(1))
        pending[device.id] = Pending(device, email, code, expires, changeFor)
        s.note("mail to $email: sign-in code $code, link https://app.learning.example/login/?code=$code")
        return RequestEmailVerificationResponseDto(device.id, expires)
    }

    private fun checkHandle(user: User, handle: String): CheckHandleResultDto {
        val reason = when {
            handle.any { it.isWhitespace() } -> HandleUnavailableReason.CONTAINS_SPACES
            handle.length < 3 -> HandleUnavailableReason.TOO_SHORT
            !handle.matches(Regex("[A-Za-z0-9_.]{3,24}")) -> HandleUnavailableReason.INVALID
            users.values.any { it !== user && it.account.activeHandle.equals(handle, true) } -> HandleUnavailableReason.TAKEN
            reserved[handle.lowercase()]?.let { it.first != user.id && it.second.isAfter(s.now()) } == true -> HandleUnavailableReason.TAKEN
            else -> null
        }
        if (reason != null) return CheckHandleResultDto(false, reason, listOf("$handle: ${reason.name.lowercase().replace('_', ' ')}"))
        reserved.values.removeIf { it.first == user.id }
        reserved[handle.lowercase()] = user.id to s.now().plus(Duration.ofMinutes(10))
        return CheckHandleResultDto(true)
    }

    fun avatarPack(id: UUID): AvatarImagePackDto? = s.world["avatarPacks"].firstOrNull { it["packId"].asText() == id.toString() }
        ?.let { s.mapper.convertValue(it, AvatarImagePackDto::class.java) }

    private fun syncProfile(c: Call, date: LocalDate): SyncProfileResponseDto {
        val user = c.user
        val packs = s.world["avatarPacks"].map { s.mapper.convertValue(it, AvatarImagePackDto::class.java) }
        val teams = s.social.memberships(user)
        val teamPacks = teams.flatMap { m -> s.social.team(m.teamId)?.get("avatarImagePacks")?.map { UUID.fromString(it.asText()) }.orEmpty() }
        return SyncProfileResponseDto(
            accountDto = user.account,
            deviceDto = c.device!!.dto,
            publicAvatarPacks = packs.filter { it.public }.map { VersionDto(it.packId, it.version) },
            teamAvatarPacks = packs.filter { it.packId in teamPacks }.map { VersionDto(it.packId, it.version) },
            teams = teams,
            globalChallengeAvailable = s.social.challenge(date) != null,
            teamChallengesAvailable = emptyList(),
            roles = emptyList(),
            certifications = s.social.certificationSyncs(user),
        )
    }

    companion object {
        const val COOKIE = "SESSION"
        private val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
    }
}

fun accountRoutes(s: ApiServer) = s.accounts.routes()
