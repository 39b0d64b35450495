/*
 * String constants used as keys for push message fields: body, title, advert id, language, message
 * id and redirect URL; the class holds no instance state.
 */
package com.google.gcm;

import com.google.gson.annotations.SerializedName;

public class FCMMessage {
	
    @SerializedName("message") public static 	final String BODY = "body";
    @SerializedName("title") public static 	final String TITLE = "title";
    @SerializedName("adv_id") public static 	final String ADV_ID = "adv_id";
    @SerializedName("lang") public static 		final String LANG = "lang";
    
    public static final String MSG_ID = "google.message_id";
    public static final String URL = "redirect_url";
}
