/*
 * Reads all content edits from the database once, at creation, and exposes them with a loading
 * flag as read-only flows; observers see an empty list and loading true until the read finishes.
 */
package xyz.calvevan.app.ui.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import xyz.calvevan.data.ContentDatabase
import xyz.calvevan.data.entity.content.ContentEditEntity

class EditsViewModel @Inject constructor(
    contentDatabase: ContentDatabase
) : ViewModel() {
    private val _loading = MutableStateFlow(true)
    val loading: StateFlow<Boolean> = _loading
    
    private val _edits = MutableStateFlow<List<ContentEditEntity>>(emptyList())
    val edits: StateFlow<List<ContentEditEntity>> = _edits
    
    init {
        viewModelScope.launch {
            // The database read runs off the main thread, and MutableStateFlow values may be set
            // from any thread.
            withContext(Dispatchers.IO) {
                _edits.value = contentDatabase.contentEdit().getAll()
                _loading.value = false
            }
        }
    }
}
