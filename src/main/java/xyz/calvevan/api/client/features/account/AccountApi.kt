/*
 * Exposes account-related server calls as suspend functions that run on Dispatchers.IO and keeps
 * the stored credentials in step with their outcomes. Sign-in style calls run their operation
 * directly on the raw HttpClient inside runCatching, read the outcome from the operation
 * afterwards, and save any returned device id and password as the active credentials. Email
 * sign-in takes two calls: sendVerificationEmail saves the returned device id as staging
 * credentials, and verifyDevice needs them. A successful verification makes them the active
 * credentials and clears staging. The remaining calls go through CalvevanApiClient.execute and
 * return the operation's typed result unchanged.
 */
package xyz.calvevan.api.client.features.account

import io.ktor.client.HttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.time.LocalDate
import java.util.UUID
import xyz.calvevan.api.client.ApiCredentials
import xyz.calvevan.api.client.ApiResult
import xyz.calvevan.api.client.ApiResultType
import xyz.calvevan.api.client.CredentialsManager
import xyz.calvevan.api.client.CalvevanApiClient
import xyz.calvevan.dto2.account.AccountConflictResolutionDto
import xyz.calvevan.dto2.account.CheckHandleResultDto
import xyz.calvevan.dto2.account.LoginDestination
import xyz.calvevan.dto2.analytics.RetentionExperimentDto
import xyz.calvevan.dto2.migration.MigrationProgressDto
import xyz.calvevan.dto2.profile.DeviceType

/**
 * Holds no state of its own; all persisted credential state lives in credentialsManager, which
 * every sign-in method reads or writes.
 */
