/*
 * Subclasses print as JSON of their own fields, using a default Gson instance.
 */
package com.http;

import com.google.gson.Gson;

public class BaseApi {
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
