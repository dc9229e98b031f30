package xyz.calvevan.compose.ui.markdown

import org.commonmark.parser.Parser

/**
 * Parser extension that reads attributes placed directly after an image.
 *
 * A supported "link" attribute is attached to the image as [CalvevanImageAttributes].
 */
class CalvevanImageAttributeExtension : Parser.ParserExtension {

    /**
     * Registers the brace handler with the CommonMark parser so a "{...}" run directly after an
     * image can be read as attributes.
     */
    override fun extend(parserBuilder: Parser.Builder) {
        parserBuilder.customDelimiterProcessor(CalvevanImageAttributeProcessor())
    }
}
