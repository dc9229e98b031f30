/*
 * Supplies the activity log screen with a flow of activity-day entities observed from the account
 * database.
 */
package xyz.calvevan.app.ui.settings

import androidx.lifecycle.ViewModel
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import xyz.calvevan.data.AccountDatabase
import xyz.calvevan.data.entity.account.ActivityDayEntity

class ActivityLogViewModel @Inject constructor(
    accountDatabase: AccountDatabase,
) : ViewModel() {

    /**
     * The date window is fixed when the view model is built: from today minus 60 days through
     * today.
     */
    val activities: Flow<List<ActivityDayEntity>> = accountDatabase.activity().observe(
        from = LocalDate.now().minusDays(60),
        to = LocalDate.now()
    )
}
