/*
 * Each constant carries its dot-prefixed suffix, which FileNameUtils.createFileName appends;
 * getSuffix and getExtension return the same field.
 */
package com.dalvatra.lib.util.media;

/**
 * 音频文件类型
 */
public enum AudioType {
    FILE_MP3(".mp3"),
    FILE_AAC(".aac"),
    FILE_PCM(".pcm");

    private final String suffix;

    AudioType(String suffix) {
        this.suffix = suffix;
    }

    /**
     * @return 文件扩展名，带"."，例如".mp3"
     */
    public String getSuffix() {
        return suffix;
    }

    /**
     * 同getSuffix
     */
    public String getExtension() {
        return suffix;
    }
}
