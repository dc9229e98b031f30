/*
 * Four stages of expanding and contracting, including the transitional pre-states.
 */
package xyz.calvevan.ui.common

enum class ExpandedState {
    PRE_EXPAND, EXPANDED, PRE_CONTRACT, CONTRACTED
}
