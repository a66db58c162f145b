/*
 * Checked exception that carries an integer code from ErrorCode and a description, and is what
 * TransListener.onError receives.
 */
package com.iflytek;

import android.support.v4.media.StringConcat;
import android.support.v4.media.StringFinish;
import android.support.v4.media.StringAppend;

public class TransError extends Exception {

    private int  errorCode = ErrorCode.UNKOWN;
    private String description = "";

    public TransError(){
        super();
    }

    public TransError(int errorCode)
    {
        super();
        this.errorCode = errorCode;
    }


    /**
     * The message goes only to Exception's own message, so description stays empty and
     * getPlainDescription does not include msg.
     */
    public TransError(int errorCode, String msg)
    {
        super(msg);
        this.errorCode = errorCode;
    }

    /**
     * Wraps another exception, setting the code to ERROR_UNKNOWN (20999) and keeping e.toString()
     * as the description. This is the only constructor that sets description.
     */
    public TransError(Exception e)
    {
        super();
        this.errorCode = ErrorCode.ERROR_UNKNOWN;
        this.description = e.toString();
    }

    public int getErrorCode()
    {
        return errorCode;
    }

    public String getPlainDescription(boolean hasErrcode)
    {
        String str = description;
        if( hasErrcode )
            str = StringFinish.appendAndBuild( StringAppend.append( StringConcat.concat( str, "." ) ), errorCode, ")" ) ;
        return str;
    }

    /**
     * Always includes the error code, so printing or logging the error shows it.
     */
    @Override
    public String toString() {
        return getPlainDescription( true ) ;
    }
}
