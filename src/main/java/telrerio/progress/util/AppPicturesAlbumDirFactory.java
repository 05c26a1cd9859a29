package telrerio.progress.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Puts an album in the app's own pictures directory on external storage, which needs no storage
 * permission.
 */
public class AppPicturesAlbumDirFactory extends AlbumStorageDirFactory {

    private final Context context;

    public AppPicturesAlbumDirFactory(Context context) {
        this.context = context;
    }

    @Override
    public File getAlbumStorageDir(String albumName) {
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), albumName);
    }
}
