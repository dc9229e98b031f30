/*
 * Exposes the knowledge bank orbs from ContentRepo as a flow. Null emissions are dropped, so
 * collectors only ever receive actual lists.
 */
package xyz.calvevan.app.ui.profile

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.filterNotNull
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import xyz.calvevan.data.entity.content.OrbEntity
import xyz.calvevan.data.repo.ContentRepo

class ProfileKnowledgeBankViewModel @Inject constructor(
    contentRepo: ContentRepo
) : ViewModel() {
    val orbs: Flow<List<OrbEntity>> = contentRepo.observeKnowledgeBankData().filterNotNull()
}
