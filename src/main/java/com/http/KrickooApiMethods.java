/*
 * Holds one eagerly created shared instance returned by getInstance and has no other state.
 */
package com.http;

public class KrickooApiMethods {
    private static KrickooApiMethods ourInstance = new KrickooApiMethods();

    public static KrickooApiMethods getInstance() {
        return ourInstance;
    }
}
