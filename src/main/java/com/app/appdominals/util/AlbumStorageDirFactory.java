package com.app.appdominals.util;

import java.io.File;

/**
 * This class defines an album storage directory
 */
public abstract class AlbumStorageDirFactory {
    /**
     * Subclasses decide where the directory for the named album lives.
     */
    public abstract File getAlbumStorageDir(String albumName);
}
