/*
 * Runs account sign-in for the app: it sends login and email-change requests through the account
 * API, keeps onboarding answers in memory and publishes the authentication and connection status
 * as state flows. Credential and network work runs on the IO dispatcher. Several operations end,
 * on success, by calling checkState. That method reads the staging, active and legacy credentials,
 * may migrate the legacy login or wipe local data, and then sets both flows from the result of
 * checkAuthentication. Callers learn the session outcome by observing authState and
 * connectionState, while the returned results only report each request.
 */
package xyz.calvevan.account.auth2

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.Clock
import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import xyz.calvevan.account.signup.OnboardingData
import xyz.calvevan.api.client.ApiCredentials
import xyz.calvevan.api.client.ApiResultType
import xyz.calvevan.api.client.CredentialsManager
import xyz.calvevan.api.client.CalvevanApiClient
import xyz.calvevan.dto2.account.AccountConflictResolutionDto
import xyz.calvevan.dto2.account.EducationLevelCoarse
import xyz.calvevan.dto2.account.LearningDepth
import xyz.calvevan.dto2.account.LoginDestination
import xyz.calvevan.dto2.profile.DeviceType
import xyz.calvevan.util.analytics.Analytics
import xyz.calvevan.util.analytics.AnalyticsEvent
import xyz.calvevan.util.content.DataCleaner

