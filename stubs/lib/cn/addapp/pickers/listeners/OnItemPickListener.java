// Stand-in for the AndroidPicker library (cn.addapp.pickers), which no registry serves:
// told the item the user confirmed in a SinglePicker.
package cn.addapp.pickers.listeners;

public interface OnItemPickListener<T> {
    void onItemPicked(int index, T item);
}
