/*
 * Binds function names into rows of the item_function layout, one row per string in the array. The
 * quick-adapter base class calls convert for each row. Each row takes its icon from its position,
 * not its text, so the array order must match the icon order.
 */
package app.selravio.flashlight.ui.adapter;

import app.selravio.flashlight.pro.R;
import app.selravio.flashlight.cache.PreferenceFacade;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Arrays;

public class FunAdapter extends BaseQuickAdapter {
    public final int itemType = 1;

    public FunAdapter(String[] modules) {
        super(R.layout.item_function, Arrays.asList(modules));
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // The cast holds because the list is built from a String array in the constructor.
        bindFunctionItem(holder, (String) item);
    }

    /**
     * Positions 0 to 4 get an icon and any later position keeps the layout's default. Only
     * position 1 shows a state label; it is hidden first, as a reused holder may have shown it.
     */
    protected void bindFunctionItem(BaseViewHolder holder, String item) {
        holder.setText(R.id.item_tv_function, item);
        holder.setVisible(R.id.item_tv_callscreen_state, false);
        switch (holder.getAdapterPosition()) {
            case 0:
                holder.setImageResource(R.id.item_img_function, R.drawable.img_setting);
                break;
            case 1:
                holder.setImageResource(R.id.item_img_function, R.drawable.img_call_screen);
                holder.setVisible(R.id.item_tv_callscreen_state, true);
                // A stored 0, or no value at all since the default is 0, shows Off; any other
                // value, e.g. 1, shows On. The value is read on every bind, so rebinding the row
                // refreshes the label.
                int call_screen = PreferenceFacade.getInstance(holder.itemView.getContext()).getInt("call_screen_open", 0);
                if (call_screen == 0)
                    holder.setText(R.id.item_tv_callscreen_state, "Off");
                else
                    holder.setText(R.id.item_tv_callscreen_state, "On");
                break;
            case 2:
                holder.setImageResource(R.id.item_img_function, R.drawable.img_ledscroller);
                break;
            case 3:
                holder.setImageResource(R.id.item_img_function, R.drawable.img_screenlight);
                break;
            case 4:
                holder.setImageResource(R.id.item_img_function, R.drawable.img_light_clock_icon);
                break;
            default:
                break;
        }

    }


}
