/*
 * Feeds a RecyclerView with one tile per string of the main_menu array. Each tile is a
 * main_menu_item layout whose txt_menu_item shows the entry. A tap is passed to the optional
 * ListenerClickMainMenuItem as the adapter position, and the host decides what opens.
 */
package com.t2.tcbsx.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.t2.tcbsx.R;
import com.t2.tcbsx.base.BaseAdapter;

/**
 * Home menu grid: one tile per R.array.main_menu entry; taps are reported by position.
 */
public class MainAdapter extends BaseAdapter<MainAdapter.ViewHolder> {

    public interface ListenerClickMainMenuItem {
        void onClickMainMenuItem(int position);
    }

    private Context mContext;
    private String[] mMenu;
    private ListenerClickMainMenuItem mListenerClickMainMenuItem;

    public MainAdapter(Context context) {
        mContext = context;
        // The array is read once, so the item count and positions stay fixed for the adapter's
        // life.
        mMenu = context.getResources().getStringArray(R.array.main_menu);
    }

    public void setListenerClickMainMenuItem(ListenerClickMainMenuItem listener) {
        mListenerClickMainMenuItem = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.main_menu_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.txtMenuItem.setText(mMenu[position]);
        // A new click listener is set at each bind and keeps the position it was bound with;
        // because the menu never changes, that position stays correct.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after binding still gets taps, and
                // taps before any is set are dropped.
                if (mListenerClickMainMenuItem != null) {
                    mListenerClickMainMenuItem.onClickMainMenuItem(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mMenu.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtMenuItem;

        public ViewHolder(View itemView) {
            super(itemView);
            // If the root of main_menu_item carries this id, findViewById returns the root itself.
            txtMenuItem = itemView.findViewById(R.id.txt_menu_item);
        }
    }
}
