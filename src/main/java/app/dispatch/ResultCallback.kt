/*
 * Adapts one object to many single-method callback interfaces: fourth chooses the behavior inside
 * each method, and target supplies the value that behavior needs. Player and metrics listeners are
 * notified through invoke, codec scoring runs through getScore, track rewriting through apply and
 * time-to-sample conversion through timeUsToTargetTime. Task results go through onSuccess,
 * onComplete and then. parseRuleFile reads a binary tensor file, renames its keys and builds a
 * Model, then for every spec either parses a local rule file or starts a download with a new
 * callback. Codes must match the target type, because every method casts target without checking.
 */
package app.dispatch

import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl
import androidx.credentials.playservices.HiddenActivity

import analytics.CallbackDispatch
import analytics.EventTime
import analytics.MetricsListener
import charset.TextEncoding
import codec.CodecInfo
import codec.CodecSupport
import codec.ScoreProvider
import com.chartboost.sdk.impl.w1_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.inmobi.media.d1_2
import com.inmobi.media.e1_2
import common.AudioAttributes
import common.MediaFormat
import common.MediaMetadata
import common.PlaybackError
import common.PlaybackParameters
import common.PlayerListener
import credentials.HiddenResultCallback
import credentials.ProviderResultCallback
import credentials.ProviderSuccessCallback
import download.DownloadCallback
import download.FileDownloadTask
import extractor.StreamInfo
import extractor.TimestampConverter
import functions.Transform
import legacycodec.LegacyCodecInfo
import legacycodec.LegacyCodecSupport
import legacycodec.LegacyScoreProvider
import legacycommon.LegacyMediaFormat
import legacyutil.Values
import messaging.BindRequest
import messaging.WakefulIntents
import model.Model
import model.ModelSpec
import model.ModelStore
import model.Tensor
import shield.CrashShield
import source.LoadData
import source.LoadEventInfo
import text.CueGroup
import util.ListenerEvent
import util.Texts

import io.bidmachine.media3.extractor.BinarySearchSeeker
import io.bidmachine.media3.extractor.FlacStreamMetadata
import io.bidmachine.media3.extractor.mp4.FragmentedMp4Extractor
import io.bidmachine.media3.extractor.mp4.Track

import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.concurrent.ScheduledFuture

import org.json.JSONObject

/**
 * Each method treats codes it has no branch for as its else case, so an unexpected code runs the
 * last branch with whatever target was given. For example, invoke with code 5 takes the LoadData
 * branch.
 */
