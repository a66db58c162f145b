/*
 * Connect result callback whose resolve only stringifies the entity and whose reject overloads do
 * nothing.
 */
package co.rendania.btkit.sample

class BleScanOnConnect : bluetooth.BluetoothService.ResultCallback{
    override fun resolve(entity: Any){
        entity.toString()
    }
    override fun reject(error: Throwable){
    }
    override fun reject(code: String, msg: String){
    }
}
