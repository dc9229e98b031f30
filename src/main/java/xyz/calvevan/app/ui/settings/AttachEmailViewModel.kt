/*
 * Exposes the stored account as a flow from the account database for the attach-email screen.
 */
package xyz.calvevan.app.ui.settings

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import xyz.calvevan.data.AccountDatabase

class AttachEmailViewModel @Inject constructor(
    private val accountDatabase: AccountDatabase,
) : ViewModel() {
    val account = accountDatabase.accountDao().observeAccount()
}
