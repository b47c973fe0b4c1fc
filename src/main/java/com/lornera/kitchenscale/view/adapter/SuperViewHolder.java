/*
 * RecyclerView holder that caches findViewById results by view id, so repeated binds of a row skip
 * the tree search.
 */
package com.lornera.kitchenscale.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class SuperViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> views = new SparseArray();

    public SuperViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * A lookup that returns null is stored but retried on the next call, since get cannot tell it
     * from a miss; the unchecked cast fails at the caller if T is wrong.
     */
    public <T extends View> T getView(int viewId){
        View view = views.get(viewId);
        if (view==null){
            view = itemView.findViewById(viewId);
            views.put(viewId,view);
        }
        return (T) view;
    }
}
