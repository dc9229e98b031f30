package xyz.calvevan.dto2.content.meta

import com.fasterxml.jackson.annotation.JsonValue

/**
 * Jackson writes each entry as its integer id, not its name, so changing an id changes the
 * serialized form.
 */
enum class ContentItemRelationshipType (@JsonValue private val id: Int) {
    UNKNOWN(0),
    STRONG(1),
    WEAK(2);


    fun getId(): Int {
        return id
    }

    companion object {
        /** Falls back to UNKNOWN when no entry has the given id. */
        fun fromId(id: Int): ContentItemRelationshipType {
            return entries.find {
                it.getId() == id
            } ?: UNKNOWN
        }
    }
}
