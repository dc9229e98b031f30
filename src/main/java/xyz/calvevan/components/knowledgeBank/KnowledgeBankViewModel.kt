/*
 * Exposes the content repository's knowledge bank orb list as a flow, passed through unchanged,
 * for the UI to collect.
 */
package xyz.calvevan.components.knowledgeBank

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import xyz.calvevan.data.entity.content.OrbEntity
import xyz.calvevan.data.repo.ContentRepo

class KnowledgeBankViewModel @Inject constructor(
    contentRepo: ContentRepo
): ViewModel() {

    val orbs: Flow<List<OrbEntity>> = contentRepo.observeKnowledgeBankData()

}
