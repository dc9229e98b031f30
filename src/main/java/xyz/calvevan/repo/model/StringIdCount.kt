/*
 * Pairs a string id with an integer count and compares by value.
 */
package xyz.calvevan.repo.model

data class StringIdCount(val id: String, val count: Int)
