/*
 * Lists the reasons a reported user can be flagged in ReportUserDto.
 */
package xyz.calvevan.dto.metric

enum class ReportedUserReason { HANDLE, AVATAR, OTHER }
