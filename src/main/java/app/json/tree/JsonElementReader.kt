/*
 * Chooses how to read the next element from the lexer's peeked token: readValue(true) for
 * TC_STRING, readValue(false) for TC_OTHER, readArray, readObject, or a lexer failure for any
 * other token.
 */
package app.json.tree

import kotlinx.serialization.json.JsonElement

public class JsonElementReader(private val source: JsonTreeReader) {
    public suspend operator fun DeepRecursiveScope<Unit, JsonElement>.invoke(unit: Unit): JsonElement = when (source.lexer.peekNextToken()) {
        TC_STRING -> source.readValue(true)
        TC_OTHER -> source.readValue(false)
        TC_BEGIN_LIST -> source.readArray()
        TC_BEGIN_OBJ -> with(source) { readObject() }
        else -> source.lexer.fail("Can't begin reading element, unexpected token")
    }

}
