/*
 * Readers must null-check the map before use, because a row that has never failed has none at all.
 */
package com.calvorix.travel.model;

import java.util.HashMap;

/**
 * A checkout row with input fields. The map holds the fields that currently fail, keyed by the
 * validator type ("TYPE_GIVEN", …); it stays null until the first failing check.
 */
public class CheckOutValidateItem extends CheckOutItem {
    public HashMap<String, CheckOutValidate> checkOutValidateMap;
}
