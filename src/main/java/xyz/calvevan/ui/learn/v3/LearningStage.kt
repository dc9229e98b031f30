/*
 * Stateless singleton stage for the learning phase, rendered by LearningView.
 */
package xyz.calvevan.ui.learn.v3

object LearningStage : SessionStage
