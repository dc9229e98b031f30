/*
 * Positions the sheet swipes between; BottomSheet2State starts at CLOSED.
 */
package xyz.calvevan.ui.home

enum class BottomSheetValue {
    CLOSED, HALF, FULL
}
