package com.calvorix.travel.model;

/**
 * Holds no members, and the Event$ classes here do not extend it.
 */
public class Event {
}
