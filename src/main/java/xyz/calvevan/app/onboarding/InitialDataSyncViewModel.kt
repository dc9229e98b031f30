/*
 * Gets both databases through Hilt and exposes their DAO observation flows without keeping any
 * state of its own.
 */
package xyz.calvevan.app.onboarding

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import xyz.calvevan.data.AccountDatabase
import xyz.calvevan.data.ContentDatabase
import xyz.calvevan.data.entity.account.AccountEntity
import xyz.calvevan.data.entity.content.ContentDatabaseSettingsEntity

@HiltViewModel
class InitialDataSyncViewModel @Inject constructor(
    contentDatabase: ContentDatabase,
    accountDatabase: AccountDatabase
) : ViewModel() {
    /**
     * Nullable; InitialDataSync collects this flow and treats null as zero progress.
     */
    val settingsEntity: Flow<ContentDatabaseSettingsEntity?> = contentDatabase.contentDatabaseSettings().observeSettings()
    val account: Flow<AccountEntity?> = accountDatabase.accountDao().observeAccount()
}
