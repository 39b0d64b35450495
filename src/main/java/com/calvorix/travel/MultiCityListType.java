/*
 * Type token that lets Gson parse JSON into an ArrayList of MultiCityObj despite generic erasure.
 */
package com.calvorix.travel;

import com.google.gson.reflect.TypeToken;
import com.calvorix.travel.api.DataObjectManager;

import java.util.ArrayList;

final class MultiCityListType extends TypeToken<ArrayList<DataObjectManager.MultiCityObj>> {
}
