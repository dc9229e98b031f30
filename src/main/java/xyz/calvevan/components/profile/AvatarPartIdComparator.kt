/*
 * Compares avatar part entities by their id with compareValues, so sorting a list with it gives
 * ascending id order.
 */
package xyz.calvevan.components.profile

import java.util.Comparator
import kotlin.comparisons.compareValues
import xyz.calvevan.data.entity.account.AvatarPartEntity

/**
 * Orders avatar parts by their id.
 */
class AvatarPartIdComparator<T> : Comparator<AvatarPartEntity> {
    override fun compare(a: AvatarPartEntity, b: AvatarPartEntity): Int =
        compareValues(a.id, b.id)
}
