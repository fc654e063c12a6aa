package com.dalvatra.lib.interfaces;

import java.io.Serializable;

/**
 * 持有一个值（用于事件等）
 *
 * @param <T> 值的类型
 */
public interface ValueHolder<T> extends Serializable {

    T getValue();

    void setValue(T value);
}
