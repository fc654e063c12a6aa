package app.ui.dialog;

import rx.functions.Action1;
// 下载完成后退出应用
class ExitAppAction implements Action1<Long> {
    final DownloadFragment owner;

    ExitAppAction(DownloadFragment owner) {
        this.owner = owner;
    }

    @Override
    public void call(Long aLong) {
        System.exit(0);
    }
}
