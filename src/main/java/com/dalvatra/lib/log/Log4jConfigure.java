/*
 * Sets up log4j through a Configurator, either with fixed defaults under the app's external files
 * folder or from values gathered by the nested Builder. Both paths build a new Configurator, set
 * the org.apache logger to DEBUG and call configure only after every setter has run.
 */
package com.dalvatra.lib.log;

import android.content.Context;

import java.io.File;

import org.apache.log4j.Level;

public class Log4jConfigure {
	/**
	 * Replaced by each configure call, so it holds the most recent setup.
	 */
	public static Configurator logConfigurator;

	static void configure(Context context) {
		logConfigurator = new Configurator();
		String fileFolder = context.getExternalFilesDir(null) + File.separator
				+ "log4j" + File.separator;
		logConfigurator.setFileFolder(fileFolder);
		String fileName = "app.log";
		logConfigurator.setFileName(fileName);
		logConfigurator.setLevel("org.apache", Level.DEBUG);
		logConfigurator.configure();
	}

	static void configure(Builder builder) {
		logConfigurator = new Configurator();
		if (builder.fileFolder != null) {
			logConfigurator.setFileFolder(builder.fileFolder);
		}
		if (builder.fileName != null) {
			logConfigurator.setFileName(builder.fileName);
		}
		// maxBackupSize starts at -1, so the Configurator's own value stays unless fileCount set
		// zero or more.
		if (builder.maxBackupSize >= 0) {
			logConfigurator.setMaxBackupSize(builder.maxBackupSize);
		}
		// maxFileSize starts at 0, so only a positive size replaces the default.
		if (builder.maxFileSize > 0) {
			logConfigurator.setMaxFileSize(builder.maxFileSize);
		}
		// Applied without a check, so this passes false when useLogCat was never called.
		logConfigurator.setUseLogCatAppender(builder.useLogCat);
		logConfigurator.setLevel("org.apache", Level.DEBUG);
		logConfigurator.configure();
	}

	public static class Builder {

		private int maxBackupSize = -1;
		private long maxFileSize;
		private String fileName;
		private String fileFolder;
		private boolean useLogCat;

		public static Builder newBuilder() {
			return new Builder();
		}

		public Builder fileCount(int maxBackupSize) {
			this.maxBackupSize = maxBackupSize;
			return this;
		}

		public Builder fileFolder(String fileFolder) {
			this.fileFolder = fileFolder;
			return this;
		}

		public Builder fileName(String fileName) {
			this.fileName = fileName;
			return this;
		}

		public Builder fileSize(long fileSize) {
			this.maxFileSize = fileSize;
			return this;
		}

		public Builder useLogCat(boolean use) {
			this.useLogCat = use;
			return this;
		}

	}

}