class Auth2Repository(private val api: CalvevanApiClient,
                      private val cookieStorage: SessionCookieStorage,
                      private val credentialsManager: CredentialsManager,
                      private val legacyCredentialsManager: LegacyApiCredentialsManager,
                      private val dataCleaner: DataCleaner,
                      private val analytics: Analytics,
                      private val clock: Clock,
                      @ApplicationContext private val context: Context) {

  /**
   * Stays null until updateOnboardingData is first called; only weeklyLearningGoalMinutes is read
   * back here, and it is sent with the token, guest and Google logins.
   */
  private val _onboardingData = MutableStateFlow<OnboardingData?>(null)
  val onboardingData = _onboardingData.asStateFlow()

  /**
   * Holds INITIALIZING until the first checkState call assigns a real state.
   */
  private val _authState = MutableStateFlow(CalvevanAuthState.INITIALIZING)
  val authState: StateFlow<CalvevanAuthState> = _authState

  private val _connectionState = MutableStateFlow(CalvevanApiConnectionState.INITIALIZING)
  val connectionState: StateFlow<CalvevanApiConnectionState> = _connectionState

  /**
   * Returns null when no staging credentials are stored.
   */
  suspend fun getStagingEmail() = withContext(Dispatchers.IO) {
    credentialsManager.getStaging()?.email
  }

  /**
   * Each argument left null keeps the stored value, so this method can never clear a field back to
   * null. For example, a call with weeklyLearningGoalMinutes = 30 followed by a call with
   * reminderHour = 8 leaves both set.
   */
  fun updateOnboardingData(weeklyLearningGoalMinutes: Int? = null, reminderHour: Int? = null, reminderMinute: Int? = null, educationLevel: EducationLevelCoarse? = null, learningDepth: LearningDepth? = null) {
    val onboardingData = onboardingData.value ?: OnboardingData()
    _onboardingData.value = onboardingData.copy(
      weeklyLearningGoalMinutes = weeklyLearningGoalMinutes ?: onboardingData.weeklyLearningGoalMinutes,
      reminderHour = reminderHour ?: onboardingData.reminderHour,
      reminderMinute = reminderMinute ?: onboardingData.reminderMinute,
      educationLevel = educationLevel ?: onboardingData.educationLevel,
      learningDepth = learningDepth ?: onboardingData.learningDepth
    )
  }

  /**
   * Returns the API result and changes no local state; the device name is the brand and model
   * joined with " - ".
   */
  suspend fun sendMagicLink(email: String, deviceType: DeviceType = DeviceType.ANDROID_APP, loginDestination: LoginDestination = LoginDestination.APP) = withContext(Dispatchers.IO) {
    val accountApi = api.account()
    val deviceName = Build.BRAND + " - " + Build.MODEL
    accountApi.sendVerificationEmail(email, deviceName, deviceType, loginDestination)
  }

  suspend fun sendMagicLinkForEmailChange(email: String) = withContext(Dispatchers.IO) {
    val accountApi = api.account()
    val result = accountApi.sendChangeEmailVerificationEmail(email)
    // On OK the flows are refreshed from the stored credentials; the result is returned whatever
    // its outcome.
    if (result.result == ApiResultType.OK) {
      checkState()
    }

    result
  }

  suspend fun verifyToken(token: UUID, conflictResolution: AccountConflictResolutionDto, retentionExperimentParticipant: Boolean) = withContext(Dispatchers.IO) {
    // The current UTC offset in seconds, taken from the injected clock; for example, an offset of
    // +02:00 gives 7200.
    val timezoneInSeconds: Int = OffsetDateTime.now(clock).offset.totalSeconds
    val accountApi = api.account()
    val countryISO2c = getCountryIso2Sim()
    val weeklyLearningGoalMinutes = onboardingData.value?.weeklyLearningGoalMinutes
    val result = accountApi.verifyDevice(token, conflictResolution, retentionExperimentParticipant, timezoneInSeconds, countryISO2c, weeklyLearningGoalMinutes)
    if (result.result == ApiResultType.OK) {
      // KEEP_EXISTING wipes local account and content data after a successful verification.
      // checkState is not called here, so the flows keep their previous values.
      if (conflictResolution == AccountConflictResolutionDto.KEEP_EXISTING) {
        dataCleaner.deleteAllLocalAccountData()
        dataCleaner.deleteAllLocalContentData()
      }
    }

    result
  }

  /**
   * Sends the same device, timezone, country and goal details as verifyToken, and refreshes the
   * state flows only when the result is OK.
   */
  suspend fun createGuestAccount(deviceType: DeviceType = DeviceType.ANDROID_APP, loginDestination: LoginDestination = LoginDestination.APP, retentionExperimentParticipant: Boolean) = withContext(Dispatchers.IO) {
    val timezoneInSeconds: Int = OffsetDateTime.now(clock).offset.totalSeconds
    val accountApi = api.account()
    val deviceName = Build.BRAND + " - " + Build.MODEL
    val countryISO2c = getCountryIso2Sim()
    val weeklyLearningGoalMinutes = onboardingData.value?.weeklyLearningGoalMinutes
    val result = accountApi.createGuestAccount(deviceName, deviceType, loginDestination, retentionExperimentParticipant, timezoneInSeconds, countryISO2c, weeklyLearningGoalMinutes)
    if (result.result == ApiResultType.OK) {
      checkState()
    }

    result
  }

  /**
   * Returns the login result without local cleanup or a state refresh, unlike
   * changeEmailWithGoogleToken.
   */
  suspend fun verifyGoogleToken(idToken: String, retentionExperimentParticipant: Boolean,
                                deviceType: DeviceType = DeviceType.ANDROID_APP,
                                loginDestination: LoginDestination = LoginDestination.APP,
                                conflictResolution: AccountConflictResolutionDto = AccountConflictResolutionDto.NOT_SET) = withContext(Dispatchers.IO) {
    val timezoneInSeconds: Int = OffsetDateTime.now(clock).offset.totalSeconds
    val accountApi = api.account()
    val deviceName = Build.BRAND + " - " + Build.MODEL
    val countryISO2c = getCountryIso2Sim()
    val weeklyLearningGoalMinutes = onboardingData.value?.weeklyLearningGoalMinutes
    accountApi.loginWithGoogle(idToken, deviceName, deviceType, loginDestination, conflictResolution, retentionExperimentParticipant, timezoneInSeconds, countryISO2c, weeklyLearningGoalMinutes)
  }

  suspend fun changeEmailWithGoogleToken(idToken: String,
                                         deviceType: DeviceType = DeviceType.ANDROID_APP,
                                         loginDestination: LoginDestination = LoginDestination.APP,
                                         conflictResolution: AccountConflictResolutionDto = AccountConflictResolutionDto.NOT_SET) = withContext(Dispatchers.IO) {
    val accountApi = api.account()
    val deviceName = Build.BRAND + " - " + Build.MODEL
    val result = accountApi.changeEmailWithGoogle(idToken, deviceName, deviceType, loginDestination, conflictResolution)

    // A failed change returns at once, skipping the data wipe and checkState.
    if (result.result != ApiResultType.OK) return@withContext result

    if (conflictResolution == AccountConflictResolutionDto.KEEP_EXISTING) {
      dataCleaner.deleteAllLocalAccountData()
      dataCleaner.deleteAllLocalContentData()
    }

    checkState()

    result
  }

  /**
   * The order of checks is: staging credentials first, then a one-time legacy migration, then
   * validation of the active credentials against the API.
   */
  suspend fun checkState(): Unit = withContext(Dispatchers.IO) {
    val staging = credentialsManager.getStaging()
    if (staging != null) {
      if (credentialsManager.getActive() != null) {
        // The result of this call is not read; the states below are set whatever it returns.
        api.account().checkAuthentication()
      }

      _authState.value = CalvevanAuthState.AWAITING_VERIFICATION
      _connectionState.value = CalvevanApiConnectionState.CONNECTED
      return@withContext
    }

    // The legacy login is attempted only when there are no active credentials and the legacy entry
    // is not yet marked as migrated.
    if (credentialsManager.getActive() == null && legacyCredentialsManager.getLegacyCredentials() != null) {
      if (legacyCredentialsManager.getLegacyCredentials()?.migrated == false) {
        val legacyCredentials = legacyCredentialsManager.getLegacyCredentials()!!
        val deviceName = Build.BRAND + " - " + Build.MODEL
        val result = api.account().legacyLogin(legacyCredentials.userId, legacyCredentials.secret, deviceName, DeviceType.ANDROID_APP, LoginDestination.APP)
        // The recursive checkState calls end because setMigrated makes the legacy branch skip on
        // the next pass. An OK result without active credentials leaves both flows unchanged.
        if (result.result == ApiResultType.OK) {
          if (credentialsManager.getActive() != null) {
            kotlin.runCatching {
              analytics.logEvent(AnalyticsEvent.ONBOARDING_V1_LOGIN)
            }

            legacyCredentialsManager.setMigrated()
            checkState()
          }
        } else if (result.result == ApiResultType.UNAUTHORIZED || (result.result == ApiResultType.FORBIDDEN && result.httpStatusCode == 403)) {
          legacyCredentialsManager.setMigrated()
          checkState()
        } else if (result.result == ApiResultType.UNABLE_TO_CONNECT) {
          _authState.value = CalvevanAuthState.CREDENTIALS_PRESENT
          _connectionState.value = CalvevanApiConnectionState.API_UNAVAILABLE
        }
        return@withContext
      }
    }

    // This provisional state is visible to observers while the API call below is in flight, and it
    // remains in place for the version-error, unavailable and else branches.
    _authState.value = if (credentialsManager.getActive() == null) {
      CalvevanAuthState.SIGNED_OUT
    } else {
      CalvevanAuthState.CREDENTIALS_PRESENT
    }

    val result = api.account().checkAuthentication()
    when (result.result) {
      ApiResultType.OK -> {
        _authState.value = CalvevanAuthState.AUTHENTICATED
        _connectionState.value = CalvevanApiConnectionState.CONNECTED
      }
      // All local data and both credential slots are cleared, while the legacy entry and cookies
      // are kept; signOut clears those as well.
      ApiResultType.UNAUTHORIZED -> {
        dataCleaner.deleteAllLocalContentData()
        dataCleaner.deleteAllLocalAccountData()
        credentialsManager.clearStaging()
        credentialsManager.clearActive()

        _authState.value = CalvevanAuthState.SIGNED_OUT
        _connectionState.value = CalvevanApiConnectionState.CONNECTED
      }
      ApiResultType.API_CLIENT_VERSION_ERROR -> {
        _connectionState.value = CalvevanApiConnectionState.API_VERSION_ERROR
      }
      ApiResultType.UNABLE_TO_CONNECT -> {
        _connectionState.value = CalvevanApiConnectionState.API_UNAVAILABLE
      }
      // A LOCKED response is shown as MIGRATING while the connection is reported as healthy.
      ApiResultType.LOCKED -> {
        _authState.value = CalvevanAuthState.MIGRATING
        _connectionState.value = CalvevanApiConnectionState.CONNECTED
      }
      else -> {
        _connectionState.value = CalvevanApiConnectionState.CONNECTED
      }
    }

    return@withContext
  }

  /**
   * Returns the networkCountryIso value, or null when the device lacks the telephony radio-access
   * feature, the service is missing, or any call throws.
   */
  private fun getCountryIso2Sim(): String? =
    runCatching {
      val telephonyService: TelephonyManager? = if (context.packageManager.hasSystemFeature("android.hardware.telephony.radio.access")) {
        context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
      } else null
      telephonyService?.networkCountryIso
    }.getOrNull()

  /**
   * Clears local data, both credential slots, the legacy entry and the cookies. checkState then
   * finds no credentials, so it publishes SIGNED_OUT before it queries the API.
   */
  suspend fun signOut() {
    withContext(Dispatchers.IO) {
      dataCleaner.deleteAllLocalContentData()
      dataCleaner.deleteAllLocalAccountData()
      credentialsManager.clearActive()
      credentialsManager.clearStaging()
      legacyCredentialsManager.clear()
      cookieStorage.clearAll()
    }

    checkState()
  }

  suspend fun getActiveCredentials(): ApiCredentials? = withContext(Dispatchers.IO) {
      credentialsManager.getActive()
  }

  suspend fun getStagingCredentials(): ApiCredentials? = withContext(Dispatchers.IO) {
      credentialsManager.getStaging()
  }

  /**
   * After the staging slot is cleared, checkState goes on to the legacy and active-credential
   * checks.
   */
  suspend fun cancelStaging() {
    withContext(Dispatchers.IO) {
      credentialsManager.clearStaging()
      checkState()
    }
  }

}
