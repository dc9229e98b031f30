// Stand-in for org.maplibre.android.style.layers (Layer, PropertyValue, PropertyFactory, Property) of
// the MapLibre Android SDK (org.maplibre.gl:android-sdk), whose native renderer can't load here: only
// the members the program calls. A layer keeps the paint properties set on it; nothing is drawn.
package org.maplibre.android.style.layers

import org.maplibre.android.style.expressions.Expression

class Layer internal constructor(val id: String, internal val source: String) {
    /** The properties set on the layer, by name ("fill-color", "line-width", ...). */
    val properties = mutableMapOf<String, Any?>()

    fun setProperties(vararg properties: PropertyValue<*>) {
        properties.forEach { this.properties[it.name] = it.value }
    }
}

open class PropertyValue<T>(@JvmField val name: String, @JvmField val value: T) {
    override fun toString() = "$name: $value"
}

object PropertyFactory {
    @JvmStatic fun fillColor(expression: Expression) = PropertyValue("fill-color", expression)
    @JvmStatic fun lineColor(value: String) = PropertyValue("line-color", value)
    @JvmStatic fun lineColor(expression: Expression) = PropertyValue("line-color", expression)
    @JvmStatic fun lineWidth(expression: Expression) = PropertyValue("line-width", expression)
}

/** Values of the style specification's enumerated layout properties. */
object Property {
    const val ICON_ANCHOR_CENTER = "center"
    const val ICON_ANCHOR_RIGHT = "right"
    const val ICON_ANCHOR_BOTTOM = "bottom"
    const val TEXT_ANCHOR_LEFT = "left"
    const val TEXT_ANCHOR_TOP = "top"
}
