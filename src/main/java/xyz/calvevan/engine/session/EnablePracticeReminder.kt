/*
 * A session-complete singleton that carries no fields and is matched only by its type.
 */
package xyz.calvevan.engine.session

object EnablePracticeReminder : SessionCompleteItem
