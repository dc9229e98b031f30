/*
 * The sheet views a session screen can switch between, with DEFAULT listed first.
 */
package xyz.calvevan.ui.learn.v3

enum class SessionSheetView {
    DEFAULT,
    SUGGEST_EDIT,
    HINT,
    FONT_SIZE,
    CONTENT_DEPTH,
    SUSPEND
}
