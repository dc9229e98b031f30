/*
 * Handles widget lifecycle broadcasts for the stamp week widget, drawing it through
 * StampWeekWidget and reporting added or removed widgets to the injected StampWidgetModel.
 */
package xyz.calvevan.app.background

import android.content.Context
import androidx.glance.appwidget.GlanceAppWidget
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import xyz.calvevan.app.ui.widget.StampWeekWidget
import xyz.calvevan.app.ui.widget.StampWidgetModel

@AndroidEntryPoint
internal class StampWeekWidgetUpdateReceiver : Hilt_StampWeekWidgetUpdateReceiver() {

    @Inject
    lateinit var model: StampWidgetModel

    override val glanceAppWidget: GlanceAppWidget = StampWeekWidget()

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        // The super calls run first so Glance does its own handling before the model is told.
        super.onDeleted(context, appWidgetIds)
        model.notifyRemoved()
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        model.notifyAdded()
    }

}
