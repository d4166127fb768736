package com.dradario.network.exception;

import com.dradario.network.entity.ConnectErrorEntity;
import com.dradario.network.util.JsonHelper;

/**
 * 通信异常
 */
public class ConnectException extends IllegalStateException {

    /**
     * Error details carried with the exception. The setter can replace them after construction.
     */
    private ConnectErrorEntity connectError;

    public ConnectException(String s , ConnectErrorEntity connectError) {
        super(s);
        this.connectError = connectError;
    }

    public ConnectErrorEntity getConnectError() {
        return connectError;
    }

    public void setConnectError(ConnectErrorEntity connectError) {
        this.connectError = connectError;
    }

    @Override
    public String toString() {
        // Builds a JSON-shaped string. The connectError part comes from JsonHelper.toJsonObject, and errorMsg
        // holds super.toString(), which is the class name followed by the message.
        return new StringBuilder(512)
                .append("{\"@class\":\"ConnectException\",\"connectError\":")
                .append(JsonHelper.toJsonObject(this.connectError))
                .append(",\"errorMsg\":\"")
                .append(super.toString())
                .append("\"}")
                .toString();
    }
}
