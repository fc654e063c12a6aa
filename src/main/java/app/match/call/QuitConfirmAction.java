package app.match.call;

import app.ui.dialog.ViewModelDialog;
import app.ui.hint.QuitVoiceCallHintViewModel;
import m.d.b_2;

class QuitConfirmAction implements b_2<Void> {
    final VoiceCallPresenter owner;

    QuitConfirmAction(VoiceCallPresenter owner) {
        this.owner = owner;
    }

    /**
     * Asks before quitting. The dialog is shown on the fragment's manager under the tag
     * "quit_voice_call_confirm".
     */
    @Override
    public void call(Void aVoid) {
        ViewModelDialog.show(owner.fragmentView.getFragment().getFragmentManager(),
                QuitVoiceCallHintViewModel.class, "quit_voice_call_confirm");
    }
}
