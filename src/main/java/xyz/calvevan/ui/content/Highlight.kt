package xyz.calvevan.ui.content

import org.commonmark.node.CustomNode
import org.commonmark.node.Delimited

/**
 * Special delimited node to denote highlighted text: ==highlighted stuff==
 */
class Highlight : CustomNode(), Delimited {
  /**
   * Both delimiters are "==", matching the two characters HighlightProcessor consumes.
   */
  override fun getOpeningDelimiter(): String = "=="
  override fun getClosingDelimiter(): String = "=="
}
