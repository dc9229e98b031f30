/*
 * Hooks HighlightProcessor into a commonmark parser so paired == runs become Highlight nodes.
 */
package xyz.calvevan.ui.content

import org.commonmark.parser.Parser

class HighlightExtension : Parser.ParserExtension {
  override fun extend(parserBuilder: Parser.Builder) {
    parserBuilder.customDelimiterProcessor(HighlightProcessor())
  }
}
