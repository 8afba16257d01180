/*
 * Binds left menu entries, each an optional icon plus a title, to RecyclerView rows, and forwards
 * row taps to a ListenerClickMenuItem set through setClickMenuItem. Entries arrive through
 * setData, which copies them and refreshes the list; before the first setData the item count is 0.
 */
package com.t2.tcbsx.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.t2.tcbsx.R;
import com.t2.tcbsx.io.ListenerClickMenuItem;
import com.t2.tcbsx.model.LeftMenuModel;

import java.util.ArrayList;
import java.util.List;

public class NavigationLeftMenuAdapter extends RecyclerView.Adapter<NavigationLeftMenuAdapter.NavigationLeftMenuVH> {

    private Context mContext;
    /**
     * Null until the first setData; getItemCount returns 0 in that case, so binding never reads it
     * while it is null.
     */
    private List<LeftMenuModel> data;
    private ListenerClickMenuItem mClickMenuItem;

    public NavigationLeftMenuAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public NavigationLeftMenuVH onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.navigation_left_menu_item, viewGroup, false);
        return new NavigationLeftMenuVH(view);
    }

    @Override
    public void onBindViewHolder(NavigationLeftMenuVH holder, final int position) {
        LeftMenuModel model = data.get(position);

        // Only a positive resource id sets an icon; 0 skips it.
        if (model.getResId() > 0) {
            holder.imgIcon.setImageDrawable(mContext.getResources().getDrawable(model.getResId()));
        }

        holder.txtMenuItem.setText(model.getTitle());

        // The tap reports the position captured when the row was bound; with no listener set, the
        // tap is ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickMenuItem != null) mClickMenuItem.onClickMenuItem(position);
            }
        });

    }

    /**
     * A null list simply clears the menu.
     */
    public void setData(List<LeftMenuModel> models) {
        if (data == null) {
            data = new ArrayList<>();
        }
        data.clear();
        if (models != null) {
            data.addAll(models);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data != null && !data.isEmpty() ? data.size() : 0;
    }

    public void setClickMenuItem(ListenerClickMenuItem mClickMenuItem) {
        this.mClickMenuItem = mClickMenuItem;
    }

    /**
     * Finds the icon and title views once for each inflated row.
     */
    public class NavigationLeftMenuVH extends RecyclerView.ViewHolder {
        public ImageView imgIcon;
        public TextView txtMenuItem;


        public NavigationLeftMenuVH(View itemView) {
            super(itemView);
            imgIcon = itemView.findViewById(R.id.img_icon);
            txtMenuItem = itemView.findViewById(R.id.txt_menu_item);
        }


    }

}
