/*
 * Builds a debug snapshot of progress for a chosen enrolled pathway and every content item below
 * it. select stores the pathway and raises the loading flag, then on the IO dispatcher builds a
 * DebugProgress tree. The root takes the pathway's own progress fields, and the children come from
 * a recursive walk of item relationships. Loading is cleared only after the tree is published.
 */
package xyz.calvevan.app.ui.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.calvevan.data.ContentDatabase
import xyz.calvevan.data.entity.content.PathwayEntity
import xyz.calvevan.dto2.content.ContentItemType

class PathwayProgressDebugViewModel @Inject constructor(
    private val contentDatabase: ContentDatabase,
) : ViewModel() {

    val allPathEntities = contentDatabase.pathwayDao().observeEnrolledPathways()

    private val _selectedPathway = MutableStateFlow<PathwayEntity?>(null)
    val selectedPathway = _selectedPathway.asStateFlow()

    private val _debugProgress = MutableStateFlow<DebugProgress?>(null)
    val debugProgress = _debugProgress.asStateFlow()

    private val _loading = MutableStateFlow(false)
    val loading = _loading.asStateFlow()

    fun select(pathwayEntity: PathwayEntity) {
        // Set before the coroutine starts, so loading reads true at once. If select is called
        // again while a walk is still running, both run, and whichever finishes last sets
        // debugProgress.
        _loading.value = true
        _selectedPathway.value = pathwayEntity
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                _debugProgress.value = DebugProgress(
                    pathwayEntity.contentItemId,
                    ContentItemType.PATHWAY,
                    pathwayEntity.progress,
                    pathwayEntity.progressExcludingSuspended,
                    pathwayEntity.isSuspended,
                    getChildrenProgress(pathwayEntity.contentItemId)
                )
                // Cleared after debugProgress is assigned, so an observer that sees false also
                // sees the finished tree.
                _loading.value = false
            }
        }
    }

    // Walks the content tree below the given item recursively.
    private suspend fun getChildrenProgress(parentId: UUID): List<DebugProgress> {
        return withContext(Dispatchers.IO) {
            // Each level costs one relationship query plus one entity lookup per child. A leaf
            // yields an empty list.
            val children = contentDatabase.itemRelationshipDao().getAllChildren(parentId)
            children.map {
                val childEntity = contentDatabase.getDaoForType(it.childType)
                    .get(it.childId)
                // A child missing from its DAO still appears with progress 0 and null for its
                // other two fields, and its own children are still walked.
                var progress = 0f
                if (childEntity != null) {
                    progress = childEntity.progress
                }
                DebugProgress(it.childId, it.childType, progress, childEntity?.progressExcludingSuspended, childEntity?.isSuspended, getChildrenProgress(it.childId))
            }
        }
    }
}
