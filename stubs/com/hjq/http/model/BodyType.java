// Stand-in for EasyHttp (com.hjq.http, not served): only the members this project calls; HTTP through OkHttp.
package com.hjq.http.model;

public enum BodyType {
    /** Parameters as form fields */
    FORM,
    /** Parameters as one JSON object */
    JSON
}
