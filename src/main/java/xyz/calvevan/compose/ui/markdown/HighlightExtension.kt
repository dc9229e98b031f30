/*
 * Registers HighlightProcessor on a commonmark parser builder, turning == runs into Highlight
 * nodes.
 */
package xyz.calvevan.compose.ui.markdown

import org.commonmark.parser.Parser

class HighlightExtension : Parser.ParserExtension {
    override fun extend(parserBuilder: Parser.Builder) {
        parserBuilder.customDelimiterProcessor(HighlightProcessor())
    }
}
