/* Stand-in for the Volley HTTP library (not served in the form this app imports): only the members the app calls. */
package com.android.volley.error;

import com.android.volley.NetworkResponse;

public class NoConnectionError extends NetworkError {
    public NoConnectionError(NetworkResponse response) {
        super(response);
    }

    public NoConnectionError(Throwable cause) {
        super(cause);
    }
}
