/*
 * Gson target for the list call, with the status code in error and the entries in blood_list. A
 * missing error key leaves 0, and a missing blood_list leaves the list null.
 */
package com.ixdelin.greenshop.Networks.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The server's answer to a blood request list call.
 */
public class BloodRequstDataModel {
    @SerializedName("error")
    private int error;
    @SerializedName("blood_list")
    private List<BloodRequstDataListModel> bloodList;

    public int getError() {
        return error;
    }

    public List<BloodRequstDataListModel> getBloodList() {
        return bloodList;
    }
}
