package app.ui.dialog;

import android.view.View;

class ResumeDownloadOnClick implements View.OnClickListener {
    final DownloadFragment owner;

    ResumeDownloadOnClick(DownloadFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.resumeDownload();
    }
}
