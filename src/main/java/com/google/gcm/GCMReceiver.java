/*
 * Declares an empty deprecated class with no fields or methods.
 */
package com.google.gcm;

@Deprecated
public class GCMReceiver {

}
