/*
 * A packed row of items with its top and bottom pixel offsets.
 */
package xyz.calvevan.components.knowledgeBank

data class KnowledgeBankItemRow(val items: List<KnowledgeBankItem>, val topPx: Float, val bottomPx: Float)
