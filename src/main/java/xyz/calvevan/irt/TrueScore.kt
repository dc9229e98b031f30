/*
 * Maps an ability to the expected share of correct answers across items. It also blends coverage,
 * ability spread and score change into one error figure.
 */
package xyz.calvevan.irt

import kotlin.math.abs

object TrueScore {

    fun calculate(theta: Float, responses: List<IrtResponseDto>): Float {
        var sum = 0f
        for (response in responses) {
            // Overdue items count as probability 0 but still count in the divisor.
            var probability = if (response.overdue) {
                0f
            } else {
                if (response.thresholds != null) {
                    throw RuntimeException("Thresholds not implemented yet")
                }
                IRTMath.calculateProbability(theta, response.discrimination, response.difficulty)
            }
            sum += probability
        }
        // An empty list gives 0 / 0, which is NaN.
        return sum / responses.size.toFloat()
    }


    fun calculateError(
        previousTrueScore: Float?,
        currentTrueScore: Float,
        coverage: Float,
        abilityStd: Float
    ): Float {

        val weights = if (previousTrueScore == null) INITIAL_WEIGHTS else REPEATED_WEIGHTS
        val coverageError = weights.coverage * (1 - coverage)
        val stdError = weights.std * abilityStd / weights.maxStd
        val consistencyError = weights.consistency * abs((previousTrueScore ?: 0f) - currentTrueScore)
        // Example with initial weights, coverage 0.5 and `abilityStd` 0.4: (0.15 + 0.28 + 0) / 2 =
        // 0.215.
        return (coverageError + stdError + consistencyError) / 2f
    }
}
