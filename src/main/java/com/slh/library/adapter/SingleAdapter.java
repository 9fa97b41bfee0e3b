/*
 * Subclasses fill each row in BindAdapterData; the adapter inflates the same layout for every row,
 * sizes itself from the list and forwards row clicks to an optional listener. The list is kept,
 * not copied, so the caller changes it and then notifies the adapter.
 */
package com.slh.library.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.slh.library.base.BaseViewHolder;

import java.util.List;

/**
 * A RecyclerView adapter over the caller's own list, one item layout for every row.
 */
public abstract class SingleAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private final Context context;
    private final List<T> list;
    private final int layoutId;
    private OnItemClickListener onItemClickListener;

    public SingleAdapter(Context context, List<T> list, int layoutId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
    }

    /**
     * Receives the holder, the row's position and list.get(position), already looked up by
     * onBindViewHolder.
     */
    public abstract void BindAdapterData(BaseViewHolder holder, int position, T data);

    public void setOnItemSingleClickListen(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read when the click happens rather than captured at creation, since recycled
                // holders move between rows; NO_POSITION, given while a row is being removed or
                // before layout, is skipped.
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    // parent is the RecyclerView that asked for the holder, so the cast holds; a
                    // listener set after holders exist still works because it is read here at
                    // click time.
                    onItemClickListener.onItemClick((RecyclerView) parent, view, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        BindAdapterData(holder, position, list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, View view, int position);
    }
}
