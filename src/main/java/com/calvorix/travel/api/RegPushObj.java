/*
 * Reply model that Gson fills from the JSON keys named in SerializedName, so the Java field names
 * can change without breaking parsing.
 */
package com.calvorix.travel.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson response body holding a response code and a message, both kept as strings.
 */
public class RegPushObj implements Serializable {
	@SerializedName("responsecode")
	public String responsecode;
	@SerializedName("message")
	public String message;
}
