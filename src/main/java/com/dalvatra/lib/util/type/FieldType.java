/*
 * Eight Java primitive kinds, STRING, and UN_SUPPORT as a separate marker.
 */
package com.dalvatra.lib.util.type;

/**
 * 可序列化字段的类型（见SerializeUtils.resolveType）
 */
public enum FieldType {
    BOOLEAN,
    BYTE,
    CHAR,
    DOUBLE,
    FLOAT,
    INT,
    LONG,
    SHORT,
    STRING,
    UN_SUPPORT
}
