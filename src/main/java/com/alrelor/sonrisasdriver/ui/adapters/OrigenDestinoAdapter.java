/*
 * Shows a list of General entries (description and code) in a RecyclerView and narrows it by a
 * text search. The adapter keeps a source list and a separate displayed list. Binding, item count
 * and clicks all read the displayed list, while the filter always searches the source list and
 * swaps its result into the displayed field. A click hands the chosen entry and its row position
 * to the listener set through setOnItemClickListener.
 */
package com.alrelor.sonrisasdriver.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrelor.core.domain.entity.General;
import com.alrelor.sonrisasdriver.R;
import com.alrelor.sonrisasdriver.ui.adapters.viewholder.OrigDestViewHolder;
import com.alrelor.sonrisasdriver.ui.contract.IGenericoAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrigenDestinoAdapter extends RecyclerView.Adapter<OrigDestViewHolder> implements Filterable {

    private static final String TAG = OrigenDestinoAdapter.class.getSimpleName();

    private List<General> iOrigDestList;
    /**
     * Starts as the same list object as iOrigDestList. After the first filter it is replaced by a
     * new list, so later filters never narrow an earlier result.
     */
    private List<General> iOrigDestListFilter;

    private IGenericoAdapter mListener;

    private ItemFilter mFilter = new ItemFilter();

    public OrigenDestinoAdapter(Context context, List<General> iOrigenDestinoList) {
        this.iOrigDestList = iOrigenDestinoList;
        this.iOrigDestListFilter = iOrigenDestinoList;
    }

    public void setOnItemClickListener(IGenericoAdapter listener) {
        mListener = listener;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    @NonNull
    @Override
    public OrigDestViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_seleccionar, parent, false);
        return new OrigDestViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrigDestViewHolder holder, int position) {

        try {
            // Reads from the displayed list, so positions refer to filtered rows, not to the
            // source list.
            General mOrigenDestino = iOrigDestListFilter.get(position);

            holder.txt_item_select_origdest_nombre.setText(mOrigenDestino.getDescripcion());
            holder.txt_item_select_origdest_codigo.setText(mOrigenDestino.getCodigo());

            holder.ln_item_seleccionar.setOnClickListener(v -> {
                if (mListener != null)
                    mListener.onClickItem(mOrigenDestino, position);
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return iOrigDestListFilter.size();
    }

    @Override
    public long getItemId(int position) {
        // IDs equal row positions, so the same entry gets a different ID once filtering moves it.
        return position;
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // Matching ignores case and checks only the description, not the code. An empty query
            // matches every entry, because any string contains "", which brings back the full
            // list. The constraint must not be null, since toString is called on it.
            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            List<General> list = iOrigDestList;

            int count = list.size();
            final List<General> nlist = new ArrayList<General>(count);

            General item;

            for (int i = 0; i < count; i++) {
                item = list.get(i);
                if (item.getDescripcion().toLowerCase().contains(filterString))
                    nlist.add(list.get(i));
            }

            results.values = nlist;
            results.count = nlist.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Filter calls this on the UI thread, so the list swap and notifyDataSetChanged happen
            // there. performFiltering runs on a worker thread and only reads the source list.
            iOrigDestListFilter = (List<General>) results.values;
            notifyDataSetChanged();
        }

    }

}
