/*
 * Immutable record of one user's answer for a howWhyId, with its graded count, five integer scores
 * and a Long epoch.
 */
package xyz.calvevan.dto2.irt

import java.util.UUID

data class IrtTrainingDataHowWhyDto(
    val howWhyId: UUID,
    val userId: UUID,
    val answer: String,
    val gradedCount: Int,
    val correctnessScore: Int,
    val factualScore: Int,
    val criticalThinkingScore: Int,
    val communicationScore: Int,
    val evidenceScore: Int,
    val epoch: Long,
)
