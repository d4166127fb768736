// Stand-in for EasyHttp (com.hjq.http, not served): only the members this project calls; HTTP through OkHttp.
package com.hjq.http.exception;

public class FileMD5Exception extends HttpException {

    public FileMD5Exception(String message) {
        super(message);
    }
}
