/*
 * Pairs a pill's pixel width with its learnable-item count for row packing.
 */
package xyz.calvevan.components.knowledgeBank

data class Test(
    val width: Float,
    val learnableCount: Int
)
