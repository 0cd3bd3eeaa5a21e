// Stand-in for the AndroidPicker library (cn.addapp.pickers), which no registry serves.
// Picks one item from an array with the platform NumberPicker wheel in a ConfirmPicker dialog.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.NumberPicker;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.listeners.OnSingleWheelListener;

public class SinglePicker<T> extends ConfirmPicker {
    private final T[] items;
    private int selectedIndex;
    private boolean canLoop = true;
    private int textSize = 16;
    private int selectedTextColor = 0xFF000000;
    private int itemWidth;
    private OnItemPickListener<T> onItemPickListener;
    private OnSingleWheelListener onSingleWheelListener;

    public SinglePicker(Activity activity, T[] items) {
        super(activity);
        this.items = items;
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    /** Wheel text size in sp (applied on Android 10 and later). */
    public void setTextSize(int sp) {
        this.textSize = sp;
    }

    /** Wheel text colour (applied on Android 10 and later; the wheel has one colour for all rows). */
    public void setSelectedTextColor(int color) {
        this.selectedTextColor = color;
    }

    /** Not used: the platform wheel draws every row in the selected colour. */
    public void setUnSelectedTextColor(int color) {
    }

    /** Wheel width in px. */
    public void setItemWidth(int px) {
        this.itemWidth = px;
    }

    /** Not used: the platform wheel draws its own selection lines. */
    public void setLineConfig(LineConfig config) {
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        this.onItemPickListener = listener;
    }

    public void setOnSingleWheelListener(OnSingleWheelListener listener) {
        this.onSingleWheelListener = listener;
    }

    @Override
    protected View makeCenterView() {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        if (items.length > 0) {
            String[] names = new String[items.length];
            for (int i = 0; i < items.length; i++) {
                names[i] = String.valueOf(items[i]);
            }
            selectedIndex = Math.max(0, Math.min(selectedIndex, items.length - 1));
            wheel.setMinValue(0);
            wheel.setMaxValue(items.length - 1);
            wheel.setDisplayedValues(names);
            wheel.setValue(selectedIndex);
        }
        wheel.setWrapSelectorWheel(canLoop);
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, activity.getResources().getDisplayMetrics()));
            wheel.setTextColor(selectedTextColor);
        }
        if (itemWidth > 0) {
            wheel.setMinimumWidth(itemWidth);
        }
        wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            selectedIndex = newVal;
            if (onSingleWheelListener != null) {
                onSingleWheelListener.onWheeled(newVal, String.valueOf(items[newVal]));
            }
        });
        return wheel;
    }

    @Override
    protected void onSubmit() {
        if (onItemPickListener != null && items.length > 0) {
            onItemPickListener.onItemPicked(selectedIndex, items[selectedIndex]);
        }
    }
}
