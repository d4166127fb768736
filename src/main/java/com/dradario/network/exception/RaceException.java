/*
 * Unchecked exception that carries a message plus an optional error-type label, and prints both as
 * JSON-shaped text.
 */
package com.dradario.network.exception;

public class RaceException extends IllegalStateException {

    /**
     * Starts empty, so toString shows an empty errorType until setErrorType is called.
     */
    private String errorType = "";

    public RaceException(String s) {
        super(s);
    }

    public String getErrorType() {
        return errorType;
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    @Override
    public String toString() {
        // errorMsg holds super.toString(), which is the class name followed by the message.
        return new StringBuilder(128)
                .append("{\"@class\":\"RaceException\",\"errorType\":\"")
                .append(this.errorType)
                .append("\",\"errorMsg\":\"")
                .append(super.toString())
                .append("\"}")
                .toString();
    }
}
