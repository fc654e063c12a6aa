package app.ui.dialog;

// 下载完成后退出应用
class ExitAppAction implements m.d.b_2<Long> {
    final DownloadFragment owner;

    ExitAppAction(DownloadFragment owner) {
        this.owner = owner;
    }

    @Override
    public void call(Long aLong) {
        System.exit(0);
    }
}
