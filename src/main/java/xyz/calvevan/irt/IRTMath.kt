/*
 * Numerical helpers for a two-parameter logistic model: item probability, the joint likelihood of
 * 0/1 answers, a normal prior density, and a trapezoid integrator. The integrator uses a fixed
 * grid over theta in [-4, 4], and callers use it to integrate likelihood times prior.
 */
package xyz.calvevan.irt

import kotlin.math.PI
import kotlin.math.exp
import kotlin.math.pow
import kotlin.math.sqrt

object IRTMath {

    private const val INTEGRATION_STEPS = 80
    private const val INTEGRATION_RANGE_START = -4.0f
    private const val INTEGRATION_RANGE_END = 4.0f

    // Trapezoidal rule over INTEGRATION_STEPS intervals
    fun integrate(
        fx: (theta: Float) -> Float,
        rangeStart: Float = INTEGRATION_RANGE_START,
        rangeEnd: Float = INTEGRATION_RANGE_END,
    ): Float {

        // With the defaults, 8 / 80 gives a spacing of 0.1, so `fx` is evaluated at 81 points.
        val intervalSize = (rangeEnd - rangeStart) / INTEGRATION_STEPS
        val f = 0.5f * (fx(rangeStart) + fx(rangeEnd))
        var s = 0f

        for (i in 1 until INTEGRATION_STEPS) {
            s += fx(rangeStart + i * intervalSize)
        }
        val result = (f + s) * intervalSize
        return result
    }


    fun likelihood(theta: Float, responses: List<IrtResponseDto>): Float {

        // Responses with a null `correct` are skipped. An empty or all-null list leaves the
        // likelihood at 1.
        val validResponses = responses.filter { it.correct != null }

        var likelihood = 1.0f
        for (response in validResponses) {
            if (response.thresholds != null) {
                throw RuntimeException("Thresholds not implemented yet")
            }
            val pf = calculateProbability(theta, response.discrimination, response.difficulty)
            // `correct` acts as 0 or 1, so each factor is `pf` for a right answer and 1 - `pf` for
            // a wrong one.
            likelihood *= pf.pow(response.correct!!.toFloat()) * (1 - pf).pow(1f - response.correct)
        }
        return likelihood
    }

    fun calculateProbability(theta: Float, discrimination: Float, difficulty: Float): Float {
        // Example: discrimination 1, theta 0 and difficulty 0 give power 0 and probability 0.5.
        val power = (discrimination * (theta - difficulty)).coerceIn(-700f, 700f)
        return (1 / (1 + exp(-power)))
    }

    // Normal distribution density
    fun prior(
        theta: Float,
        ability: Float,
        sd: Float
    ): Float {
        val f = exp(-(theta - ability).toDouble().pow(2).toFloat() / (2 * sd.toDouble().pow(2).toFloat()))
        val distribution = (1 / (sqrt(2 * PI) * sd) * f)
        return distribution.toFloat()
    }

}
