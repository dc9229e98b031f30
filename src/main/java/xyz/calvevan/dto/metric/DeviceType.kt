/*
 * Pairs each device kind with a numeric id for lookup.
 */
package xyz.calvevan.dto.metric

import java.util.NoSuchElementException

enum class DeviceType(val id: Int) {
  ANDROID(1),
  IOS(2),
  DESKTOP(3);

  companion object {
    /**
     * Unknown ids throw instead of returning null.
     */
    fun fromId(id: Int) = values().find { it.id == id } ?: throw NoSuchElementException(
      "No such device type: $id"
    )
  }
}
