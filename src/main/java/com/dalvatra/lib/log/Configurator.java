/*
 * Extends LogConfigurator so that the name given to setFileName is held until configure, which
 * places it in the folder. With both a folder and a name, the folder is created if needed and
 * LogFileFilter finds or creates the actual file. With only a name, that name is used as given.
 */
package com.dalvatra.lib.log;

import de.mindpipe.android.logging.log4j.LogConfigurator;

import java.io.File;

/**
 * log4j配置：在LogConfigurator的基础上增加日志目录，
 * 日志文件名为"时间戳_文件名"，同一名称只保留一个文件（见LogFileFilter）
 */
class Configurator extends LogConfigurator {

    private String fileFolder;
    private String name;

    void setFileFolder(String fileFolder) {
        this.fileFolder = fileFolder;
    }

    /**
     * 只设置文件名称，完整路径在configure时由目录和文件名生成
     */
    @Override
    public void setFileName(String fileName) {
        this.name = fileName;
    }

    @Override
    public void configure() {
        if (fileFolder != null && name != null) {
            File folder = new File(fileFolder);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            File logFile = new LogFileFilter(name, fileFolder).findOrCreateLogFile(name);
            super.setFileName(logFile.getAbsolutePath());
        } else if (name != null) {
            super.setFileName(name);
        }
        // Runs after the final file name has been handed to the superclass.
        super.configure();
    }
}
