package com.obsarex.jimsdk.http;

import com.hjq.http.model.ResponseClass;

class HttpEngine$2 extends ResponseClass<String> {
    public HttpEngine$2() {
    }
}
