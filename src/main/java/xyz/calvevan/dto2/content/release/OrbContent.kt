/*
 * Marker subtype of ReleasedContentItem with no members of its own, implemented by
 * MarkdownPageDto.
 */
package xyz.calvevan.dto2.content.release

interface OrbContent : ReleasedContentItem
