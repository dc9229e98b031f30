/*
 * These are weight sets for `TrueScore.calculateError`: `INITIAL_WEIGHTS` without a previous
 * score, ignoring consistency, and `REPEATED_WEIGHTS` otherwise.
 */
package xyz.calvevan.irt

data class ErrorWeightsDto(
    val coverage: Float,
    val std: Float,
    val consistency: Float,
    val maxStd: Float
)

val INITIAL_WEIGHTS = ErrorWeightsDto(
    coverage = 0.30f,
    std = 0.70f,
    consistency = 0.00f,
    maxStd = 1.0f,
)
val REPEATED_WEIGHTS = ErrorWeightsDto(
    coverage = 0.4f,
    std = 0.2f,
    consistency = 0.4f,
    maxStd = 1.0f,
)
