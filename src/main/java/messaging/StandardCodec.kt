package messaging

import org.json.JSONArray
import org.json.JSONObject
import java.nio.ByteBuffer

/**
 * JSON method codec: a call is {"method": ..., "args": ...}; a success answer is [result], an
 * error answer [code, message, details].
 */
class StandardCodec {
    fun decodeCall(message: ByteBuffer): MethodInvocation {
        val call = JSONObject(Charsets.UTF_8.decode(message).toString())
        return MethodInvocation(call.getString("method"), plain(call.opt("args")))
    }

    fun encodeSuccess(result: Any?) = encode(JSONArray().put(JSONObject.wrap(result)))

    fun encodeError(code: String, message: String?, details: Any?) =
        encode(JSONArray().put(code).put(JSONObject.wrap(message)).put(JSONObject.wrap(details)))

    private fun encode(answer: JSONArray): ByteBuffer = ByteBuffer.wrap(answer.toString().toByteArray())

    /** Turns JSON values into lists, maps and nulls. */
    private fun plain(o: Any?): Any? = when (o) {
        is JSONArray -> (0 until o.length()).mapTo(ArrayList()) { plain(o.get(it)) }
        is JSONObject -> o.keys().asSequence().associateWithTo(HashMap()) { plain(o.get(it)) }
        JSONObject.NULL -> null
        else -> o
    }

    companion object {
        @JvmField
        val INSTANCE = StandardCodec()
    }
}
