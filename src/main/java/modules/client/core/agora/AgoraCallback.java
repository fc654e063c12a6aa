package modules.client.core.agora;

import app.rtc.LocalizedLabels;

/**
 * The labels that SdkInitializer hands to AudioLiveService with the voice engine; nothing reads them yet.
 */
public class AgoraCallback implements LocalizedLabels {

    @Override
    public String getPrimaryLabel() {
        return "语音通话";
    }

    @Override
    public String getSecondaryLabel() {
        return "通话中";
    }

    @Override
    public String getTertiaryLabel() {
        return "通话结束";
    }
}
