/*
 * Holds the posterior ability mean and standard deviation returned by
 * `AbilityDistributionUpdater.update`.
 */
package xyz.calvevan.irt

data class IrtAbilityDistributionDto(val mean: Float, val std: Float)
