package com.calvorix.travel.api;

import com.calvorix.travel.model.CheckOutValidateItem;

public class DataObjectManager$CheckoutContact extends CheckOutValidateItem{
    /**
     * Leaves contactInfoObj null, so isEdited returns false.
     */
    public DataObjectManager$CheckoutContact(){

    }

    public int minLabelWidth = 0;
    public int labelWidth = 0;

    public DataObjectManager$CheckoutContact(DataObjectManager$ContactInfoObj contactInfoObj_){
        contactInfoObj = contactInfoObj_;
    }
    /**
     * False when there is no contact object, not only when it is unedited.
     */
    public boolean isEdited() {
        return contactInfoObj != null && contactInfoObj.isEdited;
    }
    public DataObjectManager$ContactInfoObj contactInfoObj;
}
