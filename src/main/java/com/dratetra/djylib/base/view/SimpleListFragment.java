/*
 * Binds a plain List page by passing the data and paging values unchanged to updateList.
 */
package com.dratetra.djylib.base.view;

import java.util.List;

public abstract class SimpleListFragment<T> extends BaseSimpleListFragment<T, List<T>> {
    @Override
    public void setData(List<T> tBaseEntity, int pageSize, int totalPages) {
        updateList(tBaseEntity, pageSize, totalPages);
    }

}
