/*
 * Turns matched == delimiter runs into Highlight nodes that wrap the inline nodes between them.
 */
package xyz.calvevan.ui.content

import org.commonmark.node.Node
import org.commonmark.node.Nodes
import org.commonmark.node.SourceSpans
import org.commonmark.node.Text
import org.commonmark.parser.delimiter.DelimiterProcessor
import org.commonmark.parser.delimiter.DelimiterRun

class HighlightProcessor : DelimiterProcessor {
  override fun getOpeningCharacter(): Char = '='
  override fun getClosingCharacter(): Char = '='
  override fun getMinLength(): Int = 2

  override fun process(openingRun: DelimiterRun, closingRun: DelimiterRun): Int {
    // A run shorter than two cannot form a highlight, so returning 0 matches nothing.
    if (openingRun.length() < 2 || closingRun.length() < 2) {
      return 0
    }

    // Move every node between the `==` delimiters into a Highlight node
    val openerElement: Text = openingRun.opener
    val node: Node = Highlight()
    val sourceSpans = SourceSpans()
    // Spans from both delimiter runs and the inner nodes give the node's source range, including
    // the == markers.
    sourceSpans.addAllFrom(openingRun.getOpeners(2))
    for (n in Nodes.between(openerElement, closingRun.closer)) {
      node.appendChild(n)
      sourceSpans.addAll(n.sourceSpans)
    }
    sourceSpans.addAllFrom(closingRun.getClosers(2))
    node.sourceSpans = sourceSpans.sourceSpans
    openerElement.insertAfter(node)

    // Consumes two delimiter characters from each run, matching the two spans taken above.
    return 2
  }
}
