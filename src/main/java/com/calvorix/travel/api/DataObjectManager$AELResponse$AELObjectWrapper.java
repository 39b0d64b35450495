package com.calvorix.travel.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Wraps the AEL key inside AEL_LIST; details is null when the response lacks that key.
 */
public class DataObjectManager$AELResponse$AELObjectWrapper implements Serializable {
    final DataObjectManager$AELResponse parent;
    @SerializedName("AEL")
    public DataObjectManager$AELResponse$AELObject details;

    public DataObjectManager$AELResponse$AELObjectWrapper(DataObjectManager$AELResponse response) {
        this.parent = response;
    }

}
