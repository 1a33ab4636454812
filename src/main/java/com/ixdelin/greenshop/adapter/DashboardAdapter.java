/*
 * Binds DashboardItemModel tiles to item_dashboard views, taking the icon from the item's drawable
 * resource id and the label from its title. A single list and a single listener serve every row.
 * The listener is the only way a tap leaves this adapter.
 */
package com.ixdelin.greenshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdelin.greenshop.R;
import com.ixdelin.greenshop.interfaces.OnDashboardClickListener;
import com.ixdelin.greenshop.model.DashboardItemModel;

import java.util.List;

/**
 * Draws each tile's icon and label. A tap hands the tile's own number, not its adapter position,
 * to the listener.
 */
public class DashboardAdapter extends RecyclerView.Adapter<DashboardAdapter.ViewHolder> {

    private final Context context;
    private final List<DashboardItemModel> itemList;
    private final OnDashboardClickListener listener;

    public DashboardAdapter(Context context, List<DashboardItemModel> itemList, OnDashboardClickListener listener) {
        this.context = context;
        this.itemList = itemList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dashboard, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Declared final so the click listener can capture it. Capturing the item rather than the
        // position keeps a recycled view's tap tied to the tile that view now shows.
        final DashboardItemModel item = itemList.get(position);
        holder.icon.setImageResource(item.getDrawable());
        holder.title.setText(item.getTitle());
        // Each bind replaces the view's previous listener, so no view keeps a listener from a tile
        // it showed earlier.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener must be non-null; a null one is accepted by the constructor and only
                // throws here, on the first tap.
                listener.onDashBoardItem(item.getNumber());
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.img_dashboard);
            title = itemView.findViewById(R.id.txt_dashboard);
        }
    }
}
