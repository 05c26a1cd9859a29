package telrerio.progress;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;

import app.core.UserViewModel;
import app.core.model.Gallery;

import telrerio.progress.util.AppPicturesAlbumDirFactory;

import io.realm.Realm;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import timber.log.Timber;

/**
 * Has the camera take a new progress picture into the album directory and stores it as a Gallery
 * entry of the signed-in user. Returns RESULT_OK when a picture was stored, RESULT_CANCELED when
 * the capture was cancelled.
 */
public class NewProgressImageActivity extends AppCompatActivity {

    final int CAMERA_REQUEST = 1;
    final String PHOTO_PATH = "PHOTO_PATH";

    Realm realm;
    UserViewModel userViewModel;
    String photoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = Realm.getDefaultInstance();
        userViewModel = new UserViewModel(this);

        // A recreated activity is still waiting for the camera's picture, so it only gets back
        // the path it asked for.
        if (savedInstanceState == null) {
            takePicture();
        } else {
            photoPath = savedInstanceState.getString(PHOTO_PATH);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(PHOTO_PATH, photoPath);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
    }

    private void takePicture() {
        File albumDir = new AppPicturesAlbumDirFactory(this).getAlbumStorageDir(getString(R.string.app_name));
        albumDir.mkdirs();
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        File photo = new File(albumDir, "IMG_" + timeStamp + ".jpg");
        photoPath = photo.getAbsolutePath();

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full-size picture into this file.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
        startActivityForResult(intent, CAMERA_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAMERA_REQUEST) {
            if (resultCode == RESULT_OK) {
                saveImage();
                setResult(RESULT_OK, new Intent());
            } else {
                Timber.d("Picture cancelled");
                setResult(RESULT_CANCELED, new Intent());
            }
            finish();
        }
    }

    private void saveImage() {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Gallery gallery = realm.createObject(Gallery.class);
                gallery.setId(new Random().nextInt());
                gallery.setPath(photoPath);
                gallery.setCreatedAt(new Date());
                gallery.setAuthorParseId(userViewModel.getId());
            }
        });
        Timber.d("Picture saved: " + photoPath);
    }
}
