/*
 * Binds BloodRequstDataListModel entries to rows inflated from item_blood_request, writing the
 * user name and blood group into two text views. The list is kept by reference, so the row count
 * follows the caller's list. Callers must notify the adapter after they change that list.
 */
package com.ixdelin.greenshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdelin.greenshop.Networks.Model.BloodRequstDataListModel;
import com.ixdelin.greenshop.R;

import java.util.List;

/**
 * A row per blood request: who asked and for which group.
 */
public class BloodRequestListAdapter extends RecyclerView.Adapter<BloodRequestListAdapter.ViewHolder> {

    private final List<BloodRequstDataListModel> requestList;
    private final Context context;

    public BloodRequestListAdapter(List<BloodRequstDataListModel> requestList, Context context) {
        this.requestList = requestList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row layout params from the
        // RecyclerView while leaving the attaching to it.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_blood_request, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // position indexes the list directly, so rows appear in list order; row 1 shows the second
        // entry the server sent.
        BloodRequstDataListModel request = requestList.get(position);
        holder.userName.setText(request.getUserName());
        holder.bloodGroup.setText(request.getBloodGroup());
    }

    @Override
    public int getItemCount() {
        return requestList.size();
    }

    /**
     * Looks up the two text views once per inflated row, so rebinding on scroll needs no further
     * findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView userName;
        final TextView bloodGroup;

        ViewHolder(View itemView) {
            super(itemView);
            userName = itemView.findViewById(R.id.txt_userName);
            bloodGroup = itemView.findViewById(R.id.txt_bloodGroup);
        }
    }
}
