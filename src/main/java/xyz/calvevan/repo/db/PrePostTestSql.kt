/*
 * Declares an empty private object, visible only within this file.
 */
package xyz.calvevan.repo.db

private object PrePostTestSql
