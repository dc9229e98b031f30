package xyz.calvevan.compose.ui.markdown

import org.commonmark.node.CustomNode

/**
 * The attributes read from a "{name=value ...}" block after an image, attached to the image as a
 * child node by [CalvevanImageAttributeProcessor].
 */
class CalvevanImageAttributes(val attributes: Map<String, String>) : CustomNode()
