/*
 * Single-method interface, usable as a lambda, that maps a card's review stats and a grade to new
 * stats.
 */
package xyz.calvevan.util

import xyz.calvevan.repo.model.ReviewStatsEntity

fun interface CardLevelModifier {
  fun updated(card: ReviewStatsEntity, grade: Int): ReviewStatsEntity
}
