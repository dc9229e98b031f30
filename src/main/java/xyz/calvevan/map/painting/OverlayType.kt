/*
 * Names the two overlay states, TICK and DISABLED.
 */
package xyz.calvevan.map.painting

enum class OverlayType {

    TICK, DISABLED;
}
