// Stand-in for the AndroidPicker library (cn.addapp.pickers), which no registry serves:
// look of the lines around a picker's selected row. The platform wheel this stand-in uses draws
// its own lines, so the values are not used.
package cn.addapp.pickers.common;

public class LineConfig {
    public enum DividerType {
        FILL
    }

    public void setColor(int color) {
    }

    public void setAlpha(int alpha) {
    }

    public void setDividerType(DividerType dividerType) {
    }
}
