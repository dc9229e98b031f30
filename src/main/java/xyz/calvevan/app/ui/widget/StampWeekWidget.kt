/*
 * Draws a home-screen app widget with Jetpack Glance that shows this week's activity stamps and,
 * at the largest size, a learning-time goal bar. provideGlance reads the account, this week's and
 * last week's activity days and today's date from StampWidgetModel once. It then passes them into
 * the composition. There the responsive size picks one of three layouts: a single stamp for today,
 * a row of seven day stamps, or that row plus the goal bar. The composables keep no state of their
 * own and read only the lists passed to them, and a tap anywhere on the widget starts a view
 * intent for a web address.
 */
package xyz.calvevan.app.ui.widget

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.appWidgetBackground
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate
import jallalix.android.util.R as UtilR
import xyz.calvevan.app.R
import xyz.calvevan.data.R as DataR
import xyz.calvevan.data.entity.account.AccountEntity
import xyz.calvevan.data.entity.account.ActivityDayEntity
import xyz.calvevan.util.extensions.atStartOfWeek

class StampWeekWidget : GlanceAppWidget() {

    /**
     * In Responsive mode Glance composes the content once for each listed size, and
     * LocalSize.current is the exact DpSize being composed. That is why the size checks below can
     * compare with == instead of measuring ranges.
     */
    override val sizeMode = SizeMode.Responsive(
        setOf(SINGLE_STAMP, JUST_CALENDAR, CALENDAR_AND_GOAL)
    )

