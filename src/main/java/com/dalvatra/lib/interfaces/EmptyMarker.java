package com.dalvatra.lib.interfaces;

/**
 * 标记接口，无任何方法
 */
public interface EmptyMarker {
}
