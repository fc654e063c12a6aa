/*
 * Check contract: one form validates given parameters, the other takes no input.
 */
package app.callback;

/**
 * 验证接口
 */
public interface Validator {

    boolean isValidFor(Object... params);

    boolean isValid();

}
