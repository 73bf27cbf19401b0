package org.pelbevia.rewind.model;

import androidx.core.content.FileProvider;

/**
 * A custom file provider for handling file sharing.
 * It extends {@link FileProvider} to share files with other apps.
 */
public class RewindFileProvider extends FileProvider {}
