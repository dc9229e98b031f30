/*
 * Lists the panels that the content browser's bottom sheet can show.
 */
package xyz.calvevan.ui.browse

enum class BrowserSheetView {
    DEFAULT,
    SUGGEST_EDIT,
    FONT_SIZE,
    CONTENT_DEPTH,
}
