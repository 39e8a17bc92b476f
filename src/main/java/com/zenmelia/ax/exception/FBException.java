/*
 * Unchecked application exception whose constructors log at verbose level under the FBException
 * tag as the exception is built. The no-argument constructor logs nothing.
 */
package com.zenmelia.ax.exception;

import android.util.Log;

public class FBException extends RuntimeException {

    private static final long serialVersionUID = 1L;
    
    private static final String TAG = "FBException";
    
    private static final String TYPE = "";
    
    public FBException() {
        
    }
    
    public FBException(String message) {
        super(message);        
        Log.v(TAG, message);
    }
    
    public FBException(Exception exception) {
        super(exception);
        // Log.v rejects a null message, and many exceptions carry none
        Log.v(TAG, String.valueOf(exception.getMessage()));
    }
    
    /**
     * Logs only the given message, not the message of the wrapped exception.
     */
    public FBException(String message, Exception exception) {
        super(message, exception);
        Log.v(TAG, message);
    }
}
