/*
 * Lets kotlinx.serialization read and write java.util.UUID values as plain strings in the standard
 * hyphenated form, using UUID.toString and UUID.fromString.
 */
package xyz.calvevan.serialization.kotlin

import java.util.UUID
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object KUUIDSerializer : KSerializer<UUID> {
    /**
     * Declared as a STRING primitive, so formats write a UUID as a single text value, not a nested
     * object.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("UUID", PrimitiveKind.STRING)

    /**
     * A string that is not a valid UUID makes UUID.fromString throw IllegalArgumentException;
     * there is no fallback value.
     */
    override fun deserialize(decoder: Decoder): UUID =
        UUID.fromString(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: UUID) =
        encoder.encodeString(value.toString())
}
