/*
 * Marker interface with no members, implemented by BitHexIndex.
 */
package xyz.calvevan.util.hex

interface HexIndex
