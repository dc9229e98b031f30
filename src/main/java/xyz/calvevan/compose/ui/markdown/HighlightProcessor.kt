/*
 * Turns matched runs of '=' into Highlight nodes during commonmark inline parsing. The parser
 * passes an opening and a closing run to process. The nodes between them are moved under a new
 * Highlight, which is placed after the opener. Two delimiter characters are then consumed from
 * each side.
 */
package xyz.calvevan.compose.ui.markdown

import org.commonmark.node.SourceSpans
import org.commonmark.parser.delimiter.DelimiterProcessor
import org.commonmark.parser.delimiter.DelimiterRun

class HighlightProcessor : DelimiterProcessor {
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
        // If either run is shorter than two, 0 is returned so that this pair does not match and
        // nothing is changed.
        if (openingRun.length() >= 2 && closingRun.length() >= 2) {
            val opener = openingRun.opener
            val highlight = Highlight()

            val sourceSpans = SourceSpans()
            // Spans are taken from only two characters of each run, matching the 2 returned below.
            sourceSpans.addAllFrom(openingRun.getOpeners(2))

            var node = opener.next
            while (node != null) {
                // stop if we found the closing node
                if (node === closingRun.closer) {
                    break
                }
                // otherwise, add the node as child
                // we have to remember the next node, because appendChild will change it
                val next = node.next
                highlight.appendChild(node)
                sourceSpans.addAll(node.sourceSpans)
                node = next
            }

            sourceSpans.addAllFrom(closingRun.getClosers(2))
            highlight.setSourceSpans(sourceSpans.sourceSpans)

            // Placed directly after the opener, so it sits where the moved nodes were.
            opener.insertAfter(highlight)
            return 2
        } else {
            return 0
        }
    }
}
