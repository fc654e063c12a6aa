/*
 * Stand-in for the Qiniu SDK's fixed region (com.qiniu.android.common.FixedZone), which is not
 * served: uploads go to the url in the token when it holds one, otherwise to the region's host.
 */
package com.qiniu.android.common;

public final class FixedZone extends Zone {

    /**
     * East China region.
     */
    public static final FixedZone zone0 = new FixedZone("https://upload.qiniup.com");

    private final String host;

    public FixedZone(String host) {
        this.host = host;
    }

    @Override
    public String upHost(String token) {
        String fromToken = super.upHost(token);
        return fromToken != null ? fromToken : host;
    }
}
