/*
 * Relays the stored account, which may be null, and the certification count from the account
 * database as flows for a profile screen.
 */
package xyz.calvevan.app.ui.profile

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import xyz.calvevan.data.AccountDatabase
import xyz.calvevan.data.entity.account.AccountEntity

@HiltViewModel
class KnowledgeBankScreenViewModel @Inject constructor(
    accountDatabase: AccountDatabase
) : ViewModel() {
    /**
     * The view model holds no copy of these values; each collector reads through the DAO flow.
     */
    val account: Flow<AccountEntity?> = accountDatabase.accountDao().observeAccount()
    val certificationCount: Flow<Int> = accountDatabase.certification().observeCountAll()
}
