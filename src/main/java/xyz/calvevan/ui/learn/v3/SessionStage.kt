/*
 * Sealed marker for session stages, which SessionView3 branches on by type.
 */
package xyz.calvevan.ui.learn.v3

sealed interface SessionStage
