/*
 * Positions a sheet can rest in, ordered from closed to full.
 */
package xyz.calvevan.components.sheets

enum class BottomSheetValue {
    CLOSED,
    HALF,
    FULL,
}
