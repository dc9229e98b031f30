/*
 * A singleton session-complete item with no data, so its type alone identifies it.
 */
package xyz.calvevan.engine.session

object EarnStreakFreezeCompleteItem : SessionCompleteItem
