/*
 * Callback that receives the new SearchDateBean when the search date changes.
 */
package com.garteza.superboss.uis;

import com.garteza.superboss.model.SearchDateBean;

/**
 * 带日期搜索
 */

public interface IDateChange {
    void onDateChange(SearchDateBean timeBean);
}
