package app.viewmodel;

import app.feature.ChatHelper;
import m.d.b_2;

class ProfileClickCallback implements b_2 {
    final VoiceChatRecordViewModel owner;

    ProfileClickCallback(VoiceChatRecordViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object o) {
        if (owner.activity != null) {
            ChatHelper.showReportDialog(owner.item.getUserBasicInfo().getUserId(), owner.activity);
        }
    }
}
