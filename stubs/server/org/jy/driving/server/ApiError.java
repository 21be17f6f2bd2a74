package org.jy.driving.server;

/**
 * Part of the stand-in for the app's backend: thrown by a handler to answer {status, msg} with a non-zero status
 * (1000 = session gone, other values = a business error whose msg the app shows).
 */
public class ApiError extends RuntimeException {

    public static final int SESSION_GONE = 1000;
    public static final int BUSINESS = 1;

    public final int status;

    public ApiError(int status, String msg) {
        super(msg);
        this.status = status;
    }

    /** A business error (status 1) with the message the app shows. */
    public static ApiError of(String msg) {
        return new ApiError(BUSINESS, msg);
    }
}