class ResultCallback(
    val target: Any?,
    val fourth: Int
) : ListenerEvent, OnSuccessListener<Any?>, BinarySearchSeeker.SeekTimestampConverter,
    TimestampConverter, Transform, ScoreProvider, Continuation<Any?, Any?>, OnCompleteListener<Any?>,
    LegacyScoreProvider, DownloadCallback {

    /**
     * Keeps only loadData, under code 8, so invoke later copies its dataType into the listener's
     * ioErrorType. The event time, load info, error and canceled flag are dropped.
     */
    constructor(
        eventTime: EventTime?,
        loadEventInfo: LoadEventInfo?,
        loadData: LoadData?,
        error: IOException?,
        canceled: Boolean
    ) : this(loadData, 8)

    /**
     * The event time is discarded, and target and code are stored as with the primary constructor.
     */
    constructor(eventTime: EventTime?, target: Any?, fourth: Int) : this(target, fourth)

    /**
     * target must be the list of specs that need rules. Each stage yields null on failure:
     * CrashShield disabled for ModelStore, an unreadable file, a key mapped to null, or an
     * exception from the Model constructor. Any null ends the method without touching the specs.
     */
    override fun parseRuleFile(file: File) {
        val specs = target as ArrayList<ModelSpec>
        val keyRemapping = Model.keyMap
        val originalRules =
            if (CrashShield.isDisabled(ModelStore::class.java)) null else readRuleMap(file)
        val rules = if (originalRules == null) null else remapKeys(originalRules)
        val model = if (rules == null) null else try {
            Model(rules)
        } catch (e: Exception) {
            null
        }
        if (model == null) return
        for (spec in specs) {
            // The file name joins spec.useCase, an underscore, spec.version and "_rule" through
            // Texts.complete, and the file is resolved in ModelStore.directory().
            val fileName = Texts.complete(StringBuilder().append(spec.useCase).append('_'), spec.version, "_rule")
            val callback =
                CallbackDispatch(
                    8,
                    spec,
                    model
                )
            val ruleFile = File(ModelStore.directory(), fileName)
            val url: String? = spec.url
            // A spec without a url, or whose file already exists, is parsed at once. Otherwise a
            // FileDownloadTask is started for that path with the new callback, which carries the
            // spec and model under code 8.
            if (url == null || ruleFile.exists()) {
                callback.parseRuleFile(ruleFile)
            } else {
                FileDownloadTask(url, ruleFile, callback).execute()
            }
        }
    }

    // Layout: 4-byte little-endian JSON length, JSON of tensor shapes, then little-endian float data.
private fun readRuleMap(file: File): HashMap<String, Tensor>? {
    // The stream's available() count is used as the file length, and the whole file is read into
    // memory before parsing.
    return try {
            val fileInputStream: InputStream = FileInputStream(file)
            val objectSize = fileInputStream.available()
            val dataInputStream = DataInputStream(fileInputStream)
            val allBytes = ByteArray(objectSize)
            dataInputStream.readFully(allBytes)
            dataInputStream.close()
            if (objectSize >= 4) {
                var curPos = 0
                val jsonSizeByteBuffer = ByteBuffer.wrap(allBytes, curPos, 4)
                jsonSizeByteBuffer.order(ByteOrder.LITTLE_ENDIAN)
                curPos += 4
                val jsonSize = jsonSizeByteBuffer.int
                // The JSON block must fit inside the file. For example, with 48 bytes and a stored
                // length of 20, bytes 4 to 23 hold the JSON and the float data starts at 24.
                if (objectSize >= curPos + jsonSize) {
                    val json: String? = String(allBytes, curPos, jsonSize, TextEncoding.charset)
                    curPos += jsonSize
                    val jsonObject = JSONObject(json)
                    val objectKeys = jsonObject.names()
                    val objectKeySize = objectKeys.length()
                    // Keys are sorted, so tensor blocks are read in ascending key order. The float
                    // data must be stored in that order, whatever the key order inside the JSON.
                    val sortedKeys =
                        arrayOfNulls<String>(objectKeySize)
                    var i = 0
                    while (i < objectKeySize) {
                        sortedKeys[i] = objectKeys.getString(i)
                        i++
                    }
                    if (objectKeySize > 1) {
                        Arrays.sort(sortedKeys)
                    }
                    val tensors = HashMap<String, Tensor>()
                    i = 0
                    while (i < objectKeySize) {
                        val objectKey = sortedKeys[i]
                        ++i
                        if (objectKey == null) continue
                        val dims = jsonObject.getJSONArray(objectKey)
                        val dimsNumber = dims.length()
                        val parsedDims = IntArray(dimsNumber)
                        // dimsCount is the product of the dims: [2,3] gives 6 floats, or 24 bytes.
                        // An empty dims array gives 1, and a zero dim gives 0.
                        var dimsCount = 1
                        var d = 0
                        while (d < dimsNumber) {
                            val dim: Int = dims.getInt(d++)
                            parsedDims[d - 1] = dim
                            dimsCount *= dim
                        }
                        val numOfBytes = 4
                        val dataEnd = curPos + numOfBytes * dimsCount
                        // A block that runs past the end makes the whole result null, even if
                        // earlier tensors parsed. With data starting at 24, dims [2,3] need bytes
                        // up to 48 exactly.
                        if (dataEnd > objectSize) return null
                        val dataBuffer = ByteBuffer.wrap(allBytes, curPos, numOfBytes * dimsCount)
                        dataBuffer.order(ByteOrder.LITTLE_ENDIAN)
                        curPos = dataEnd
                        val tensor = Tensor(parsedDims)
                        val floatBuffer = dataBuffer.asFloatBuffer()
                        // Copies dimsCount floats from the buffer into tensor.data, starting at
                        // its index 0.
                        floatBuffer[tensor.data, 0, dimsCount]
                        tensors[objectKey] = tensor
                    }
                    return tensors
                }
            }
        // Files shorter than 4 bytes, or whose JSON length runs past the end, give null.
        null
    } catch (e: Exception) {
        null
    } catch (e: Throwable) {
        CrashShield.handle(ModelStore::class.java, e)
        null
    }
}

/**
 * Keys absent from the mapping keep their name, mapped keys take the new name, and a key mapped to
 * null voids the whole result. For example, mapping {a→b, c→null} turns {a, x} into {b, x}, but
 * turns {a, c} into null.
 */
private fun remapKeys(map: HashMap<String, Tensor>): HashMap<String, Tensor>? {
    val result = HashMap<String, Tensor>()
    val mappings: Map<String, String?>?
    mappings = if (CrashShield.isDisabled(Model::class.java)) null else {
        try {
            Model.keyMap
        } catch (t: Throwable) {
            CrashShield.handle(Model::class.java, t)
            null
        }
    }
    // With no mapping (Model disabled or throwing) the result is null.
    if (mappings == null) return null
    for ((key, value) in map) {
        val mappedValue: String? = if (mappings.containsKey(key)) {
            mappings[key]
        } else {
            key
        }
        if (mappedValue == null) return null
        // If two source keys map to the same name, the one visited later wins, and HashMap
        // iteration order is unspecified.
        result[mappedValue] = value
    }
    return result
}

    /**
     * t is the listener and target the new value. Codes 0 to 4 notify a PlayerListener, and the
     * remaining codes update a MetricsListener.
     */
    override fun invoke(t: Any?) {
        when (fourth) {
            0 -> {
                val h = t as PlayerListener
                h.onParametersChanged(target as PlaybackParameters)
            }
            1 -> {
                val h = t as PlayerListener
                h.onAttributesChanged(target as AudioAttributes)
            }
            2 -> {
                val h = t as PlayerListener
                h.onCuesChanged(target as CueGroup)
            }
            3 -> {
                val h = t as PlayerListener
                // Code 3 reads the parameters from the player's playbackInfo at the moment of the
                // call, rather than from a stored value.
                val player = target as PlayerImpl
                h.onParametersChanged(player.playbackInfo.playbackParameters)
            }
            4 -> {
                val h = t as PlayerListener
                val metadata = target as MediaMetadata
                h.onMetadataChanged(metadata)
            }
            6 -> {
                val h = t as MetricsListener
                val counters = target as DecoderCounters
                // The counts are added, so each call adds the decoder's dropped and rendered
                // buffer counts into the listener's running totals.
                h.droppedFrames += counters.droppedBuffers
                h.playedFrames += counters.renderedBuffers
            }
            7 -> {
                val h = t as MetricsListener
                h.pendingPlayerError = target as PlaybackError
            }
            else -> {
                val h = t as MetricsListener
                // Reached by code 8 from the five-argument constructor, and by any code without
                // its own branch.
                h.ioErrorType = (target as LoadData).dataType
            }
        }

    }

    /**
     * Returns 1 for a usable decoder and 0 otherwise. The codec's mime type must equal either the
     * format's sample mime type or the alternative mime type for it, and the codec must report the
     * format as supported with the second argument false. Code 15 uses the current codec types and
     * any other code the legacy ones.
     */
    override fun getScore(t: Any?): Int {
        when (fourth) {
            15 -> {
                val info = t as CodecInfo
                val format = target as MediaFormat
                val name = format.sampleMimeType
                val codecName = info.mimeType

                // Checks whether this decoder supports the format.
                val isCodecSupported = codecName == name || codecName == CodecSupport.alternativeMimeType(format)
                return if (isCodecSupported && info.isFormatSupported(
                        format,
                        false
                    )
                ) 1 else 0
            }
            else -> {
                val info = t as LegacyCodecInfo
                val format = target as LegacyMediaFormat
                val name = format.sampleMimeType

                val codecName = info.mimeType

                // Checks whether this decoder supports the format.
                val isCodecSupported = codecName == name || codecName == LegacyCodecSupport.alternativeMimeType(
                    format
                )
                return if (isCodecSupported && info.isFormatSupported(
                        format,
                        false
                    )
                ) 1 else 0
            }
        }
    }

    /**
     * Code 14 rewrites the track through the extractor held in target.
     */
    override fun apply(t: Any?): Any? {
        when (fourth) {
            14 -> {
                return (target as FragmentedMp4Extractor).modifyTrack(
                    t as Track
                )
            }
            else -> {
                // Passes the value through unchanged.
                return t
            }
        }
    }

    /**
     * Code 11 asks the FLAC metadata for the sample number. Any other code turns microseconds into
     * a sample index as t × sampleRate / 1,000,000, clamped to the range 0 to totalSamples − 1.
     */
    override fun timeUsToTargetTime(t: Long): Long {
        when (fourth) {
            11 -> {
                return (target as FlacStreamMetadata).getSampleNumber(t)
            }
            else -> {
                val streamInfo = target as StreamInfo
                // Multiplying before dividing keeps precision: 1,500 µs at 44,100 Hz gives 66,
                // where dividing first would give 0. 2,000,000 µs gives 88,200, which is clamped
                // to 49,999 if totalSamples is 50,000.
                return Values.constrain(t * streamInfo.sampleRate / 1000000L, 0L, streamInfo.totalSamples - 1L)
            }
        }
    }

    /**
     * Each code routes the successful result to a helper that receives target as its first
     * argument.
     */
    override fun onSuccess(result: Any?) {
        when (fourth) {
            10 -> {
                w1_2.a(
                    this.target as SuccessReceiver,
                    result
                )
            }
            13 -> {
                e1_2.a(
                    this.target as d1_2,
                    result
                )
            }
            26 -> {
                CredentialProviderPlayServicesImpl.`$r8$lambda$KkkjfkO_ppPgKkxx_IfBnKmqAeg`(
                    this.target as ProviderSuccessCallback,
                    result
                )
            }
            27 -> {
                CredentialProviderPlayServicesImpl.`$r8$lambda$wBiSTxUbOhG0ep8ucfM6ivfiSz8`(
                    this.target as ProviderResultCallback,
                    result
                )
            }
            28 -> {
                HiddenActivity.d
                (this.target as HiddenResultCallback).invoke(result)
            }
            else -> {
                HiddenActivity.d
                (this.target as HiddenResultCallback).invoke(result)
            }
        }

    }

    /**
     * The task itself is not inspected, so completion of any kind, success or failure, triggers
     * the action.
     */
    override fun onComplete(task: Task<Any?>) {
        when (fourth) {
            17 -> {
                WakefulIntents.complete(this.target as Intent)
            }
            18 -> {
                val request = this.target as BindRequest
                // trySetResult leaves an already completed task unchanged instead of throwing.
                request.completion.trySetResult(null)
            }
            else -> {
                val future = this.target as ScheduledFuture<*>
                // cancel(false) stops the future if it has not started yet, but does not interrupt
                // it once it is running.
                future.cancel(false)
            }
        }

    }


    /**
     * Turns a response Bundle into a string. getResult rethrows an IOException failure directly,
     * and a null bundle means SERVICE_NOT_AVAILABLE. Keys are checked in the order
     * registration_id, unregistered, error, so a bundle with both registration_id and error still
     * succeeds.
     */
    @Throws(IOException::class)
    override fun then(task: Task<Any?>): Any? {
        val result: Bundle? = task.getResult(IOException::class.java) as Bundle?
        if(result == null){
            throw  IOException("SERVICE_NOT_AVAILABLE")
        }
        val registrationId = result.getString("registration_id")
        registrationId?.let { return it }

        val unregistered = result.getString("unregistered")
        unregistered?.let { return it }

        val error = result.getString("error")
        // An error of "RST" becomes INSTANCE_ID_RESET, and any other error string becomes the
        // exception message. A bundle with none of the three keys is logged with a stack trace
        // before the method fails.
        return if ("RST" == error) {
            throw  IOException("INSTANCE_ID_RESET")
        } else if (error != null) {
            throw IOException(error)
        } else {
            Log.w("FirebaseMessaging", "Unexpected response: ".plus(result.toString()), Throwable())
            throw IOException("SERVICE_NOT_AVAILABLE")
        }
    }


}
