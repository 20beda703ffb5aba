// Stand-in for Google Play services' Task (play-services-tasks), for the Google sign-in stand-in
// (see com.google.android.gms.auth.api.signin.GoogleSignIn). Only completed tasks exist here.
package com.google.android.gms.tasks;

public class Task<TResult> {
    private final TResult result;
    private final Exception exception;

    Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    /** The result, or the failure if it is of the given type (otherwise wrapped in a RuntimeException). */
    public <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X {
        if (exception == null) {
            return result;
        }
        if (exceptionType.isInstance(exception)) {
            throw exceptionType.cast(exception);
        }
        throw new RuntimeException(exception);
    }
}
