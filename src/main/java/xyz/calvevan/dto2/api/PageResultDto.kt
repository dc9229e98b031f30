/*
 * Pairs one page of generic items with a nullable UUID page token.
 */
package xyz.calvevan.dto2.api

import java.util.UUID

data class PageResultDto<T>(val items: List<T>, val nextPageToken: UUID?)
