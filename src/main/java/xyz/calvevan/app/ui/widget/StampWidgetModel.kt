/*
 * Feeds the home-screen stamp widget with data read through AccountRepo and dates taken from the
 * injected Clock, and reports the widget being placed or removed to analytics. Since the widget
 * isn't injected, it reaches an instance through the entry point in the companion. Every week
 * boundary is derived from today(), so a fixed Clock fixes all results.
 */
package xyz.calvevan.app.ui.widget

import android.content.Context
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import java.time.Clock
import java.time.LocalDate
import javax.inject.Inject
import xyz.calvevan.data.entity.account.AccountEntity
import xyz.calvevan.data.entity.account.ActivityDayEntity
import xyz.calvevan.data.repo.AccountRepo
import xyz.calvevan.util.analytics.Analytics
import xyz.calvevan.util.analytics.AnalyticsEvent
import xyz.calvevan.util.extensions.atStartOfWeek

/**
 * The stamp widget's data: the account, this week's and last week's activity days (weeks start on
 * Monday), and the widget's added/removed events.
 */
class StampWidgetModel @Inject constructor(
    private val accountRepo: AccountRepo,
    private val clock: Clock,
    private val analytics: Analytics,
) {

    /**
     * Installed in SingletonComponent, so the model it returns comes from the application-wide
     * graph. get() in the companion reaches it this way.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface StampWidgetModelEntrypoint {
        fun stampWidgetModel(): StampWidgetModel
    }

    /**
     * Takes the date in the Clock's zone, so a fixed Clock in tests gives a fixed day and week.
     */
    fun today(): LocalDate = LocalDate.now(clock)

    suspend fun getAccount(): AccountEntity? = accountRepo.getAccount()

    /**
     * Passes only the start of the current week. Where the range ends is up to AccountRepo's
     * one-date form.
     */
    suspend fun getActivities(): List<ActivityDayEntity> =
        accountRepo.getActivities(today().atStartOfWeek())

    /**
     * On a Thursday, this week's Monday is three days back, and the range runs from ten days back
     * up to that Monday.
     */
    suspend fun getActivitiesLastWeek(): List<ActivityDayEntity> {
        val monday = today().atStartOfWeek()
        return accountRepo.getActivities(monday.minusWeeks(1), monday)
    }

    /**
     * Both hooks only log an analytics event. They don't touch the repository.
     */
    fun notifyAdded() {
        analytics.logEvent(AnalyticsEvent.WIDGET_ADDED)
    }

    fun notifyRemoved() {
        analytics.logEvent(AnalyticsEvent.WIDGET_REMOVED)
    }

    companion object {
        // The widget is built by Glance, outside Hilt's reach, so it asks the application's
        // component for the model.
        fun get(context: Context): StampWidgetModel =
            EntryPointAccessors.fromApplication(context, StampWidgetModelEntrypoint::class.java)
                .stampWidgetModel()
    }
}
