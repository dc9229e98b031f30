/*
 * Tracks app-level state for the main activity based on the authentication state. On start it
 * reads the news-feed start-page experiment flag, then watches auth state. When authenticated, it
 * runs a main sync and then runs any queued post-sync tasks. When signed out, it reloads the
 * retention experiment, re-reads the flag and logs a first-open install event once. A team invite
 * link is converted right away if the user is authenticated; otherwise it is queued for the next
 * authenticated sync.
 */
package xyz.calvevan.app

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import xyz.calvevan.account.auth2.Auth2Repository
import xyz.calvevan.account.auth2.CalvevanAuthState
import xyz.calvevan.api.client.CalvevanApiClient
import xyz.calvevan.app.background.PostMainSyncTask
import xyz.calvevan.app.background.PostMainSyncTaskConvertTeamInviteLink
import xyz.calvevan.app.data.SyncRepo
import xyz.calvevan.app.data.db.PreferenceProvider
import xyz.calvevan.data.AccountDatabase
import xyz.calvevan.data.repo.AccountRepo
import xyz.calvevan.dto2.analytics.RetentionExperimentFeature
import xyz.calvevan.util.analytics.Analytics
import xyz.calvevan.util.analytics.AnalyticsEvent

@HiltViewModel
class MainActivityViewModel @Inject constructor(
    private val authRepository: Auth2Repository,
    private val accountRepo: AccountRepo,
    private val accountDatabase: AccountDatabase,
    private val syncRepo: SyncRepo,
    private val preferenceProvider: PreferenceProvider,
    private val analytics: Analytics,
    private val api: CalvevanApiClient,
) : ViewModel() {

    val authState = authRepository.authState
    val connectionState = authRepository.connectionState
    val device = accountDatabase.deviceDao().observeDevice()
    val everSynced = syncRepo.everSynced
    val onboardingComplete = preferenceProvider.onboardingComplete

    /**
     * Null means the experiment flag has not been read yet; the first lookup in init sets it to
     * true or false.
     */
    private val _feedAsHome = MutableStateFlow<Boolean?>(null)
    val feedAsHome = _feedAsHome.asStateFlow()

    // Tasks queued until the next main sync after authentication
    private val postMainSyncTasks = mutableListOf<PostMainSyncTask>()

    init {
        viewModelScope.launch {
            _feedAsHome.value = accountRepo.hasExperimentalFeature(RetentionExperimentFeature.NEWS_FEED_START_PAGE)

            // The state check is launched in its own coroutine below so that it is not held behind
            // this collection.
            authRepository.authState.collect { authState ->
                when (authState) {
                    CalvevanAuthState.AUTHENTICATED -> {
                        syncRepo.mainSync()
                        // Tasks run only after mainSync returns, so they see freshly synced data;
                        // clearing the list stops them from running again on a later
                        // re-authentication.
                        postMainSyncTasks.forEach { it.execute() }
                        postMainSyncTasks.clear()
                    }

                    CalvevanAuthState.SIGNED_OUT -> {
                        accountRepo.loadRetentionExperiment()
                        _feedAsHome.value = accountRepo.hasExperimentalFeature(RetentionExperimentFeature.NEWS_FEED_START_PAGE)

                        // The stored flag makes the install event fire once per install, even
                        // across repeated sign-outs.
                        if (!preferenceProvider.getAppInstallEventSent()) {
                            analytics.logEvent(AnalyticsEvent.INSTALL_FIRST_OPEN)
                            preferenceProvider.setAppInstallSent()
                        }
                    }

                    else -> {}
                }
            }
        }

        viewModelScope.launch {
            authRepository.checkState()
        }
    }


    fun markOnboardingCompleted() {
        viewModelScope.launch {
            preferenceProvider.setOnboardingComplete(true)
        }
    }

    fun handleTeamLinkInvitation(teamId: UUID, token: UUID) {
        viewModelScope.launch {
            val postMainSyncTask = PostMainSyncTaskConvertTeamInviteLink(
                teamId = teamId,
                token = token,
                syncRepo = syncRepo,
                api = api,
                accountDatabase = accountDatabase
            )

            // Example: a link opened while signed out is queued and runs after the next main sync;
            // a second link arriving before then is dropped because an invite task is already
            // queued.
            if (authState.value == CalvevanAuthState.AUTHENTICATED) {
                postMainSyncTask.execute()
            } else if (!postMainSyncTasks.any { it is PostMainSyncTaskConvertTeamInviteLink }) {
                postMainSyncTasks.add(postMainSyncTask)
            }
        }
    }
}
