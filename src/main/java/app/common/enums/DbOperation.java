/*
 * Enumerates the database operations that change events can report.
 */
package app.common.enums;

/**
 * 数据库操作标识
 */
public enum DbOperation{
	INSERT,
	UPDATE,
	QUERY,
	DELETE,
	DB_UPDATE
}
