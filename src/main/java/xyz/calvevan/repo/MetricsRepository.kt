/*
 * Sends usage metrics to the metrics API. Each suspend method returns at once when the repository
 * is disabled. Otherwise it builds a DTO stamped with the current epoch second from the injected
 * clock, the Android device type, a fixed app version string and the referrer source, medium and
 * campaign read from preferences at call time, then sends it under its MetricType. A non-success
 * result becomes one analytics event rather than an error raised here. The pre/post test metric
 * first loads the private profile and stored test from local DAOs on the IO dispatcher, and the
 * user report is sent without checking its result.
 */
package xyz.calvevan.repo

import java.time.Clock
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.calvevan.api.ApiResultType
import xyz.calvevan.api.CalvevanApi
import xyz.calvevan.dto.metric.DeviceType
import xyz.calvevan.dto.metric.MetricType
import xyz.calvevan.dto.metric.PathCompletionDto
import xyz.calvevan.dto.metric.PathSubscriptionDto
import xyz.calvevan.dto.metric.ReportUserDto
import xyz.calvevan.dto.metric.ReportedUserReason
import xyz.calvevan.dto.metric.SessionCompleteDto
import xyz.calvevan.dto.metric.SessionOrigin
import xyz.calvevan.dto.metric.SessionStartDto
import xyz.calvevan.dto.metric.TileCompletionDto
import xyz.calvevan.repo.db.PrePostTestDao
import xyz.calvevan.repo.db.UserProfileDao
import xyz.calvevan.util.Analytics
import xyz.calvevan.util.AnalyticsEvent
import xyz.calvevan.util.PreferenceProvider

/**
 * Every field is a constructor val, so no state carries from one call to the next and the methods
 * may be called in any order. The enabled flag is fixed for the instance's life.
 */
