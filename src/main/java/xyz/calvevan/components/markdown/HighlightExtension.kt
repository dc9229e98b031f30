/*
 * Plugs the == delimiter processor into any commonmark parser built with this extension.
 */
package xyz.calvevan.components.markdown

import org.commonmark.parser.Parser

internal class HighlightExtension : Parser.ParserExtension {
    override fun extend(parserBuilder: Parser.Builder) {
        parserBuilder.customDelimiterProcessor(HighlightProcessor())
    }
}
