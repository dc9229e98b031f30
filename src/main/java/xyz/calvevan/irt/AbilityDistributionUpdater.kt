/*
 * Estimates the posterior mean and standard deviation of ability from a normal prior and a list of
 * responses, by integrating over theta. `update` integrates likelihood times prior with and
 * without a theta factor and divides them for the mean. It then integrates the squared distance
 * from that mean for the spread, so the mean must exist first.
 */
package xyz.calvevan.irt

import kotlin.math.pow
import kotlin.math.sqrt

class AbilityDistributionUpdater(private val priorMean: Float, private val priorStd: Float) {


    fun update(responses: List<IrtResponseDto>): IrtAbilityDistributionDto {

        val abilitySdNumerator =
            IRTMath.integrate(fx = { theta -> this.calculateAbilitySdNumerator(theta, responses) })
        val abilitySdDenominator =
            IRTMath.integrate(fx = { theta -> this.calculateAbilitySdDenominator(theta, responses) })
        // The first moment divided by the normalizing integral gives the mean. If no response has
        // a non-null `correct`, the likelihood is 1 and this reduces to the prior mean.
        val abilityMean = abilitySdNumerator / abilitySdDenominator

        val psdNumerator =
            IRTMath.integrate(fx = { theta -> this.calculatePsdNumerator(abilityMean, theta, responses) })
        // This is the posterior variance over the same normalizer, then a square root.
        val psd = sqrt(psdNumerator / abilitySdDenominator)

        return IrtAbilityDistributionDto(abilityMean, psd)
    }

    private fun calculateAbilitySdNumerator(theta: Float, responses: List<IrtResponseDto>): Float {
        return IRTMath.likelihood(theta, responses) * theta * IRTMath.prior(theta, priorMean, priorStd)
    }

    private fun calculateAbilitySdDenominator(theta: Float, responses: List<IrtResponseDto>): Float {
        return IRTMath.likelihood(theta, responses) * IRTMath.prior(theta, priorMean, priorStd)
    }

    private fun calculatePsdNumerator(
        estimatedTheta: Float,
        theta: Float,
        responses: List<IrtResponseDto>
    ): Float {
        return (theta - estimatedTheta).pow(2) * IRTMath.likelihood(theta, responses) * IRTMath.prior(
            theta,
            priorMean,
            priorStd
        )
    }



}
