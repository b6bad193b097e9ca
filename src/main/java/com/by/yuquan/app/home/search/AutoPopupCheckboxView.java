/*
 * PopupWindow holding a vertical list of text rows, one per SortModel, built once in the
 * constructor. The models list is shared with the caller and holds the state: a tap marks only
 * that model checked, refresh redraws every row's text and colour from the models, and then the
 * listener gets the tapped index. A checked row shows a tick and red text. The popup is focusable
 * and touchable outside, so a touch outside closes it.
 */
package com.by.yuquan.app.home.search;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.by.yuquan.base.ColorUtil;
import com.by.yuquan.base.ScreenTools;

import java.util.LinkedList;

/**
 * A popup list of sort options shown below an anchor, one option checked. A tap checks that option
 * and tells the listener its index.
 */
public class AutoPopupCheckboxView extends PopupWindow {
    /**
     * Row i always shows models.get(i); models added after construction get no row.
     */
    private final LinkedList<SortModel> models;
    private final LinearLayout list;
    private OnpopupWindowClick clickListener;

    public interface OnpopupWindowClick {
        void click(int i);
    }

    public AutoPopupCheckboxView(Context context, int width, int height, LinkedList<SortModel> models) {
        super(context);
        this.models = models;
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        setContentView(list);
        setWidth(width);
        // The height wraps the rows, so five options of 44dp make the popup 220dp tall.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is needed for outside touches to dismiss the popup; a transparent
        // one keeps the look unchanged.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);
        int rowHeight = ScreenTools.instance(context).dip2px(44);
        for (int i = 0; i < models.size(); i++) {
            final int index = i;
            TextView row = new TextView(context);
            // Side padding is a third of the row height, for example 132px rows at density 3 get
            // 44px on each side.
            row.setPadding(rowHeight / 3, 0, rowHeight / 3, 0);
            row.setGravity(android.view.Gravity.CENTER_VERTICAL);
            row.setOnClickListener(v -> {
                // Afterwards exactly one model is checked, the one tapped.
                for (int j = 0; j < models.size(); j++) {
                    models.get(j).setChecked(j == index);
                }
                // The rows are redrawn before the callback so the tick has moved even if the
                // listener dismisses the popup right away.
                refresh();
                if (clickListener != null) {
                    clickListener.click(index);
                }
            });
            list.addView(row, new LinearLayout.LayoutParams(width, rowHeight));
        }
        refresh();
    }

    private void refresh() {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = (TextView) list.getChildAt(i);
            SortModel model = models.get(i);
            row.setText(model.isChecked() ? model.getName() + "  ✓" : model.getName());
            row.setTextColor(ColorUtil.formatColor(model.isChecked() ? "#D92121" : "#FF333333"));
        }
    }

    public void setClickListener(OnpopupWindowClick clickListener) {
        this.clickListener = clickListener;
    }

    /** True when there are options to choose from. */
    public boolean isSwitch() {
        // False for a null or empty list; callers use it to avoid opening a popup with no rows.
        return models != null && models.size() > 0;
    }

    public void show(View anchor) {
        // Opens below the anchor, lined up with its left edge.
        showAsDropDown(anchor);
    }
}
