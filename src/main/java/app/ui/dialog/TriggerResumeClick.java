package app.ui.dialog;

import android.view.View;

class TriggerResumeClick implements View.OnClickListener {
    final UpgradeDialog owner;

    TriggerResumeClick(UpgradeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.ignoreCheckBox.performClick();
    }
}
