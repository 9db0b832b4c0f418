/*
 * Gives every subclass a toString that renders its fields as JSON through Gson.
 */
package com.data;

import com.google.gson.Gson;

import java.io.Serializable;

public class Base implements Serializable{

	public String toString() {
	    Gson gson = new Gson();
	    return gson.toJson(this);
	}
}
