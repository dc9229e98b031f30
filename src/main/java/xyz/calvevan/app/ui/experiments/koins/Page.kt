/*
 * Declares two page values, WELCOME and COLLECT, as enum constants.
 */
package xyz.calvevan.app.ui.experiments.koins

enum class Page {
    WELCOME,
    COLLECT,
}
