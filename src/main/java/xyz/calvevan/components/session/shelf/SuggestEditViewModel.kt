/*
 * Backs a screen where a user proposes an edit to a content item. On creation it loads the item
 * and any edits already stored for it off the main thread, and for markdown pages also loads the
 * cached page data, then clears the loading flag. The UI then calls the setters to choose an edit
 * type, comment and text. Calling submit stores one OPEN edit record and raises submitted. Each
 * piece of state is a private MutableStateFlow exposed as a read-only StateFlow.
 */
package xyz.calvevan.components.session.shelf

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import java.time.Clock
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import xyz.calvevan.data.AccountDatabase
import xyz.calvevan.data.ContentDatabase
import xyz.calvevan.data.cache.LocalContentCache
import xyz.calvevan.data.entity.content.ContentEditEntity
import xyz.calvevan.data.entity.content.ContentItemEntity
import xyz.calvevan.dto2.content.ContentItemType
import xyz.calvevan.dto2.content.data.MarkdownPageDataContentDto
import xyz.calvevan.dto2.content.edits.ContentItemUserEditStatus
import xyz.calvevan.dto2.content.edits.ContentItemUserEditType

class SuggestEditViewModel @AssistedInject constructor(
        @Assisted("contentItemId") private val contentItemId: UUID,
        @Assisted contentItemType: ContentItemType,
        @Assisted("pathId") private val pathId: UUID?,
        private val contentDatabase: ContentDatabase,
        private val accountDatabase: AccountDatabase,
        private val clock: Clock,
        localContentCache: LocalContentCache
) : ViewModel() {

    /**
     * Set only for a markdown page whose data the cache returns; otherwise it stays null, so
     * choosing TYPO leaves modifiedText null.
     */
    private var _pageDto: MarkdownPageDataContentDto? = null

    /**
     * Starts true and is cleared once loading ends, even when no entity was found.
     */
    private val _loading = MutableStateFlow(true)
    val loading: StateFlow<Boolean> = _loading

    private val _submitted = MutableStateFlow(false)
    val submitted: StateFlow<Boolean> = _submitted

    /**
     * Stays UNKNOWN until the user picks a type, or until init presets OTHER for a REVIEW item.
     */
    private val _type = MutableStateFlow(ContentItemUserEditType.UNKNOWN)
    val type: StateFlow<ContentItemUserEditType> = _type

    private val _userComment = MutableStateFlow<String?>(null)
    val userComment: StateFlow<String?> = _userComment

    private val _modifiedText = MutableStateFlow<String?>(null)
    val modifiedText: StateFlow<String?> = _modifiedText

    private val _entity = MutableStateFlow<ContentItemEntity?>(null)
    val entity: StateFlow<ContentItemEntity?> = _entity

    private val _existingEdits = MutableStateFlow<List<ContentEditEntity>>(listOf())
    val existingEdits: StateFlow<List<ContentEditEntity>> = _existingEdits

    /**
     * Only overrideExistingEdits changes this, and only to true; nothing resets it.
     */
    private val _overrideExistingEdits = MutableStateFlow(false)
    val overrideExistingEdits: StateFlow<Boolean> = _overrideExistingEdits

    init {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // The DAO is chosen by item type; if it returns no row, entity stays null and the
                // block below is skipped.
                _entity.value = contentDatabase.getDaoForType(contentItemType).get(contentItemId)
                _existingEdits.value = contentDatabase.contentEdit().getAllForContentItem(contentItemId)

                _entity.value?.let {
                    when (contentItemType) {
                        // The lookup is keyed by the entity's version and type, so the page text
                        // matches the version the edit will reference.
                        ContentItemType.MARKDOWN_PAGE -> localContentCache.getDataDto<MarkdownPageDataContentDto>(
                                id = contentItemId,
                                version = it.contentItemVersion,
                                type = it.type
                        )?.let { dto -> _pageDto = dto }
                        ContentItemType.REVIEW -> _type.value = ContentItemUserEditType.OTHER
                        else -> {}
                    }
                }
            }
            // Runs after withContext returns, back on the scope's own dispatcher.
            _loading.value = false
        }
    }

    fun setType(type: ContentItemUserEditType) {
        _type.value = type

        // Choosing TYPO seeds the editor with the whole page markdown and replaces any text
        // already entered; other types leave modifiedText unchanged.
        if (type == ContentItemUserEditType.TYPO) {
            _modifiedText.value = _pageDto?.markdownContent
        }
    }

    fun updateUserComment(value: String) {
        _userComment.value = value
    }

    fun updateText(value: String) {
        _modifiedText.value = value
    }

    fun submit() {
        viewModelScope.launch {
            val saveEntity = entity.value
            // If the entity never loaded or pathId is null, nothing is saved, yet submitted still
            // becomes true below.
            if (saveEntity != null && pathId != null) {
                withContext(Dispatchers.IO) {
                    // Each call makes a new random editId with no resolved version and takes the
                    // time from the injected clock; the account lookup throws if it returns null.
                    contentDatabase.contentEdit().insertIfNotPresent(
                            ContentEditEntity(
                                    editId = UUID.randomUUID(),
                                    userId = accountDatabase.accountDao().getAccount()!!.userId,
                                    type = type.value,
                                    status = ContentItemUserEditStatus.OPEN,
                                    pathId = pathId,
                                    contentItemId = contentItemId,
                                    contentItemVersion = saveEntity.contentItemVersion,
                                    resolvedContentItemVersion = null,
                                    reported = clock.instant(),
                                    userComment = userComment.value,
                                    modifiedText = modifiedText.value,
                            )
                    )
                }
            }
            // Set only after the write finishes, so observers see submitted after the record is
            // stored.
            _submitted.value = true
        }
    }

    fun overrideExistingEdits() {
        _overrideExistingEdits.value = true
    }

    @AssistedFactory
    interface SuggestEditViewModelFactory {
        fun create(
                @Assisted("contentItemId") contentItemId: UUID,
                contentItemType: ContentItemType,
                @Assisted("pathId") pathId: UUID?
        ): SuggestEditViewModel
    }
}
