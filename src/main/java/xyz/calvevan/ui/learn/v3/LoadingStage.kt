/*
 * Stateless singleton stage that SessionView3 matches as the loading case.
 */
package xyz.calvevan.ui.learn.v3

object LoadingStage : SessionStage
