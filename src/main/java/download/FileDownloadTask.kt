package download

import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

/** Downloads [url] into [file] off the calling thread, then hands the file to [callback]. */
class FileDownloadTask(val url: String, val file: File, val callback: DownloadCallback) {
    fun execute() {
        thread {
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                connection.inputStream.use { input -> file.outputStream().use { input.copyTo(it) } }
            } finally {
                connection.disconnect()
            }
            callback.parseRuleFile(file)
        }
    }
}