class MetricsRepository(
  private val clock: Clock,
  private val api: CalvevanApi,
  private val enabled: Boolean,
  private val analytics: Analytics,
  private val profileDao: UserProfileDao,
  private val prePostTestDao: PrePostTestDao,
  private val preferenceProvider: PreferenceProvider,
) {

  suspend fun sessionStart(
    sessionId: UUID,
    sectionsCount: Int,
    reviewCount: Int,
    sessionOrigin: SessionOrigin,
    streakLength: Int,
  ) {
    // Checked before any clock, preference or network access, so a disabled repository does no
    // work at all.
    if (!enabled) {
      return
    }
    // epochSecond truncates to whole seconds, so an instant 1.9 s past the epoch is sent as 1.
    val metric = SessionStartDto(
      sessionId = sessionId,
      epoch = clock.instant().epochSecond,
      sessionOrigin = sessionOrigin,
      deviceType = DeviceType.ANDROID,
      appVersion = "2.70",
      sectionCount = sectionsCount,
      reviewCount = reviewCount,
      streakLength = streakLength,
      utmSource = preferenceProvider.referrerSource,
      utmMedium = preferenceProvider.referrerMedium,
      utmCampaign = preferenceProvider.referrerCampaign,
    )
    val result = this.api.metricsApi.sendMetric(MetricType.SESSION_START, metric)
    // A failed send is not retried or rethrown. It only logs SESSION_METRIC_LOGGING_ERROR, which
    // the other metric methods here reuse.
    if (result.result != ApiResultType.SUCCESS) {
      analytics.logEvent(AnalyticsEvent.SESSION_METRIC_LOGGING_ERROR)
    }
  }

  /**
   * Builds the same fields as sessionStart but sends them as a SessionCompleteDto under
   * SESSION_COMPLETE.
   */
  suspend fun sessionComplete(
    sessionId: UUID,
    sectionsCount: Int,
    reviewCount: Int,
    sessionOrigin: SessionOrigin,
    streakLength: Int,
  ) {
    if (!enabled) {
      return
    }
    val metric = SessionCompleteDto(
      sessionId = sessionId,
      epoch = clock.instant().epochSecond,
      sessionOrigin = sessionOrigin,
      deviceType = DeviceType.ANDROID,
      appVersion = "2.70",
      sectionCount = sectionsCount,
      reviewCount = reviewCount,
      streakLength = streakLength,
      utmSource = preferenceProvider.referrerSource,
      utmMedium = preferenceProvider.referrerMedium,
      utmCampaign = preferenceProvider.referrerCampaign,
    )
    val result = this.api.metricsApi.sendMetric(MetricType.SESSION_COMPLETE, metric)
    if (result.result != ApiResultType.SUCCESS) {
      analytics.logEvent(AnalyticsEvent.SESSION_METRIC_LOGGING_ERROR)
    }
  }

  /**
   * The enrolled flag is sent as given, so the same method reports both subscribing and
   * unsubscribing from a path.
   */
  suspend fun pathSubscription(
    pathId: UUID,
    enrolled: Boolean,
    streakLength: Int,
  ) {
    if (!enabled) {
      return
    }
    val metric = PathSubscriptionDto(
      pathId = pathId,
      epoch = clock.instant().epochSecond,
      deviceType = DeviceType.ANDROID,
      appVersion = "2.70",
      enrolled = enrolled,
      streakLength = streakLength,
      utmSource = preferenceProvider.referrerSource,
      utmMedium = preferenceProvider.referrerMedium,
      utmCampaign = preferenceProvider.referrerCampaign,
    )
    val result = this.api.metricsApi.sendMetric(MetricType.PATH_SUBSCRIPTION, metric)
    if (result.result != ApiResultType.SUCCESS) {
      analytics.logEvent(AnalyticsEvent.SESSION_METRIC_LOGGING_ERROR)
    }
  }

  /**
   * Carries both the path and tile ids, so the server can attribute the tile to its path.
   */
  suspend fun tileCompletion(
    pathId: UUID,
    tileId: UUID,
    streakLength: Int,
  ) {
    if (!enabled) {
      return
    }
    val metric = TileCompletionDto(
      pathId = pathId,
      tileId = tileId,
      epoch = clock.instant().epochSecond,
      deviceType = DeviceType.ANDROID,
      appVersion = "2.70",
      streakLength = streakLength,
      utmSource = preferenceProvider.referrerSource,
      utmMedium = preferenceProvider.referrerMedium,
      utmCampaign = preferenceProvider.referrerCampaign,
    )
    val result = this.api.metricsApi.sendMetric(MetricType.TILE_COMPLETION, metric)
    if (result.result != ApiResultType.SUCCESS) {
      analytics.logEvent(AnalyticsEvent.SESSION_METRIC_LOGGING_ERROR)
    }
  }

  /**
   * Sends only the path id and streak, with no tile or session data.
   */
  suspend fun pathCompletion(
    pathId: UUID,
    streakLength: Int,
  ) {
    if (!enabled) {
      return
    }
    val metric = PathCompletionDto(
      pathId = pathId,
      epoch = clock.instant().epochSecond,
      deviceType = DeviceType.ANDROID,
      appVersion = "2.70",
      streakLength = streakLength,
      utmSource = preferenceProvider.referrerSource,
      utmMedium = preferenceProvider.referrerMedium,
      utmCampaign = preferenceProvider.referrerCampaign,
    )
    val result = this.api.metricsApi.sendMetric(MetricType.PATH_COMPLETION, metric)
    if (result.result != ApiResultType.SUCCESS) {
      analytics.logEvent(AnalyticsEvent.SESSION_METRIC_LOGGING_ERROR)
    }
  }

  suspend fun prePostTestScore(pathId: UUID) {
    if (!enabled) {
      return
    }
    // Both DAO reads and the send run on the IO dispatcher, so the caller's thread is not blocked
    // by local storage.
    withContext(Dispatchers.IO) {
      // With no private profile or no stored test for this path, the method returns quietly:
      // nothing is sent and no analytics event is logged.
      val privateProfile = profileDao.getPrivateProfile() ?: return@withContext
      val dto = prePostTestDao.getPrePostTest(pathId) ?: return@withContext
      // The stored test's own version is passed alongside the app version, and the full Instant is
      // passed rather than a pre-truncated epoch second.
      val metric = dto.toMetric(
        privateProfile,
        "2.70",
        dto.version,
        clock.instant(),
      )
      val result = this@MetricsRepository.api.metricsApi.sendMetric(MetricType.PRE_POST_TEST_SCORE, metric)
      if (result.result != ApiResultType.SUCCESS) {
        analytics.logEvent(AnalyticsEvent.SESSION_METRIC_LOGGING_ERROR)
      }
    }
  }

  suspend fun reportHandle(
    handle: String,
    profileUserId: UUID,
    loggedInUserId: UUID,
    reason: ReportedUserReason,
  ) {
    if (!enabled) {
      return
    }
    // Unlike the other methods, the send result is discarded, so a failed report logs no analytics
    // event.
    withContext(Dispatchers.IO) {
      api.metricsApi.sendMetric(
        MetricType.REPORT_USER,
        ReportUserDto(
          MetricType.REPORT_USER,
          loggedInUserId,
          clock.instant().epochSecond,
          profileUserId,
          handle,
          reason,
        ),
      )
    }
  }
}
