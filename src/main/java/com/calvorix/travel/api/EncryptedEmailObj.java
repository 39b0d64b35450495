package com.calvorix.travel.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Wraps the single ENCRYPTED_EMAIL value as a string.
 */
public class EncryptedEmailObj implements Serializable
{
    @SerializedName("ENCRYPTED_EMAIL")
    public String encryptedEmail;
}
