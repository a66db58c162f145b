package co.rendania.etuner_file

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.koushikdutta.async.AsyncServer
import com.koushikdutta.async.http.server.AsyncHttpServer
import com.koushikdutta.async.http.server.AsyncHttpServerRequest
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/**
 * The test build's local file-transfer server: while it runs, a computer on the same network reads
 * the offered folders (GET /folders: each folder's id, description and files, newest first),
 * downloads a file (GET /download?folder=id&name=file) and deletes one (POST /delete?folder=id&name=file,
 * if the folder's callback allows it).
 */
class WebService : Service() {

    companion object {
        private const val EXTRA_PORT = "port"

        /** The folders offered, set before the service starts. */
        var transferFolderList = ArrayList<TransferFolder>()

        fun start(context: Context, port: Int) {
            context.startService(Intent(context, WebService::class.java).putExtra(EXTRA_PORT, port))
        }

        fun stop(context: Context) {
            context.stopService(Intent(context, WebService::class.java))
        }
    }

    private var server: AsyncHttpServer? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (server == null) {
            server = AsyncHttpServer().apply {
                get("/folders") { _, response -> response.send(folders()) }
                get("/download") { request, response ->
                    val file = fileOf(request)
                    if (file?.isFile == true) response.sendFile(file) else response.code(404).end()
                }
                post("/delete") { request, response ->
                    val file = fileOf(request)
                    val folder = folderOf(request)
                    val deleted = file?.isFile == true && folder?.callback?.onDeleteFile(file) == true
                    response.code(if (deleted) 200 else 404).end()
                }
                listen(AsyncServer.getDefault(), intent?.getIntExtra(EXTRA_PORT, 8888) ?: 8888)
            }
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        server?.stop()
        server = null
        super.onDestroy()
    }

    private fun folders() = JSONArray().apply {
        transferFolderList.forEach { folder ->
            val files = JSONArray()
            folder.folder?.listFiles()?.filter { it.isFile }?.sortedByDescending { it.lastModified() }?.forEach {
                files.put(JSONObject().put("name", it.name).put("size", it.length()).put("lastModified", it.lastModified()))
            }
            put(JSONObject().put("id", folder.id).put("describe", folder.describe).put("files", files))
        }
    }

    private fun folderOf(request: AsyncHttpServerRequest): TransferFolder? {
        val id = request.query.getString("folder")?.toIntOrNull() ?: return null
        return transferFolderList.firstOrNull { it.id == id }
    }

    /** The named file directly in the requested folder; a name that leaves the folder gives null. */
    private fun fileOf(request: AsyncHttpServerRequest): File? {
        val dir = folderOf(request)?.folder ?: return null
        val name = request.query.getString("name") ?: return null
        return File(dir, name).takeIf { it.parentFile?.canonicalPath == dir.canonicalPath }
    }
}
