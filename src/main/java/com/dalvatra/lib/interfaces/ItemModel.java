package com.dalvatra.lib.interfaces;

import java.io.Serializable;

/**
 * 列表项的数据模型
 */
public interface ItemModel extends Serializable {

    /**
     * @return 列表项的类型
     */
    int getViewType();
}
