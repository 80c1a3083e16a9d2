// Stand-in for AndroidX RecyclerView: every item is bound again on each notify.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Every item stays an attached child here; AndroidX attaches only the rows on screen.
 */
public class RecyclerView extends LinearLayout {
    private Adapter<?> adapter;
    private LayoutManager layoutManager;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        rebuild();
    }

    public void setAdapter(Adapter<?> adapter) {
        this.adapter = adapter;
        adapter.recyclerView = this;
        rebuild();
    }

    void rebuild() {
        if (adapter != null && layoutManager != null) {
            layoutManager.layoutChildren(this, adapter);
        }
    }

    public abstract static class LayoutManager {
        abstract void layoutChildren(RecyclerView recyclerView, Adapter<?> adapter);
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        /**
         * A fresh holder each time; AndroidX recycles holders.
         */
        View createAndBind(ViewGroup parent, int position) {
            VH holder = onCreateViewHolder(parent, 0);
            onBindViewHolder(holder, position);
            return holder.itemView;
        }

        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.rebuild();
            }
        }

        /**
         * Rebuilds every row; AndroidX changes only the removed position and animates it.
         */
        public final void notifyItemRemoved(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }
    }
}
