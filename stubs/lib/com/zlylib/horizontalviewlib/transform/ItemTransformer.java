// Stand-in for the HorizontalView library (com.github.ZLYang110:HorizontalView), which no
// registry serves: changes an item's look by its distance from the centre.
package com.zlylib.horizontalviewlib.transform;

import android.view.View;

public interface ItemTransformer {
    /** position: 0 for the centred item, -1 / 1 for an item one item-width left / right (clamped). */
    void transformItem(View item, float position);
}
