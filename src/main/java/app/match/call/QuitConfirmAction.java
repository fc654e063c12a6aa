package app.match.call;

import app.ui.dialog.ViewModelDialog;
import app.ui.hint.QuitVoiceCallHintViewModel;
import rx.functions.Action1;

class QuitConfirmAction implements Action1<Void> {
    final VoiceCallPresenter owner;

    QuitConfirmAction(VoiceCallPresenter owner) {
        this.owner = owner;
    }

    /**
     * Asks before quitting. The dialog is shown on the fragment's child manager, so the fragment
     * answers its buttons, under the tag
     * "quit_voice_call_confirm".
     */
    @Override
    public void call(Void aVoid) {
        ViewModelDialog.show(owner.fragmentView.getFragment().getChildFragmentManager(),
                QuitVoiceCallHintViewModel.class, "quit_voice_call_confirm");
    }
}
