/*
 * Holds one peripheral, service and characteristic identifier triple, which both stream classes
 * compare field by field.
 */
package it.evrevo;

public class DataStreamAttr {

    public String peripheralID;
    public String serviceUUID;
    public String characteristicUUID;

    public DataStreamAttr(String peripheralID, String serviceUUID, String characteristicUUID) {
        this.peripheralID = peripheralID;
        this.serviceUUID = serviceUUID;
        this.characteristicUUID = characteristicUUID;
    }
}
