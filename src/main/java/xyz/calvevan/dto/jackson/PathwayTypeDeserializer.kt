/*
 * Jackson deserializer that turns a JSON string into a PathwayType by matching the enum constant's
 * name.
 */
package xyz.calvevan.dto.jackson

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdDeserializer

import xyz.calvevan.dto.PathwayType

class PathwayTypeDeserializer : StdDeserializer<PathwayType>(PathwayType::class.java) {
    override fun deserialize(jsonParser: JsonParser, ctxt: DeserializationContext?): PathwayType {
        val name: String = jsonParser.readValueAs(String::class.java)
        // The match is exact and case-sensitive, so "standard" or any unknown name yields STANDARD
        // instead of an error.
        return PathwayType.values()
            .firstOrNull { it.name == name } ?: PathwayType.STANDARD
    }
}
