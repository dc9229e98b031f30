/*
 * Builds one set of feature clients that share a single HTTP client and credentials manager, and
 * runs their operations through one execute step. An operation is sent once, and on an
 * UNAUTHORIZED result the authentication is checked and the operation is sent again. If the result
 * is then NO_API, the operation's buffered form is handed to the optional request buffer. A
 * request stored this way can later be run again through retry.
 */
package xyz.calvevan.api

import com.fasterxml.jackson.databind.ObjectMapper

import io.ktor.client.HttpClient

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import xyz.calvevan.api.features.access.AccessApi
import xyz.calvevan.api.features.apifeatures.ApiFeaturesApi
import xyz.calvevan.api.features.appevents.AppEventsApi
import xyz.calvevan.api.features.auth.Auth
import xyz.calvevan.api.features.buffer.RetryApiRequest
import xyz.calvevan.api.features.challenge.ChallengeApi
import xyz.calvevan.api.features.continents.ContinentApi
import xyz.calvevan.api.features.economy.EconomyApi
import xyz.calvevan.api.features.edits.EditsApi
import xyz.calvevan.api.features.email.BulkEmailApi
import xyz.calvevan.api.features.exports.ExportApi
import xyz.calvevan.api.features.fact.FactApi
import xyz.calvevan.api.features.item.ItemApi
import xyz.calvevan.api.features.lab.LabApi
import xyz.calvevan.api.features.media.MediaApi
import xyz.calvevan.api.features.metrics.MetricsApi
import xyz.calvevan.api.features.path.PathApi
import xyz.calvevan.api.features.prepost.PrePostTestApi
import xyz.calvevan.api.features.progress.ProgressApi
import xyz.calvevan.api.features.publicProfile.PublicProfileApi
import xyz.calvevan.api.features.pushNotifications.PushNotificationApi
import xyz.calvevan.api.features.rating.RatingApi
import xyz.calvevan.api.features.system.SystemApi
import xyz.calvevan.api.features.user.UserApi
import xyz.calvevan.api.features.vote.VoteApi

@Suppress("KDocMissingDocumentation")
class CalvevanApi(
    private val httpClient: HttpClient,
    private val objectMapper: ObjectMapper,
    credentialsManager: CredentialsManager,
    private val requestBuffer: RequestBuffer? = null
) {
    /**
     * Auth gets the HTTP client directly. The other feature clients get this instance, and of
     * those only UserApi also gets the credentials manager and only MediaApi also gets the HTTP
     * client.
     */
    val auth = Auth(httpClient, credentialsManager)
    val user = UserApi(this, credentialsManager)
    val exportApi = ExportApi(this)
    val access = AccessApi(this)
    val editsApi = EditsApi(this)
    val itemApi = ItemApi(this)
    val media = MediaApi(this, httpClient)
    val path = PathApi(this)
    val continentsApi = ContinentApi(this)
    val voteApi = VoteApi(this)
    val pushNotificationApi = PushNotificationApi(this)
    val systemApi = SystemApi(this)
    val progressApi = ProgressApi(this)
    val appEventsApi = AppEventsApi(this)
    val metricsApi = MetricsApi(this)
    val economyApi = EconomyApi(this)
    val bulkEmailApi = BulkEmailApi(this)
    val ratingApi = RatingApi(this)
    val factApi = FactApi(this)
    val prePostTestApi = PrePostTestApi(this)
    val challengeApi = ChallengeApi(this)
    val publicProfile = PublicProfileApi(this)
    val apiFeatures = ApiFeaturesApi(this)
    val labs = LabApi(this)

    /**
     * Runs on the IO dispatcher. The full outcome is read from the request itself, since execute
     * only reports success as a Boolean.
     */
    suspend fun retry(entity: BufferedApiRequest): ApiResult<Unit> = withContext(Dispatchers.IO) {
        val request = RetryApiRequest(entity)
        execute(request)
        request.getResult()
    }

    suspend fun execute(operation: ApiOperation<*>): Boolean {
        operation.execute(httpClient)
        // Only one re-send is made, so if the second attempt is also UNAUTHORIZED that result is
        // kept as it is.
        if (operation.getResult().result == ApiResultType.UNAUTHORIZED) {
            auth.checkAuthentication()
            operation.execute(httpClient)
        }
        if (operation.getResult().result == ApiResultType.NO_API) {
            // Nothing is stored when toBuffer returns null or when no request buffer was given.
            operation.toBuffer(objectMapper)?.let {
                runCatching { requestBuffer?.persist(it) } // Failures are ignored
            }
        }
        return operation.getResult().result == ApiResultType.SUCCESS
    }

}
