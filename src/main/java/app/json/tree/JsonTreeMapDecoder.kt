/*
 * Decodes a JsonObject as a map by giving every key two positions. Even positions decode the key
 * itself, and odd positions decode the value stored under that key.
 */
package app.json.tree

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

internal class JsonTreeMapDecoder(
    json: Json,
    override val value: JsonObject
) : JsonTreeDecoder(json, value) {
    private val keys: List<String> = value.keys.toList()
    /**
     * An object with n keys yields 2n positions.
     */
    private val elementCount: Int = keys.size * 2
    private var index: Int = -1

    override fun currentObject(): JsonElement = value

    override fun elementName(descriptor: SerialDescriptor, index: Int): String {
        // Each pair of positions shares one key; position 3 maps to keys[1].
        return keys[index / 2]
    }

    // Even positions decode a map key, odd positions the value stored under it.
    override fun currentElement(tag: String): JsonElement =
        if (index % 2 == 0) JsonPrimitive(tag) else value.getValue(tag)

    override fun decodeElementIndex(descriptor: SerialDescriptor): Int {
        // With keys a and b, this returns 0, 1, 2, 3 and then DECODE_DONE. An empty object is done
        // at once, because -1 < -1 is false.
        return if (index < elementCount - 1) ++index else CompositeDecoder.DECODE_DONE
    }

    override fun endStructure(descriptor: SerialDescriptor) {
    }
}
