/*
 * Reflection content data whose type defaults to HOW_WHY (id 12), so it matches its registered
 * subtype.
 */
package xyz.calvevan.dto2.content.data

import com.fasterxml.jackson.annotation.JsonInclude

import xyz.calvevan.dto2.content.ContentItemType

/**
 * Only question is required; NON_NULL leaves unset optional fields, including the deprecated ones,
 * out of the output.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class HowWhyDataContentDto(
        override val type: ContentItemType = ContentItemType.HOW_WHY,
        val question: String,
        val instruction: String? = null,
        @Deprecated(message = "Unused")
        val assistantId: String? = null,
        @Deprecated(message = "Unused")
        val modelAnswerGold: String? = null,
        @Deprecated(message = "Unused")
        val modelAnswerSilver: String? = null,
        @Deprecated(message = "Unused")
        val modelAnswerBronze: String? = null
) : DataContentItem
