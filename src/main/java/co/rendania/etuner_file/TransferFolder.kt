package co.rendania.etuner_file

import java.io.File

/** A folder that the file-transfer service offers, under its id and description. */
class TransferFolder {
    var id = 0
    var folder: File? = null
    var describe = ""
    var callback: TransferFolderCallback? = null
}
