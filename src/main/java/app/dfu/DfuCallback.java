/*
 * DfuListener reports DFU progress and a single final success or failure here.
 */
package app.dfu;

public interface DfuCallback {
    void onComplete(String deviceAddress);
    void onFail(String deviceAddress, String errorCode, String message);
    void onProgressChanged(String deviceAddress, int percent);
}
