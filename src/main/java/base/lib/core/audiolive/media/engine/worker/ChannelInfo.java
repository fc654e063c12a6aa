package base.lib.core.audiolive.media.engine.worker;

/**
 * The channel to join: its name, the local uid and the token of whoever set it.
 */
public class ChannelInfo {
    public Object token;
    public String channel;
    public int uid;
}
