/*
 * Exposes account data and activity totals as flows read straight from the AccountDatabase DAOs.
 * These cover the account, stamp count, total learning time and crown count.
 */
package xyz.calvevan.app.ui.profile

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import xyz.calvevan.data.AccountDatabase
import xyz.calvevan.data.entity.account.AccountEntity

class ProfileHeaderViewModel @Inject constructor(
    accountDatabase: AccountDatabase
) : ViewModel() {
    val account: Flow<AccountEntity?> = accountDatabase.accountDao().observeAccount()
    val stamps: Flow<Int> = accountDatabase.activity().observeStampCount()
    /**
     * Learning time and crowns may emit null, while the stamp count is never null.
     */
    val learningTime: Flow<Long?> = accountDatabase.activity().observeTotalLearningTime()
    val crowns: Flow<Int?> = accountDatabase.activity().observeCrownCount()
}
