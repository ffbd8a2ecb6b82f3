package serialization

import model.Payload
import org.json.JSONObject

/** Encodes a payload as JSON. */
class Serializer {
    fun encode(payload: Payload): String = JSONObject(payload.fields).toString()

    companion object {
        val DEFAULT = Serializer()
    }
}
