/*
 * Groups two lists of PostDataBean, Products and NewProducts. Both are null until set, and the
 * getters return the stored lists themselves.
 */
package com.garteza.superboss.model;

import java.util.List;

public class PosListBean {


    private List<PostDataBean> Products;
    private List<PostDataBean> NewProducts;

    public List<PostDataBean> getProducts() {
        return Products;
    }

    public void setProducts(List<PostDataBean> products) {
        Products = products;
    }

    public List<PostDataBean> getNewProducts() {
        return NewProducts;
    }

    public void setNewProducts(List<PostDataBean> newProducts) {
        NewProducts = newProducts;
    }

}
