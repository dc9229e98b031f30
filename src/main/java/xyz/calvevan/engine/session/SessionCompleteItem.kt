/*
 * Empty marker interface; implementing it tags a class by type alone.
 */
package xyz.calvevan.engine.session

interface SessionCompleteItem
