package app.ui.dialog;

import android.view.View;

class OpenInstallOnClick implements View.OnClickListener {
    final DownloadFragment owner;

    OpenInstallOnClick(DownloadFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.progressBar.getProgress() == 100) {
            owner.hostContext.startActivity(owner.installIntent);
        }
    }
}
