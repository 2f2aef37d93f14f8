/*
 * Supplies Poomoji images to a grid, one ImageView per item, and can enable or disable every item
 * at once through setUnlocked. Rows are inflated with the owning fragment's inflater and reused
 * through a ViewHolder stored in each row's tag.
 */
package com.calvaza.poomoji;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

public class GridViewAdapter extends BaseAdapter {

    private Fragment fragment;
    private Bundle savedInstanceState;
    private ArrayList<Poomoji> data = new ArrayList<Poomoji>();
    private boolean unlocked = true;

    public GridViewAdapter(Fragment fragment, Bundle savedInstanceState, ArrayList<Poomoji> data) {
        this.fragment = fragment;
        this.savedInstanceState = savedInstanceState;
        this.data = data;
    }

    /**
     * Replaces the whole list and tells the grid to redraw.
     */
    public void setData(ArrayList<Poomoji> data) {
        this.data = data;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so the ids shift whenever setData changes the list.
        return position;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        ViewHolder holder;
        // A null row means there is nothing to recycle; a recycled row already carries its holder,
        // which avoids calling findViewById again.
        if (row == null) {
            row = fragment.getLayoutInflater(savedInstanceState).inflate(R.layout.grid_item_image,
                parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) row.findViewById(R.id.image_poomoji);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        Poomoji p = data.get(position);
        holder.image.setImageDrawable(p.getDrawable());

        return row;
    }

    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return unlocked;
    }

    /**
     * Ignores the position: every item is enabled or disabled together, following the single
     * unlocked flag.
     */
    @Override
    public boolean isEnabled(int position) {
        return unlocked;
    }

    static class ViewHolder {
        ImageView image;
    }
}
