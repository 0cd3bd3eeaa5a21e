// Stand-in for the CircleDialog library (com.mylhyl:circleDialog), which no registry serves:
// settings of the item list shown by setItems.
package com.mylhyl.circledialog.params;

public class ItemsParams {
    /** Height in px of the line drawn between items. */
    public int dividerHeight;
}
