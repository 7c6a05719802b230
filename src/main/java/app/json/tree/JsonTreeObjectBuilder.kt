/*
 * Builds a JsonObject while a map is encoded. It takes alternating key and value elements from
 * putElement and stores each value under the key that came before it.
 */
package app.json.tree

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonArraySerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectSerializer
import kotlinx.serialization.json.JsonPrimitive

internal class JsonTreeObjectBuilder(
    json: Json,
    consumer: (JsonElement) -> Unit,
    mode: Int
) : JsonElementCompositeBuilder(json, consumer, mode) {
    lateinit var tag: String

    // Whether the next element written is a map key rather than its value.
    var expectingKey = false

    override fun putElement(key: String, element: JsonElement) {
        if (expectingKey) {
            // Only a primitive can be a key, and its content becomes the tag. An object or array
            // key throws JsonMapInvalidKeyKind with that kind's descriptor.
            tag = when (element) {
                is JsonPrimitive -> element.content
                is JsonObject -> throw JsonMapInvalidKeyKind(JsonObjectSerializer.descriptor)
                is JsonArray -> throw JsonMapInvalidKeyKind(JsonArraySerializer.descriptor)
            }
            expectingKey = false
        } else {
            content[tag] = element
            // Flipping the flag in both branches makes key and value calls strictly alternate.
            expectingKey = true
        }
    }

    /**
     * Wraps the collected entries once every pair has been written.
     */
    override fun popObject(): JsonElement = JsonObject(content)
}
