/*
 * Click action for a voice chat record that opens the report dialog for that record's user, and
 * only while the row still has a dialog to show it from.
 */
package app.viewmodel;

import app.feature.ChatHelper;
import rx.functions.Action1;

class ProfileClickCallback implements Action1 {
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
