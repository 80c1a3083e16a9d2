// Stand-in for AndroidX RecyclerView's LinearLayoutManager: a vertical list of every item.
package androidx.recyclerview.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }

    @Override
    void layoutChildren(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter) {
        recyclerView.setOrientation(LinearLayout.VERTICAL);
        recyclerView.removeAllViews();
        // AndroidX lays out only visible rows; this builds every item.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            recyclerView.addView(adapter.createAndBind(recyclerView, i));
        }
    }
}
