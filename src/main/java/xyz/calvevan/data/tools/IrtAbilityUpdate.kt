package xyz.calvevan.data.tools

import java.time.Instant
import xyz.calvevan.irt.IrtAbilityDistributionDto

/**
 * An ability estimate and the time up to which the answers behind it were counted.
 */
data class IrtAbilityUpdate(val distribution: IrtAbilityDistributionDto, val timestamp: Instant)
