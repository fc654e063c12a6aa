/*
 * Same two calls as ModelListAdapter: the item data and the item layout id.
 */
package com.dalvatra.lib.interfaces;

import java.util.List;

/**
 * RecyclerView适配器：设置数据和列表项布局
 *
 * @param <T> 数据类型
 */
public interface ModelListCallback<T> {

    void setData(List<T> data);

    void setViewType(int itemViewID);
}
