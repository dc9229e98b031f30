/*
 * Groups a user's aggregate activity figures into one immutable value: streak dates and length,
 * daily-challenge crowns and points, review counts split by new or due and correct or incorrect,
 * and learning time in milliseconds.
 */
package xyz.calvevan.dto2.activity

import java.time.LocalDate

/**
 * Both dates are nullable, so readers must handle either being absent.
 */
data class ActivityTotalsDto(
  val stampCount: Int,
  val latestStreakStartLocalDate: LocalDate?,
  val lastActivity: LocalDate?,
  val longestStreak: Int,
  val dailyChallengeGoldCrowns: Int,
  val dailyChallengeDiamondCrowns: Int,
  val dailyChallengePoints: Int,
  val dailyChallengeParticipations: Int,
  val orbCount: Int,
  val learningDurationMillis: Long,
  val newReviewCountCorrect: Int,
  val newReviewCountIncorrect: Int,
  val dueReviewCountCorrect: Int,
  val dueReviewCountIncorrect: Int,
  val pageCount: Int,
  val videoCount: Int
)
