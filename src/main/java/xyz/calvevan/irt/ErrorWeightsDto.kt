package xyz.calvevan.irt

/**
 * Weights combined by TrueScore.calculateError; maxStd scales the ability std term.
 */
data class ErrorWeightsDto(
    val coverage: Float,
    val std: Float,
    val consistency: Float,
    val maxStd: Float
)
