/*
 * Looks up and stores string values keyed by a resource type and a url.
 */
package net.obterix.listener;

public interface DownloadCache {

    String lookup(String resourceType, String url);

    void store(String resource, String url, String value);
}