class AccountApi(
    private val client: CalvevanApiClient,
    private val httpClient: HttpClient,
    private val credentialsManager: CredentialsManager
) {
    /**
     * Reports whether the app can talk to the server as a signed-in device, logging in afresh each
     * time rather than trusting stored state.
     */
    suspend fun checkAuthentication(): ApiResult<Unit> = withContext(Dispatchers.IO) {
        val credentials = credentialsManager.getActive()
        if (credentials == null) {
            val operation = HealthCheckOperation()
            // Failures are reported through the operation's result
            runCatching { operation.execute(httpClient) }
            // With no credentials, a failed health check is returned as is, so callers can tell a
            // server or network failure from a plain missing login. For example, a non-OK health
            // check comes back unchanged, while an OK one becomes unauthorized.
            if (operation.getResult().result != ApiResultType.OK) {
                return@withContext operation.getResult()
            } else {
                return@withContext ApiResult.unauthorized("No credentials present")
            }
        } else {
            // Active credentials are expected to carry a password; a null one throws here, before
            // and outside runCatching.
            val operation = LoginOperation(credentials.deviceId, credentials.password!!)
            runCatching { operation.execute(httpClient) }
            val result = operation.getResult()
            // Only an explicit UNAUTHORIZED discards the stored login; any other failure keeps it,
            // so a later call can retry with the same credentials.
            if (result.result == ApiResultType.UNAUTHORIZED) {
                credentialsManager.clearActive()
            }
            return@withContext result
        }
    }

    suspend fun createGuestAccount(
        deviceName: String,
        deviceType: DeviceType,
        loginDestination: LoginDestination,
        retentionExperiment: Boolean,
        utcOffsetSeconds: Int,
        countryIso2Sim: String?,
        weeklyLearningGoalMinutes: Int?
    ): ApiResult<Unit> = withContext(Dispatchers.IO) {
        // Drops any pending email verification first, so verifyDevice cannot later pick up a
        // device id from an earlier, unfinished flow.
        credentialsManager.clearStaging()
        val operation = CreateGuestAccountOperation(
            deviceName = deviceName,
            deviceType = deviceType,
            loginDestination = loginDestination,
            retentionExperiment = retentionExperiment,
            utcOffsetSeconds = utcOffsetSeconds,
            countryIso2Sim = countryIso2Sim,
            weeklyLearningGoalMinutes = weeklyLearningGoalMinutes
        )
        runCatching { operation.execute(httpClient) }
        val result = operation.getResult()
        // A payload means the server created the device; its id and password become the active
        // login, with no email attached.
        result.payload?.let {
            credentialsManager.saveActive(ApiCredentials(it.deviceId, it.password, null))
        }
        // Only the status code and error message reach the caller; the payload, including the
        // password, stays inside this class.
        return@withContext ApiResult.withoutResult(
            result.httpStatusCode,
            result.errorMessage
        )
    }

    suspend fun sendVerificationEmail(
        email: String,
        deviceName: String,
        deviceType: DeviceType,
        loginDestination: LoginDestination
    ): ApiResult<Unit> = withContext(Dispatchers.IO) {
        // Clears old staging before sending, so the staged entry always matches the most recent
        // email request.
        credentialsManager.clearStaging()
        val operation = SendVerificationEmailOperation(
            email, deviceName, deviceType, loginDestination
        )
        runCatching { operation.execute(httpClient) }
        val result = operation.getResult()
        result.payload?.let {
            // Stages the device id and email without a password; verifyDevice needs this entry to
            // finish the sign-in.
            credentialsManager.saveStaging(ApiCredentials(it.deviceId, null, email))
        }
        return@withContext ApiResult.withoutResult(
            result.httpStatusCode,
            result.errorMessage
        )
    }

    suspend fun sendChangeEmailVerificationEmail(email: String): ApiResult<Unit> = withContext(Dispatchers.IO) {
        // Uses the same staging slot as sendVerificationEmail, so starting one flow discards the
        // other's pending device id.
        credentialsManager.clearStaging()
        val operation = SendChangeEmailVerificationEmailOperation(email)
        runCatching { operation.execute(httpClient) }
        val result = operation.getResult()
        result.payload?.let {
            credentialsManager.saveStaging(ApiCredentials(it.deviceId, null, email))
        }
        return@withContext ApiResult.withoutResult(
            result.httpStatusCode,
            result.errorMessage
        )
    }

    /**
     * conflictResolutionDto has a default but comes before parameters without one, so callers who
     * omit it must pass the later arguments by name.
     */
    suspend fun verifyDevice(
        token: UUID,
        conflictResolutionDto: AccountConflictResolutionDto = AccountConflictResolutionDto.NOT_SET,
        retentionExperiment: Boolean,
        utcOffsetSeconds: Int,
        countryIso2Sim: String?,
        weeklyLearningGoalMinutes: Int?
    ): ApiResult<Unit> = withContext(Dispatchers.IO) {
        val credentials = credentialsManager.getStaging()
        // Covers both a missing staging entry and one without a device id; either way no request
        // is sent.
        if (credentials?.deviceId == null) {
            return@withContext ApiResult.notFound("Not requested from this device")
        }
        val operation = VerifyDeviceOperation(
            deviceId = credentials.deviceId,
            token = token,
            conflictResolutionDto = conflictResolutionDto,
            retentionExperiment = retentionExperiment,
            utcOffsetSeconds = utcOffsetSeconds,
            countryIso2Sim = countryIso2Sim,
            weeklyLearningGoalMinutes = weeklyLearningGoalMinutes
        )
        runCatching { operation.execute(httpClient) }
        val result = operation.getResult()
        // On success the returned credentials replace the active ones and staging is cleared. On
        // failure staging is kept, so the user can retry with another token.
        result.payload?.let {
            credentialsManager.saveActive(ApiCredentials(it.deviceId, it.password, null))
            credentialsManager.clearStaging()
        }
        return@withContext ApiResult.withoutResult(
            result.httpStatusCode,
            result.errorMessage
        )
    }

    suspend fun loginWithGoogle(
        idToken: String,
        deviceName: String,
        deviceType: DeviceType,
        loginDestination: LoginDestination,
        conflictResolutionDto: AccountConflictResolutionDto = AccountConflictResolutionDto.NOT_SET,
        retentionExperiment: Boolean,
        utcOffsetSeconds: Int,
        countryIso2Sim: String?,
        weeklyLearningGoalMinutes: Int?
    ): ApiResult<Unit> = withContext(Dispatchers.IO) {
        // Needs no staging entry; on success it still clears staging, so a half-finished email
        // flow cannot linger after a Google sign-in.
        val operation = LoginWithGoogleOperation(
            idToken = idToken,
            deviceName = deviceName,
            deviceType = deviceType,
            loginDestination = loginDestination,
            accountConflictResolutionDto = conflictResolutionDto,
            retentionExperiment = retentionExperiment,
            utcOffsetSeconds = utcOffsetSeconds,
            countryIso2Sim = countryIso2Sim,
            weeklyLearningGoalMinutes = weeklyLearningGoalMinutes
        )
        runCatching { operation.execute(httpClient) }
        val result = operation.getResult()
        result.payload?.let {
            credentialsManager.saveActive(ApiCredentials(it.deviceId, it.password, null))
            credentialsManager.clearStaging()
        }
        return@withContext ApiResult.withoutResult(
            result.httpStatusCode,
            result.errorMessage
        )
    }

    suspend fun changeEmailWithGoogle(
        idToken: String,
        deviceName: String,
        deviceType: DeviceType,
        loginDestination: LoginDestination,
        conflictResolutionDto: AccountConflictResolutionDto = AccountConflictResolutionDto.NOT_SET
    ): ApiResult<Unit> = withContext(Dispatchers.IO) {
        // A successful change replaces the active credentials with the returned ones, so the old
        // device password is no longer stored.
        val operation = ChangeEmailWithGoogleOperation(
            idToken = idToken,
            deviceName = deviceName,
            deviceType = deviceType,
            loginDestination = loginDestination,
            accountConflictResolutionDto = conflictResolutionDto
        )
        runCatching { operation.execute(httpClient) }
        val result = operation.getResult()
        result.payload?.let {
            credentialsManager.saveActive(ApiCredentials(it.deviceId, it.password, null))
            credentialsManager.clearStaging()
        }
        return@withContext ApiResult.withoutResult(
            result.httpStatusCode,
            result.errorMessage
        )
    }

    suspend fun legacyLogin(
        userId: UUID,
        secret: UUID,
        deviceName: String,
        deviceType: DeviceType,
        loginDestination: LoginDestination
    ): ApiResult<Unit> = withContext(Dispatchers.IO) {
        // Trades the userId and secret pair for device credentials, which are stored the same way
        // as in the other sign-in methods.
        val operation = LegacyLoginOperation(
            userId, secret, deviceName, deviceType, loginDestination
        )
        runCatching { operation.execute(httpClient) }
        val result = operation.getResult()
        result.payload?.let {
            credentialsManager.saveActive(ApiCredentials(it.deviceId, it.password, null))
            credentialsManager.clearStaging()
        }
        return@withContext ApiResult.withoutResult(
            result.httpStatusCode,
            result.errorMessage
        )
    }

    suspend fun getV1MigrationProgress(): ApiResult<MigrationProgressDto> = withContext(Dispatchers.IO) {
        // Unlike the sign-in calls, this goes through client.execute rather than the raw
        // HttpClient, and the result is read from the operation after that returns.
        val operation = GetMigrationProgressOperation()
        client.execute(operation)
        return@withContext operation.getResult()
    }

    suspend fun checkAndTemporarilyReserveHandle(handle: String): ApiResult<CheckHandleResultDto> =
        withContext(Dispatchers.IO) {
            // Nothing here links this reservation to confirmReservedHandle; callers decide whether
            // to confirm the handle afterwards.
            val operation = CheckAndReserveHandleOperation(handle)
            client.execute(operation)
            return@withContext operation.getResult()
        }

    suspend fun confirmReservedHandle(handle: String): ApiResult<Unit> =
        withContext(Dispatchers.IO) {
            val operation = ConfirmReservedHandleOperation(handle)
            client.execute(operation)
            return@withContext operation.getResult()
        }

    suspend fun deleteAccount(): ApiResult<Unit> = withContext(Dispatchers.IO) {
        // Leaves the stored credentials untouched whatever the outcome; clearing them is up to the
        // caller.
        val operation = DeleteAccountOperation()
        client.execute(operation)
        return@withContext operation.getResult()
    }

    suspend fun getRetentionExperiment(localDate: LocalDate): ApiResult<RetentionExperimentDto> =
        withContext(Dispatchers.IO) {
            // The given localDate is passed to the operation unchanged.
            val operation = GetRetentionExperimentOperation(localDate)
            client.execute(operation)
            return@withContext operation.getResult()
        }

    suspend fun notifyUserChurned(): ApiResult<Unit> =
        withContext(Dispatchers.IO) {
            // Takes no arguments and stores nothing; the result is the operation's own.
            val operation = NotifyChurnedOperation()
            client.execute(operation)
            return@withContext operation.getResult()
        }
}
