/*
 * Requests honey mood data through the ApiRequest base class, typed to
 * DataObjectManager.HoneyMoodObject. load hands setPostParams an empty parameter map, and
 * needsAuthParam reports false.
 */
package com.calvorix.travel.api;

import android.content.Context;

import com.calvorix.travel.base.ApiRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取honey mood数据
 */
public class HoneyMoodLoader extends ApiRequest<DataObjectManager.HoneyMoodObject> {

    @Override
    public final boolean needsAuthParam() {
        return false;
    }

    public final void load(Context context) {
        Map<String, String> paramMap = new HashMap<>();
        setPostParams(context, paramMap);
    }
}
