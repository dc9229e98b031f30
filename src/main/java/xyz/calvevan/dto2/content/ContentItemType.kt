/*
 * Maps each content item kind to a JSON id and a path prefix. fromId reverses the id mapping and
 * returns UNKNOWN for any unlisted id, such as 99.
 */
package xyz.calvevan.dto2.content

import com.fasterxml.jackson.annotation.JsonValue

enum class ContentItemType(@JsonValue val id: Int, val pathPrefix: String) {
    UNKNOWN(0, "content_unknown"),
    MARKDOWN_PAGE(1, "content_markdown_page"),
    ORB(2, "content_orb"),
    SUMMARY_PAGE(3, "content_summary_page"),
    VIDEO(4, "content_video"),
    TEST_ITEM(5, "test_items"),
    /**
     * Shares the test_items prefix with TEST_ITEM, so pathPrefix alone cannot tell these two kinds
     * apart.
     */
    TEST_ITEM_ADVANCED(6, "test_items"),
    ROOT(7, "content_root"),
    PATHWAY(8, "content_pathway"),
    TILE(9, "content_tile"),
    INTRO_PAGE(10, "content_intro_page"),
    REVIEW(11, "content_review"),
    HOW_WHY(12, "content_reflection")
    ;

    companion object {
        fun fromId(id: Int) = ContentItemType.values().find {
            id == it.id
        } ?: UNKNOWN
    }
}
