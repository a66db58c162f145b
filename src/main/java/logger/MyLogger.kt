package logger

import android.util.Log
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.StringReader
import java.io.StringWriter
import java.util.concurrent.CopyOnWriteArrayList
import javax.xml.transform.OutputKeys
import javax.xml.transform.TransformerFactory
import javax.xml.transform.stream.StreamResult
import javax.xml.transform.stream.StreamSource

/**
 * The app's logger (LoggerUtils writes through it): each record goes to every listener in
 * printer.writeLogDataListeners, which CommApp fills with the console and the log file; with no
 * listener a record goes nowhere.
 */
object MyLogger {

    @JvmField
    val printer = MyLoggerPrinter()

    /**
     * The printer, with tag for its next record only.
     */
    fun t(tag: String?): MyLoggerPrinter = printer.t(tag)

    fun i(message: String) {
        printer.log(Log.INFO, null, message)
    }
}

/**
 * Receives every record: its Log priority, its tag (null when the record has none) and the text.
 */
fun interface WriteLogDataListener {
    fun writeLogData(priority: Int, tag: String?, message: String)
}

class MyLoggerPrinter {

    val writeLogDataListeners: MutableList<WriteLogDataListener> = CopyOnWriteArrayList()

    private val localTag = ThreadLocal<String?>()

    fun t(tag: String?): MyLoggerPrinter {
        localTag.set(tag)
        return this
    }

    fun e(throwable: Throwable?, message: String) {
        log(Log.ERROR, throwable, message)
    }

    /**
     * A throwable's stack trace is appended to the message.
     */
    fun log(priority: Int, throwable: Throwable?, message: String) {
        val tag = localTag.get()
        localTag.remove()
        val text = if (throwable != null) "$message : ${Log.getStackTraceString(throwable)}" else message
        writeLogDataListeners.forEach { it.writeLogData(priority, tag, text) }
    }

    /**
     * Logs json indented at debug level, or an error when it is no JSON object or array.
     */
    fun json(json: String) {
        val text = json.trim()
        try {
            when {
                text.startsWith("{") -> log(Log.DEBUG, null, JSONObject(text).toString(2))
                text.startsWith("[") -> log(Log.DEBUG, null, JSONArray(text).toString(2))
                else -> log(Log.ERROR, null, "Invalid Json")
            }
        } catch (e: JSONException) {
            log(Log.ERROR, null, "Invalid Json")
        }
    }

    /**
     * Logs xml indented at debug level, or an error when it does not parse.
     */
    fun xml(xml: String) {
        try {
            val transformer = TransformerFactory.newInstance().newTransformer()
            transformer.setOutputProperty(OutputKeys.INDENT, "yes")
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2")
            val output = StringWriter()
            transformer.transform(StreamSource(StringReader(xml)), StreamResult(output))
            log(Log.DEBUG, null, output.toString())
        } catch (e: Exception) {
            log(Log.ERROR, null, "Invalid xml")
        }
    }
}
