/*
 * Holds one entry of the server's blood_list array. Gson fills the two fields by their JSON keys
 * and ignores any other key in the entry, such as UserCategory.
 */
package com.ixdelin.greenshop.Networks.Model;

import com.google.gson.annotations.SerializedName;

/**
 * One blood request as the server lists it.
 */
public class BloodRequstDataListModel {
    @SerializedName("UserName")
    private String userName;
    @SerializedName("BloodGroup")
    private String bloodGroup;

    public String getUserName() {
        return userName;
    }

    public String getBloodGroup() {
        return bloodGroup;
    }
}
