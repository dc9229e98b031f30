/*
 * A commonmark inline node for ==-delimited text; both delimiters report "==".
 */
package xyz.calvevan.compose.ui.markdown

import org.commonmark.node.CustomNode
import org.commonmark.node.Delimited

class Highlight : CustomNode(), Delimited {
    override fun getOpeningDelimiter(): String {
        return "=="
    }

    override fun getClosingDelimiter(): String {
        return "=="
    }
}
