package xyz.calvevan.compose.ui.markdown

import org.commonmark.node.Image
import org.commonmark.node.Node
import org.commonmark.node.Nodes
import org.commonmark.node.Text
import org.commonmark.parser.delimiter.DelimiterProcessor
import org.commonmark.parser.delimiter.DelimiterRun

/**
 * Find image attribute specifications.
 *
 * They are specified as:
 * {attr=value}
 *
 * and have to follow the image spec directly.
 */
class CalvevanImageAttributeProcessor : DelimiterProcessor {

    private val SUPPORTED_ATTRIBUTES = setOf("link")

    /**
     * Returns how many delimiter characters were consumed. Returning 0 leaves the braces and their
     * contents as ordinary text.
     */
    override fun process(openingRun: DelimiterRun, closingRun: DelimiterRun): Int {
        // Only single braces are handled, so "{{...}}" is left as text.
        if (openingRun.length() != 1) {
            // We only need to process one opening brace.
            return 0
        }

        val openingBrace = openingRun.opener
        // The node immediately before the opening brace must be the image itself. Any text or
        // space in between makes this not an attribute block.
        val previous = openingBrace.previous
        if (previous !is Image) {
            // We can only handle attributes on images.
            return 0
        }

        // Check that we can parse the attributes we need and only contain the attributes we know.
        val subNodes = mutableListOf<Node>()
        // Builds the raw attribute text from the text nodes between the braces. The nodes are kept
        // in a list so they can be removed once parsing succeeds.
        val attributesToTransfer = buildString {
            for (node in Nodes.between(openingBrace, closingRun.closer)) {
                // Returning from inside buildString exits process() itself, so nothing has been
                // unlinked yet and the markdown is left unchanged.
                when(node) {
                    is Text -> {
                        append(node.literal)
                        subNodes.add(node)
                    }
                    else -> {
                        // Anything other than plain text between the braces
                        // means this is not an attribute block.
                        return 0
                    }
                }
            }
        }

        val parsedAttributes = mutableMapOf<String, String>()
        // Each token must have the form name=value with a supported name. For example, "link=abc"
        // gives the entry link -> abc.
        for (attribute in attributesToTransfer.split("\\s+")) {
            val split = attribute.split("=")
            // Names are compared in lower case, but the map below stores the name exactly as
            // written.
            if (split.size <= 1 || split[0].lowercase() !in SUPPORTED_ATTRIBUTES) {
                // Stop parsing attributes if one of them is not supported or
                // malformed.
                return 0
            }
            // Only the text between the first and second "=" is kept as the value. For example,
            // "link=a=b" stores "a".
            parsedAttributes[split[0]] = split[1]
        }

        // Cleanup text nodes
        subNodes.forEach(Node::unlink)

        // An empty block "{}" still consumes its braces but attaches nothing to the image.
        if (parsedAttributes.isNotEmpty()) {
            previous.appendChild(CalvevanImageAttributes(parsedAttributes))
        }

        // One character is consumed from each side, matching the single-brace rule checked above.
        return 1
    }

    override fun getClosingCharacter(): Char = '}'

    override fun getOpeningCharacter(): Char = '{'

    /**
     * Attribute blocks are delimited by single braces.
     */
    override fun getMinLength(): Int = 1
}
