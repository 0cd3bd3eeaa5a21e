// Stand-in for the AndroidPicker library (cn.addapp.pickers), which no registry serves:
// look of the lines around a picker's selected row. The platform wheel this stand-in uses draws
// its own lines, so the values are only kept.
package cn.addapp.pickers.common;

public class LineConfig {
    public enum DividerType {
        FILL
    }

    private int color = 0xFF000000;
    private int alpha = 255;
    private DividerType dividerType = DividerType.FILL;

    public void setColor(int color) {
        this.color = color;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void setDividerType(DividerType dividerType) {
        this.dividerType = dividerType;
    }
}
