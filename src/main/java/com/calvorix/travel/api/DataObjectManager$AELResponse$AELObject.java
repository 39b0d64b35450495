package com.calvorix.travel.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Maps the AEL object; its TICKET array becomes list, which stays null when the key is absent.
 */
public class DataObjectManager$AELResponse$AELObject implements Serializable {
    final DataObjectManager$AELResponse parent;
    @SerializedName("TICKET")
    public ArrayList<DataObjectManager$AELResponse$AEL> list;

    public DataObjectManager$AELResponse$AELObject(DataObjectManager$AELResponse response) {
        this.parent = response;
    }
}
