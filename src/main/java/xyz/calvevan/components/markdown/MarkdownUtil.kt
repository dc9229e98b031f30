package xyz.calvevan.components.markdown

import org.commonmark.node.Node
import org.commonmark.parser.Parser
import xyz.calvevan.compose.ui.markdown.CalvevanImageAttributeExtension

object MarkdownUtil {
    /**
     * Built once and shared. It adds `==highlight==` parsing and image attributes on top of
     * standard CommonMark.
     */
    private val parser: Parser = Parser
        .builder()
        .extensions(listOf(HighlightExtension(), CalvevanImageAttributeExtension()))
        .build()

    /**
     * Returns the top-level blocks of the document in order. Empty input gives an empty list.
     */
    fun rootNodeContent(markdown: String): List<Node> {
        return childrenOf(parser.parse(markdown))
    }

    fun childrenOf(node: Node): List<Node> {
        val children = mutableListOf<Node>()

        var currentChild = node.firstChild

        while (currentChild != null) {
            children.add(currentChild)
            currentChild = currentChild.next
        }

        return children
    }
}
