/*
 * Declares an empty public class with no fields or methods.
 */
package com.google.gcm;

public class GCMMessageService {

}
