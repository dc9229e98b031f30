/*
 * Signs a user in with a Google ID token and tracks the progress for the screen. Each flow asks
 * the Android Credential Manager for a Google credential, parses the ID token, and sends it to the
 * backend through Auth2Repository. Progress is published as a GoogleLoginStatus flow, and the
 * server's result type is published alongside it. Sign-in and change-email share the same
 * credential checks; they differ in the repository call and in the follow-up work. The last parsed
 * token is kept so retryToken can resend it with a conflict resolution after a 409, until reset
 * clears it.
 */
package xyz.calvevan.app.ui.settings.parts

import android.content.Context
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.Credential
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.GetCredentialException
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.calvevan.account.auth2.Auth2Repository
import xyz.calvevan.api.client.ApiResultType
import xyz.calvevan.data.repo.AccountRepo
import xyz.calvevan.dto2.account.AccountConflictResolutionDto
import xyz.calvevan.util.analytics.Analytics
import xyz.calvevan.util.analytics.AnalyticsEvent

class GoogleLoginPageViewModel @Inject constructor(
    private val auth2Repository: Auth2Repository,
    private val analytics: Analytics,
    private val accountRepo: AccountRepo,
) : ViewModel() {

	/**
	 * Set only after a credential parses successfully and cleared only by reset, so calling
	 * retryToken after reset ends in ERROR.
	 */
	private var _token: String? = null

	/**
	 * Each public action sets WORKING synchronously before launching its coroutine, so observers
	 * see progress right away.
	 */
	private val _status = MutableStateFlow(GoogleLoginStatus.INIT)
	val status: StateFlow<GoogleLoginStatus> = _status

	/**
	 * Stays null until a server call answers; the screen reads it to tell OK from other outcomes,
	 * because status alone does not.
	 */
	private val _serverResult = MutableStateFlow<ApiResultType?>(null)
	val serverResult: StateFlow<ApiResultType?> = _serverResult

	fun reset() {
		// Leaving while a conflict is shown counts as cancelling its resolution, so that is logged
		// before the state is cleared.
		if (status.value == GoogleLoginStatus.ACCOUNT_CONFLICT) {
			analytics.logEvent(AnalyticsEvent.ACCOUNT_CONFLICT_RESOLVE_CANCEL)
		}
		_status.value = GoogleLoginStatus.INIT
		_token = null
		_serverResult.value = null
	}

	fun runSignInFlow(context: Context) {
		_status.value = GoogleLoginStatus.WORKING
		viewModelScope.launch {
			// Any failure of the credential request, including the user dismissing the picker,
			// becomes null and is reported as ERROR.
			val credentials = runCatching {
				getCredentials(context, authorized = false)
			}.getOrNull()

			if (credentials == null) {
				_status.value = GoogleLoginStatus.ERROR
				return@launch
			}

			// Other credential kinds give WRONG_TYPE here; a CustomCredential of another type
			// reaches the WRONG_TYPE at the end.
			if (credentials !is CustomCredential) {
				_status.value = GoogleLoginStatus.WRONG_TYPE
				return@launch
			}

			if (credentials.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
				// Use googleIdTokenCredential and extract id to validate and
				// authenticate on your server.

				val googleIdTokenCredential = runCatching {
					GoogleIdTokenCredential.createFrom(credentials.data)
				}.getOrNull()

				if (googleIdTokenCredential == null) {
					_status.value = GoogleLoginStatus.ERROR
					return@launch
				}

				// Seems OK
				_token = googleIdTokenCredential.idToken

				// Besides the token, the repository receives whether this account takes part in
				// the retention experiment.
				val result = auth2Repository.verifyGoogleToken(_token!!, accountRepo.isRetentionExperimentParticipant())

				_serverResult.value = result.result

				// Only OTHER with HTTP 409 maps to ACCOUNT_CONFLICT, and every other outcome sets
				// SUCCESS; for example, OTHER with 500 gives SUCCESS with serverResult OTHER.
				if (result.result == ApiResultType.OTHER && result.httpStatusCode == 409) {
					_status.value = GoogleLoginStatus.ACCOUNT_CONFLICT
				} else {
					_status.value = GoogleLoginStatus.SUCCESS
				}

				if (result.result == ApiResultType.OK) {
					// Analytics errors are swallowed so they cannot stop the auth state refresh
					// below.
					try {
						analytics.logEvent(AnalyticsEvent.ONBOARDING_GOOGLE_LOGIN)
						analytics.logEvent(AnalyticsEvent.INSTALL_SIGN_IN)
					} catch (_: Throwable) {
					}
					// Runs only after an OK result: it waits 500 ms and then asks the repository
					// to re-check the auth state.
					delay(500)
					auth2Repository.checkState()
				}

				return@launch
			}

			_status.value = GoogleLoginStatus.WRONG_TYPE
		}
	}

	fun runChangeEmailFlow(context: Context) {
		_status.value = GoogleLoginStatus.WORKING
		viewModelScope.launch {
			val credentials = runCatching {
				getCredentials(context, authorized = false)
			}.getOrNull()

			if (credentials == null) {
				_status.value = GoogleLoginStatus.ERROR
				return@launch
			}

			if (credentials !is CustomCredential) {
				_status.value = GoogleLoginStatus.WRONG_TYPE
				return@launch
			}

			if (credentials.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
				// Use googleIdTokenCredential and extract id to validate and
				// authenticate on your server.

				val googleIdTokenCredential = runCatching {
					GoogleIdTokenCredential.createFrom(credentials.data)
				}.getOrNull()

				if (googleIdTokenCredential == null) {
					_status.value = GoogleLoginStatus.ERROR
					return@launch
				}

				// Seems OK
				_token = googleIdTokenCredential.idToken

				// Unlike sign-in, this flow sends no experiment flag and logs no events. It also
				// does not refresh the auth state.
				val result = auth2Repository.changeEmailWithGoogleToken(_token!!)

				_serverResult.value = result.result

				if (result.result == ApiResultType.OTHER && result.httpStatusCode == 409) {
					_status.value = GoogleLoginStatus.ACCOUNT_CONFLICT
				} else {
					_status.value = GoogleLoginStatus.SUCCESS
				}

				return@launch
			}

			_status.value = GoogleLoginStatus.WRONG_TYPE
		}
	}

	/**
	 * Resends the stored token with the user's chosen resolution, and the result can be another
	 * ACCOUNT_CONFLICT.
	 */
	fun retryToken(conflictResolution: AccountConflictResolutionDto) {
		_status.value = GoogleLoginStatus.WORKING
		viewModelScope.launch {
			if (_token == null) {
				_status.value = GoogleLoginStatus.ERROR
				return@launch
			}

			val result = auth2Repository.changeEmailWithGoogleToken(
				idToken = _token!!,
				conflictResolution = conflictResolution,
			)

			_serverResult.value = result.result

			if (result.result == ApiResultType.OTHER && result.httpStatusCode == 409) {
				_status.value = GoogleLoginStatus.ACCOUNT_CONFLICT
			} else {
				_status.value = GoogleLoginStatus.SUCCESS
			}
		}
	}

	fun signOut(context: Context) {
		_status.value = GoogleLoginStatus.WORKING
		viewModelScope.launch {
			// Status returns to INIT only if clearing succeeds; a ClearCredentialException is
			// caught and leaves the status as it was.
			withContext(Dispatchers.IO) {
				val credManager = CredentialManager.create(context)
				val request = ClearCredentialStateRequest()

				try {
					credManager.clearCredentialState(request)
					_status.value = GoogleLoginStatus.INIT
				} catch (_: ClearCredentialException) {
				}
			}
		}
	}

	/**
	 * Both callers pass false, so the picker offers every Google account on the device and not
	 * only ones already authorized for this app.
	 */
	@Throws(GetCredentialException::class)
	private suspend fun getCredentials(
		context: Context,
		authorized: Boolean = true,
	): Credential = withContext(Dispatchers.IO) {
		val googleIdOption = GetGoogleIdOption.Builder()
			.setFilterByAuthorizedAccounts(authorized)
			.setServerClientId("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
			.build()


		val request = GetCredentialRequest.Builder()
			.addCredentialOption(googleIdOption)
			.build()

		val credManager = CredentialManager.create(context)

		// Suspends until the user picks an account; it throws GetCredentialException when no
		// credential is returned.
		val result = credManager.getCredential(
			context = context,
			request = request,
		)
		result.credential
	}
}
