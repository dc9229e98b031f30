/*
 * Defines the node that wraps text highlighted with double equals signs; both delimiter getters
 * report the same two-character string.
 */
package xyz.calvevan.components.markdown

import org.commonmark.node.CustomNode
import org.commonmark.node.Delimited

/**
 * Inline content emphasized (surrounded by `==`)
 */
internal class Highlight : CustomNode(), Delimited {
    override fun getOpeningDelimiter(): String {
        return "=="
    }

    override fun getClosingDelimiter(): String {
        return "=="
    }
}
