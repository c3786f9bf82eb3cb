package com.melnetec.sandstalk.update;

import androidx.core.content.FileProvider;

/** Shares the downloaded APK with the installer (authority <applicationId>.update.fileprovider). */
public class Myfileprovider extends FileProvider {
}
