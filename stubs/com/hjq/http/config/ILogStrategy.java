// Stand-in for EasyHttp (com.hjq.http, not served): only the members this project calls; HTTP through OkHttp.
package com.hjq.http.config;

public interface ILogStrategy {
    void print(String tag, String log);
}
