/*
 * Abstract source of the directory where files for a named album are stored.
 */
package telrerio.progress.util;

import java.io.File;

public abstract class AlbumStorageDirFactory {
    public abstract File getAlbumStorageDir(String albumName);
}
