// Stand-in for the AndroidPicker library (cn.addapp.pickers), which no registry serves:
// told each item the SinglePicker's wheel stops on, before any confirmation.
package cn.addapp.pickers.listeners;

public interface OnSingleWheelListener {
    void onWheeled(int index, String item);
}
