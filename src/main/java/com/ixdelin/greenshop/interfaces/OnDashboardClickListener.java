package com.ixdelin.greenshop.interfaces;

/**
 * Receives the number of the tapped dashboard tile, as given to its DashboardItemModel.
 */
public interface OnDashboardClickListener {
    void onDashBoardItem(int position);
}
