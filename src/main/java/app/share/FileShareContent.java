/*
 * Share content that carries just a file. build needs no assembly and returns the same object,
 * typed as whatever ShareContent subtype the caller expects.
 */
package app.share;

import java.io.File;

import app.share.ui.ShareContent;

/**
 * Description:直接分享文件
 */

public class FileShareContent extends ShareContent {

    private File file;

    public FileShareContent(File file) {

        super();
        this.file = file;

    }

    public File getFile() {
        return file;
    }

    @Override
    public <T extends ShareContent> T build() {
        return (T) this;
    }




}
