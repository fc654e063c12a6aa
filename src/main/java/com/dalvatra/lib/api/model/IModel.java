package com.dalvatra.lib.api.model;

import java.io.Serializable;

/**
 * 数据模型的标记接口，所有的模型都可序列化
 */
public interface IModel extends Serializable {
}
