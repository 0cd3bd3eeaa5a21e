/*
 * Declares a ProductManagerBean success callback and an error callback and binds the view through
 * IView to ProductManagerP. The @Deprecated mark makes the compiler warn wherever this type is
 * used.
 */
package com.garteza.superboss.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.garteza.superboss.model.ProductManagerBean;
import com.garteza.superboss.present.ProductManagerP;

@Deprecated
public interface ProductManagerV extends IView<ProductManagerP>{

    void onSuccess(ProductManagerBean model);

    void onError(String message);

}
