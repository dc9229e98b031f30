/*
 * Pairs a list of Test items with two Float widths as one row.
 */
package xyz.calvevan.components.knowledgeBank

data class BucketRow(val items: List<Test>, val totalWidth: Float, val bucketWidth: Float)
