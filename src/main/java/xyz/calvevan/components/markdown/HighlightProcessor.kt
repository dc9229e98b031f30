/*
 * Turns matched == runs into Highlight nodes during commonmark inline parsing. The parser calls
 * process with an opening and a closing run, and the return value tells it how many characters
 * each side used.
 */
package xyz.calvevan.components.markdown

import org.commonmark.node.Nodes
import org.commonmark.node.SourceSpans
import org.commonmark.parser.delimiter.DelimiterProcessor
import org.commonmark.parser.delimiter.DelimiterRun

internal class HighlightProcessor : DelimiterProcessor {
    override fun getOpeningCharacter(): Char {
        return '='
    }

    override fun getClosingCharacter(): Char {
        return '='
    }

    override fun getMinLength(): Int {
        return 2
    }

    override fun process(openingRun: DelimiterRun, closingRun: DelimiterRun): Int {
        // "open run" and "closing run" contain one or more delimiter nodes (==) that we will transform

        if (openingRun.length() < 2 || closingRun.length() < 2) {
            // Returning 0 tells the parser that this pair of runs produced no node.
            return 0
        }

        val opener = openingRun.opener
        val emphasis = Highlight()

        val source = SourceSpans()
        // The spans start with the two opener characters, so the node's source range covers its
        // delimiters as well as its content.
        source.addAllFrom(openingRun.getOpeners(2))

        // Wrap nodes between delimiters in emphasis.
        for (node in Nodes.between(opener, closingRun.closer)) {
            emphasis.appendChild(node)
            source.addAll(node.sourceSpans)
        }

        source.addAllFrom(closingRun.getClosers(2))
        emphasis.sourceSpans = source.sourceSpans
        opener.insertAfter(emphasis)

        // Each side uses exactly two characters, so a run such as === leaves one = behind for the
        // parser to handle.
        return 2
    }
}
