/*
 * Lists three ways of handling the back stack, with no behaviour attached to them here.
 */
package xyz.calvevan.components.util

enum class BackStackTreatment {
    NONE,
    REPLACE_CURRENT,
    ON_MAP
}
