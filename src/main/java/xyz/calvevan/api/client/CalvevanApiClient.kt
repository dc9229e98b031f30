/*
 * Keeps one feature API object per area, all sharing this client and its HttpClient, and runs
 * ApiOperation objects with one re-authentication retry. Six feature objects are built in init;
 * the team, experiment and certification ones are built on first request and then cached. Since
 * execute calls account, account must be assigned before any operation runs.
 */
package xyz.calvevan.api.client

import io.ktor.client.HttpClient
import xyz.calvevan.api.client.features.account.AccountApi
import xyz.calvevan.api.client.features.certification.CertificationApi
import xyz.calvevan.api.client.features.challenge.ChallengeApi
import xyz.calvevan.api.client.features.content.ContentApi
import xyz.calvevan.api.client.features.experiment.ExperimentApi
import xyz.calvevan.api.client.features.profile.ProfileApi
import xyz.calvevan.api.client.features.progress.ProgressApi
import xyz.calvevan.api.client.features.rating.RatingApi
import xyz.calvevan.api.client.features.teams.TeamApi

class CalvevanApiClient(
    private val httpClient: HttpClient,
    credentialsManager: CredentialsManager
) {
    private val account: AccountApi
    private val profile: ProfileApi
    private val content: ContentApi
    private val progress: ProgressApi
    private val rating: RatingApi
    private val challenge: ChallengeApi

    private var teamApi: TeamApi? = null
    private var experimentApi: ExperimentApi? = null
    private var certificationApi: CertificationApi? = null

    /**
     * Runs the operation at most twice: once, then again only when the first result is
     * UNAUTHORIZED, after account.checkAuthentication(). Any Throwable from either attempt is
     * caught and ignored, so the outcome comes only from getResult(). It returns true only for an
     * OK result and false for every other result type.
     */
    suspend fun execute(operation: ApiOperation<*>): Boolean {
        try {
            operation.execute(httpClient)
        } catch (e: Throwable) {
        }

        if (operation.getResult().result == ApiResultType.UNAUTHORIZED) {
            // Attempt to authenticate the user
            account.checkAuthentication()

            // Retry the original operation
            try {
                operation.execute(httpClient)
            } catch (e: Throwable) {
            }
        }

        return operation.getResult().result == ApiResultType.OK
    }


    fun account(): AccountApi = account

    fun content(): ContentApi = content

    fun profile(): ProfileApi = profile

    fun progress(): ProgressApi = progress

    fun rating(): RatingApi = rating

    fun challenge(): ChallengeApi = challenge

    /**
     * Created on the first call and stored in teamApi, so later calls return the same instance;
     * experiment() and certification() follow the same pattern but do not pass httpClient.
     */
    fun team(): TeamApi = (this.teamApi ?: TeamApi(this, httpClient)).also { this.teamApi = it }

    fun experiment(): ExperimentApi = (this.experimentApi ?: ExperimentApi(this)).also { this.experimentApi = it }

    fun certification(): CertificationApi = (this.certificationApi ?: CertificationApi(this)).also { this.certificationApi = it }

    init {
        this.account = AccountApi(this, httpClient, credentialsManager)
        this.profile = ProfileApi(this, httpClient)
        this.content = ContentApi(this, httpClient)
        this.progress = ProgressApi(this, httpClient)
        this.rating = RatingApi(this, httpClient)
        this.challenge = ChallengeApi(this, httpClient)
    }
}
