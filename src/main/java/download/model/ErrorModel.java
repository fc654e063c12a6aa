/*
 * Supplies an error code and message; HttpCallback builds failure Throwables from the message.
 */
package download.model;

public interface ErrorModel {
    int getErrorCode();
    String getErrorMsg();
}
