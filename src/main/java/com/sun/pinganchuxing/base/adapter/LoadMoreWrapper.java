/*
 * Adds one footer row under an inner RecyclerView adapter and drives paging from it. Positions
 * before inner's count go straight to inner; while enabled, the footer sits at the end. The caller
 * reports each page with showLoadComplete or showLoadError. Binding the footer in the complete
 * state switches to loading and calls onLoadMore, and tapping it in the error state switches to
 * loading and calls onRetry. disableLoadMore drops the footer until the next state report.
 */
package com.sun.pinganchuxing.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wraps an adapter with one footer row: loading, complete (binding it starts the next load) or error (tap to retry).
 */
public class LoadMoreWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Chosen to stay clear of the inner adapter's view types, since both share one type space.
     */
    private static final int TYPE_FOOTER = Integer.MAX_VALUE - 1;
    private static final int STATE_LOADING = 0;
    private static final int STATE_COMPLETE = 1;
    private static final int STATE_ERROR = 2;

    private final Context context;
    private final RecyclerView.Adapter inner;
    private int state = STATE_LOADING;
    private boolean enabled = true;
    private OnLoadListener onLoadListener;
    private TextView footer;

    public interface OnLoadListener {
        void onRetry();

        void onLoadMore();
    }

    public LoadMoreWrapper(Context context, RecyclerView.Adapter inner) {
        this.context = context;
        this.inner = inner;
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public void showLoadComplete() {
        setState(STATE_COMPLETE);
    }

    public void showLoadError() {
        setState(STATE_ERROR);
    }

    public void disableLoadMore() {
        enabled = false;
        notifyDataSetChanged();
    }

    /**
     * A report after disableLoadMore brings the footer back with a full refresh. Otherwise a
     * footer that is already bound has its text updated in place.
     */
    private void setState(int state) {
        this.state = state;
        if (!enabled) {
            enabled = true;
            notifyDataSetChanged();
        } else if (footer != null) {
            showState();
        }
    }

    private boolean isFooter(int position) {
        // With inner holding 7 rows and the footer enabled, the count is 8 and position 7 is the
        // footer.
        return enabled && position == inner.getItemCount();
    }

    @Override
    public int getItemCount() {
        return inner.getItemCount() + (enabled ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return isFooter(position) ? TYPE_FOOTER : inner.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_FOOTER) {
            return inner.onCreateViewHolder(parent, viewType);
        }
        // Kept so setState can update the text without rebinding.
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, 30, 0, 30);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(footer) {
        };
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!isFooter(position)) {
            inner.onBindViewHolder(holder, position);
            return;
        }
        footer = (TextView) holder.itemView;
        // Moving to loading before the callback means a second bind of the same footer does not
        // ask for the same page again.
        if (state == STATE_COMPLETE) {
            state = STATE_LOADING;
            if (onLoadListener != null) {
                onLoadListener.onLoadMore();
            }
        }
        showState();
    }

    private void showState() {
        if (state == STATE_ERROR) {
            footer.setText("加载失败，点击重试");
            footer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setState(STATE_LOADING);
                    if (onLoadListener != null) {
                        onLoadListener.onRetry();
                    }
                }
            });
        } else {
            footer.setText(state == STATE_LOADING ? "正在加载..." : "上拉加载更多");
            footer.setOnClickListener(null);
        }
    }
}
