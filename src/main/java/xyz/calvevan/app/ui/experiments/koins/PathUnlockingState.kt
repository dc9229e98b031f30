/*
 * Tracks an unlock from LOCKED through UNLOCKING to UNLOCKED, the order unlockTile sets.
 */
package xyz.calvevan.app.ui.experiments.koins

enum class PathUnlockingState {
    LOCKED,
    UNLOCKING,
    UNLOCKED,
}
