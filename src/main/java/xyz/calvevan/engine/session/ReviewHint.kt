/*
 * Marker type with no members for hints attached to a review card.
 */
package xyz.calvevan.engine.session

interface ReviewHint
