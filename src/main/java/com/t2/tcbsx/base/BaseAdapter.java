/*
 * Empty shared parent for the app's RecyclerView adapters, generic in holder type.
 */
package com.t2.tcbsx.base;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
}
