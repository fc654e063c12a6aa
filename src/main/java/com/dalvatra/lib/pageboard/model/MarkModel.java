/*
 * Model contract that exposes a numeric mark identifier and extends IModel.
 */
package com.dalvatra.lib.pageboard.model;

import com.dalvatra.lib.api.model.IModel;

public interface MarkModel extends IModel {
    /**
     * 获取标识ID
     * @return ID
     */
    long getMarkID();
}
