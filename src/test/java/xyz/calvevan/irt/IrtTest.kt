/*
 * Checks the item-response code. AbilityDistributionUpdater turns a prior mean and std plus a list
 * of responses into a posterior mean and std. TrueScore gives an expected score and its error.
 * Distributions are compared within 1e-3 and scores within 1e-6.
 */
package xyz.calvevan.irt

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** Expected values: the same trapezoidal integration over [-4, 4] worked out apart in double precision. */
class IrtTest {
    /**
     * The tolerance of 1e-3 allows for the numeric integration behind the posterior.
     */
    private fun assertDistribution(mean: Float, std: Float, actual: IrtAbilityDistributionDto) {
        assertEquals(mean, actual.mean, 1e-3f)
        assertEquals(std, actual.std, 1e-3f)
    }

    /**
     * Each case builds a new updater from its prior and passes the whole response list in one
     * update call.
     */
    @Test
    fun abilityPosteriorFromPriorAndResponses() {
        // No responses: the posterior is the prior.
        assertDistribution(0.5f, 0.8f, AbilityDistributionUpdater(0.5f, 0.8f).update(emptyList()))
        // One correct answer at difficulty 0 moves a standard-normal prior up and narrows it.
        assertDistribution(0.4130f, 0.9101f,
            AbilityDistributionUpdater(0f, 1f).update(listOf(IrtResponseDto(difficulty = 0f, discrimination = 1f, correct = 1))))
        // A wrong answer pulls it down; an unanswered item (correct == null) counts for nothing.
        assertDistribution(0.0319f, 0.7553f, AbilityDistributionUpdater(0.2f, 0.9f).update(listOf(
            IrtResponseDto(difficulty = 0f, discrimination = 1f, correct = 1),
            IrtResponseDto(difficulty = -0.3f, discrimination = 1.2f, correct = 0),
            IrtResponseDto(difficulty = 3f, discrimination = 2f, correct = null),
        )))
        // A response built through the form that takes a float array first must make likelihood
        // throw a RuntimeException.
        assertThrows(RuntimeException::class.java) {
            IRTMath.likelihood(0f, listOf(IrtResponseDto(floatArrayOf(0f), 0f, 1f, 1)))
        }
    }

    /**
     * calculate averages the item scores over the responses: (0.5 + 0) / 2 = 0.25.
     */
    @Test
    fun trueScoreAndItsError() {
        // At theta == difficulty the probability is 1/2; an overdue item scores 0.
        assertEquals(0.25f, TrueScore.calculate(1f, listOf(
            IrtResponseDto(difficulty = 1f, discrimination = 2f, correct = 1),
            IrtResponseDto(difficulty = -5f, discrimination = 2f, correct = 1, overdue = true),
        )), 1e-6f)
        // First score: (0.3 * (1 - 0.5) + 0.7 * 0.4) / 2; repeated: (0.4 * 0.5 + 0.2 * 0.4 + 0.4 * |0.6 - 0.5|) / 2.
        assertEquals(0.215f, TrueScore.calculateError(null, 0.5f, 0.5f, 0.4f), 1e-6f)
        // A non-null first argument, the earlier score, selects the repeated form: (0.2 + 0.08 +
        // 0.04) / 2 = 0.16.
        assertEquals(0.16f, TrueScore.calculateError(0.6f, 0.5f, 0.5f, 0.4f), 1e-6f)
    }
}
