package xyz.calvevan.compose.ui.markdown

import org.commonmark.node.Node
import org.commonmark.parser.Parser

internal object MarkdownUtil {
    /**
     * One shared parser with highlight and image attribute extensions enabled.
     */
    private val parser = Parser
        .builder()
        .extensions(
            listOf(
                HighlightExtension(),
                CalvevanImageAttributeExtension()
            )
        )
        .build()

    fun rootNodeContent(markdown: String): List<Node> = childrenOf(parser.parse(markdown))

    /**
     * Returns direct children only, in document order; an empty node yields an empty list.
     */
    fun childrenOf(node: Node): List<Node> {
        val rootChildren = mutableListOf<Node>()
        var child = node.firstChild
        while (child != null) {
            rootChildren.add(child)
            child = child.next
        }
        return rootChildren
    }
}
