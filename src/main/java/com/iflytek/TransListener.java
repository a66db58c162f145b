/*
 * Callback that receives either a translation result string or a TransError.
 */
package com.iflytek;

public interface TransListener {

    public void onResult(String resultString);

    public void onError(TransError error);

}
