/*
 * Shows a list of gear names in a RecyclerView that seems endless. The adapter reports
 * Integer.MAX_VALUE rows and maps each position onto the list by remainder. Rows inflate item_gear
 * and color the SOS entry red and every other entry white. A click is passed to one listener,
 * which gets only the clicked view, not the item or position.
 */
package app.selravio.flashlight.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.selravio.flashlight.pro.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class GearAdapter extends RecyclerView.Adapter {
    private List<String> items;
    private Context context;
    /**
     * Holds the item bound most recently and is overwritten on every bind, so it need not match
     * the row the user sees or taps.
     */
    private String currentItem;
    public ItemClickListener listener;

    public GearAdapter(Context context, List<String> items) {
        this.items = items;
        this.context = context;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    // 条目数无限大，位置对数据长度取模以循环显示
    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindGearHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGearHolder(parent, viewType);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_tv_gear)
        TextView item_tv_gear;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    public ViewHolder createGearHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_gear, parent, false));
    }

    public void bindGearHolder(ViewHolder holder, int position) {
        // With items ["1", "2", "SOS"], position 5 gives 5 % 3 = 2 and shows SOS.
        currentItem = items.get(position % items.size());
        // Both branches set the color because a recycled holder may still carry red from an SOS
        // row.
        if (currentItem.equals("SOS")) {
            holder.item_tv_gear.setTextColor(Color.parseColor("#ff0000"));
        } else {
            holder.item_tv_gear.setTextColor(Color.WHITE);
        }
        holder.item_tv_gear.setText(currentItem);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(view);
                }
            }
        });
    }

    public interface ItemClickListener {
        void onItemClick(View view);
    }

}
