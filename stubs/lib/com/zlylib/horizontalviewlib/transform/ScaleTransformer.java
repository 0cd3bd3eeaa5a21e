// Stand-in for the HorizontalView library (com.github.ZLYang110:HorizontalView), which no
// registry serves: shrinks items as they move away from the centre, down to minScale.
package com.zlylib.horizontalviewlib.transform;

import android.view.View;

public class ScaleTransformer implements ItemTransformer {
    private float minScale = 0.8f;

    @Override
    public void transformItem(View item, float position) {
        float scale = 1f - (1f - minScale) * Math.abs(position);
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    public static class Builder {
        private final ScaleTransformer transformer = new ScaleTransformer();

        public Builder setMinScale(float minScale) {
            transformer.minScale = minScale;
            return this;
        }

        public ScaleTransformer build() {
            return transformer;
        }
    }
}
