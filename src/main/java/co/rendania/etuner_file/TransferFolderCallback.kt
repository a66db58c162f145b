package co.rendania.etuner_file

import java.io.File

/** Asked before the file-transfer service creates or deletes a file in a folder; false refuses. */
interface TransferFolderCallback {
    fun onCreateFile(file: File?): Boolean

    fun onDeleteFile(file: File?): Boolean
}
