/*
 * Abstracts the token request, so UploadUtil works with whichever implementation the Builder
 * installs.
 */
package com.melrovo.peace.upload;

import net.obterix.listener.DataCallback;

public interface UploadService {
    public void fetchToken(String fileName, int bucketType, DataCallback<UploadToken> tokenListener);
}