    /**
     * Loads all data before provideContent, so every responsive layout shows the same snapshot.
     * New values only appear when the widget is asked to provide its glance again.
     */
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        val model = StampWidgetModel.get(context)
        val account: AccountEntity? = model.getAccount()
        val worksWeek: List<ActivityDayEntity> = model.getActivities()
        val lastWeek: List<ActivityDayEntity> = model.getActivitiesLastWeek()
        val today = model.today()
        // The modifier is built as a var because the corner radius is added conditionally below.
        // It carries the fill, the click action and the themed background, and the outer Box uses
        // it for every layout.
        provideContent {
            var widgetModifier = GlanceModifier
                .fillMaxSize()
                .clickable(
                    actionStartActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("https://app.learning.example/continue"))
                    )
                )
                .background(GlanceTheme.colors.widgetBackground)
                .appWidgetBackground()
            // Use the system widget corner radius where the platform provides one
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // The resources come from LocalContext inside the composition. The widget Context
                // passed to provideGlance is not used here.
                val resources = LocalContext.current.resources
                if (resources.getResourceName(android.R.dimen.system_app_widget_background_radius) != null){
                    widgetModifier = widgetModifier.cornerRadius(
                        android.R.dimen.system_app_widget_background_radius
                    )
                }
            }

            GlanceTheme {
                Box(
                    modifier = widgetModifier.padding(horizontal = 12.dp, vertical = 6.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // Without an account, every size shows only the placeholder text, whatever the
                    // data lists hold.
                    if (account == null) {
                        Text("No data yet", style = TextStyle(color = GlanceTheme.colors.onBackground))
                    } else if (LocalSize.current == SINGLE_STAMP) {
                        // The smallest size shows only today's stamp and the count of entries in
                        // this week's list.
                        SingleStamp(worksWeek, today, context)
                    } else if (LocalSize.current == JUST_CALENDAR) {
                        // The medium size shows a title over the seven-day stamp row, with no goal
                        // bar.
                        Column(
                            modifier = GlanceModifier.fillMaxWidth().padding(bottom = 3.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Text(
                                context.getString(R.string.stamp_widget_title_long),
                                modifier = GlanceModifier.padding(bottom = 3.dp),
                                style = TextStyle(
                                    color = GlanceTheme.colors.onBackground,
                                    fontSize = 13.sp,
                                    fontWeight = FontWeight.Bold,
                                )
                            )
                            // Here the row only fills the width and takes no weight, because it is
                            // the Column's only content besides the title.
                            StampWeek(
                                GlanceModifier.fillMaxWidth(),
                                worksWeek,
                                today,
                                context
                            )
                        }
                    } else {
                        // Every size other than the first two falls through to this branch, which
                        // in practice is CALENDAR_AND_GOAL.
                        Column(
                            modifier = GlanceModifier.fillMaxWidth().padding(bottom = 3.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Text(
                                context.getString(R.string.stamp_widget_title_long),
                                modifier = GlanceModifier.padding(bottom = 3.dp),
                                style = TextStyle(
                                    color = GlanceTheme.colors.onBackground,
                                    fontSize = 13.sp,
                                    fontWeight = FontWeight.Bold,
                                )
                            )
                            // The stamp row and the goal block both take defaultWeight, so they
                            // split the height left under the title equally.
                            StampWeek(
                                GlanceModifier.fillMaxWidth().defaultWeight(),
                                worksWeek,
                                today,
                                context
                            )
                            // Both week lists are passed in because the goal is derived from last
                            // week's total.
                            LearningTimeGoal(
                                GlanceModifier.fillMaxWidth().defaultWeight().padding(top = 5.dp),
                                worksWeek,
                                lastWeek,
                                context
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows a coloured stamp if today has an activity entry and a grey one otherwise. Below it is
     * a caption built from the list size.
     */
    @Composable
    internal fun SingleStamp(
        thisWeek: List<ActivityDayEntity>,
        today: LocalDate,
        context: Context,
    ) {
        // An entry counts as present only when its localDate equals today exactly. An empty list
        // gives a grey stamp and a count of 0.
        val present = thisWeek.any { it.localDate == today }
        return Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                context.getString(R.string.stamp_widget_title_short),
                style = TextStyle(
                    color = GlanceTheme.colors.onBackground,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                )
            )
            Image(
                provider = if (present) ImageProvider(DataR.drawable.img_crane_stamp_notification_color) else ImageProvider(
                    DataR.drawable.img_crane_stamp_notification_grey
                ),
                contentDescription = "stamp",
                modifier = GlanceModifier.fillMaxWidth().defaultWeight(),
            )
            // The count is thisWeek.size, the number of entries in the list, not a count of
            // distinct dates.
            Text(
                context.getString(R.string.stamp_widget_week_stamps, thisWeek.size),
                style = TextStyle(
                    color = GlanceTheme.colors.onBackground,
                    fontSize = 12.sp,
                )
            )
        }
    }

    /**
     * Draws seven equal-width columns. Each has a coloured or grey stamp, chosen by whether any
     * entry falls on that date, and a day letter underneath.
     */
    @Composable
    internal fun StampWeek(
        glanceModifier: GlanceModifier,
        thisWeek: List<ActivityDayEntity>,
        today: LocalDate,
        context: Context,
    ) {
        // Every column date is an offset from this week-start date, so the row always covers seven
        // consecutive days from it.
        val monday = today.atStartOfWeek(DayOfWeek.MONDAY)
        Row(
            modifier = glanceModifier
        ) {
            // Index i sets the date offset, whether the trailing gap is added, and which day
            // letter is shown.
            for (i in 0..6) {
                val day = monday.plusDays(i.toLong())
                val present = thisWeek.any { it.localDate == day }
                // Equal weights give each day one seventh of the row width. The 2.dp end padding
                // is skipped on the last column so gaps sit only between stamps.
                Column(
                    modifier = GlanceModifier.defaultWeight().padding(end = if (i < 6) 2.dp else 0.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Image(
                        provider = if (present) ImageProvider(DataR.drawable.img_crane_stamp_notification_color) else ImageProvider(
                            DataR.drawable.img_crane_stamp_notification_grey
                        ),
                        contentDescription = "stamp",
                        modifier = GlanceModifier.fillMaxWidth().defaultWeight(),
                    )
                    // The day_letters_starting_monday array must hold at least seven entries,
                    // because index 6 is read.
                    Text(
                        context.resources.getStringArray(UtilR.array.day_letters_starting_monday)[i],
                        style = TextStyle(
                            color = GlanceTheme.colors.onBackground,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    )
                }

            }
        }

    }

    /**
     * Sums learningDurationMillis over each week and compares this week against a goal. The
     * progress is drawn as nine equal slots, followed by the goal length in whole minutes.
     */
    @Composable
    internal fun LearningTimeGoal(
        glanceModifier: GlanceModifier,
        thisWeek: List<ActivityDayEntity>,
        lastWeek: List<ActivityDayEntity>,
        context: Context,
    ) {
        val totalLearningTimeThisWeekMs: Long = thisWeek.sumOf { it.learningDurationMillis }
        val totalLearningTimeLastWeekMs: Long = lastWeek.sumOf { it.learningDurationMillis }
        // The goal is last week's learning time, but at least five minutes a day
        val goalDurationMillis = maxOf(
            totalLearningTimeLastWeekMs,
            Duration.ofMinutes(5).multipliedBy(7).toMillis()
        )
        // Integer division truncates. A goal of 2,850,000 ms (47.5 min) is shown as 47.
        val goalDurationMinutes = goalDurationMillis / 60_000L
        // Progress is scaled to the nine slots. With 1,200,000 ms this week and a goal of
        // 2,100,000 ms (35 min), 1.2/2.1*9 gives about 5.14.
        val progressFraction =
            totalLearningTimeThisWeekMs.toFloat() / goalDurationMillis.toFloat() * 9
        // Number of empty weighted slots placed after the filled bar
        val filledFraction = progressFraction.toInt().coerceIn(0, 9)
        // With 5 slots filled, 4 empty slots remain. Together they always make nine weights, so
        // each slot is one ninth of the bar width.
        val spaceAfterFraction = 9 - filledFraction
        Column(
            modifier = glanceModifier,
            verticalAlignment = Alignment.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Text(
                context.getString(R.string.stamp_widget_time_goal),
                modifier = GlanceModifier.padding(bottom = 3.dp),
                style = TextStyle(
                    color = GlanceTheme.colors.onBackground,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                ),
            )
            // The Box stacks its children, so the filled Row is drawn over the full-width track
            // Spacer.
            Box(modifier = GlanceModifier.fillMaxWidth().padding(vertical = 2.dp)) {
                // The track in the surface colour always spans the full width. It shows through
                // wherever the Row has empty slots.
                Spacer(
                    modifier = GlanceModifier
                        .fillMaxWidth()
                        .height(12.dp)
                        .background(GlanceTheme.colors.surface)
                        .cornerRadius(6.dp)

                )
                // The Row's corner radius rounds the ends of the filled part so it matches the
                // rounded track.
                Row(
                    modifier = GlanceModifier.fillMaxWidth().cornerRadius(6.dp),
                ) {
                    // Filled slots are the only Spacers with height and the primary colour. A week
                    // at or over the goal fills all nine.
                    repeat(filledFraction) {
                        Spacer(
                            modifier = GlanceModifier
                                .defaultWeight()
                                .height(12.dp)
                                .background(GlanceTheme.colors.primary),
                        )
                    }
                    // Empty slots take weight but have no background or height. They only push the
                    // filled part to its share of the width.
                    repeat(spaceAfterFraction) {
                        Spacer(
                            modifier = GlanceModifier.defaultWeight(),
                        )
                    }
                }
            }
            // The weighted Spacer takes up the free width so the goal text sits at the right edge.
            Row(modifier = GlanceModifier.fillMaxWidth()) {
                Spacer(modifier = GlanceModifier.defaultWeight())
                Text(
                    context.getString(R.string.stamp_widget_time_in_min, goalDurationMinutes),
                    style = TextStyle(
                        color = GlanceTheme.colors.onBackground,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold,
                    )
                )
            }

        }
    }

    /**
     * These three sizes are both the responsive size set and the keys that provideGlance compares
     * LocalSize.current against to pick a layout.
     */
    companion object {
        val SINGLE_STAMP = DpSize(80.dp, 80.dp)
        val JUST_CALENDAR = DpSize(150.dp, 80.dp)
        /**
         * CALENDAR_AND_GOAL is never compared directly. Any size that matches neither of the first
         * two gets its layout.
         */
        private val CALENDAR_AND_GOAL = DpSize(150.dp, 110.dp)
    }
}
