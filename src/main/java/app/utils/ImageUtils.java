package app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    /**
     * PNG is lossless, so this quality value does not change the output.
     */
    int compressQualityFactor = 100;

    public Uri saveBitmapToDisk(Context context, Bitmap bitmap){
        //  Save bitmap to the cache directory and return its file URI
        File chosenImage = new File(context.getCacheDir(), "img.png");
        Uri imageURI = null;
        try (FileOutputStream fileOutPutStream = new FileOutputStream(chosenImage)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, compressQualityFactor, fileOutPutStream);
            fileOutPutStream.flush();
            imageURI = Uri.parse("file://" + chosenImage.getAbsolutePath());
        } catch (IOException io) {
            io.printStackTrace();
        }
        return imageURI;
    }
}
