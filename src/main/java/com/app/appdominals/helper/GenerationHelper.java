/*
 * Seeds local storage from JSON files bundled as app assets: levels and training records go into a
 * Realm, and exercises go into a greenDAO ExerciseDao. Each Realm method imports only when its
 * table is empty. It opens the asset and runs createOrUpdateAllFromJson inside a transaction,
 * which is committed on success or cancelled on an IOException. The exercise import has no
 * emptiness check, so it parses the whole asset on every call and writes each object through
 * insertOrReplace. The caller owns the Realm and the DAO, and nothing here closes them.
 */
package com.app.appdominals.helper;

import android.content.Context;

import app.core.greenDao.ExerciseDao;
import app.core.model.Exercise;
import app.core.model.Level;
import app.core.model.Training;

import io.realm.Realm;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GenerationHelper {

    final String JSON_LEVELS_FILE_NAME = "levels.json";

    final String JSON_TRAINING_DAY_FILE_NAME = "trainingDay.json";

    final String JSON_EXERCISES_FILE_NAME = "exercises.json";

    public GenerationHelper() {

    }

    /**
     * Puts levels into the given Realm instance if none exist there yet.
     * @param context of application.
     * @param realm instance.
     */
    public void generateLevels(Context context, Realm realm) {

        // The emptiness check makes this a one-time seed. Once any Level row exists, levels.json
        // is not read again, so later edits to the asset never reach a Realm that is already
        // seeded.
        if (realm.where(Level.class).findAll().isEmpty()) {

            try {
                // If the asset cannot be opened, the outer catch logs the error before any
                // transaction begins, so there is nothing to cancel.
                InputStream inputStream = context.getAssets().open(JSON_LEVELS_FILE_NAME);

                realm.beginTransaction();


                try {
                    realm.createOrUpdateAllFromJson(Level.class, inputStream);
                    realm.commitTransaction();
                } catch (IOException e) {
                    // Cancelling discards the partial import, which leaves the Level table empty
                    // so a later call tries again.
                    realm.cancelTransaction();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Generates training JSONs and puts them inside realm.
     * @param context of application.
     * @param realm instance.
     */
    public void generateTraining(Context context, Realm realm) {

        // Follows the same one-time seeding and commit-or-cancel pattern as generateLevels, using
        // trainingDay.json.
        if (realm.where(Training.class).findAll().isEmpty()) {

            try {
                InputStream inputStream = context.getAssets().open(JSON_TRAINING_DAY_FILE_NAME);

                realm.beginTransaction();


                try {
                    realm.createOrUpdateAllFromJson(Training.class, inputStream);
                    realm.commitTransaction();
                } catch (IOException e) {
                    realm.cancelTransaction();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Method that generates exercises from JSON and puts them inside the exercise DAO.
     * @param context of application.
     * @param dao of application.
     */
    public void generateExercises(Context context, ExerciseDao dao) {

         // Only JSONException is caught. A parse failure partway through keeps the exercises
         // already inserted and skips the rest of the array.
         try {

             String jsonString = loadJSONFromAsset(context, JSON_EXERCISES_FILE_NAME);

             JSONArray array = new JSONArray(jsonString);

             int size = array.length();

             for (int i = 0; i < size; i++) {

                 JSONObject exerciseObject = array.getJSONObject(i);

                 // The opt* getters fall back to 0 or an empty string when a key is missing.
                 // exercisePackage uses getString instead, so an object without that key throws
                 // and stops the loop at that element.
                 Long id = exerciseObject.optLong("id");
                 String title = exerciseObject.optString("title");
                 String intensity = exerciseObject.optString("intensity");
                 int intensityNumber = exerciseObject.optInt("intensityNumber");
                 String exercisePackage = exerciseObject.getString("exercisePackage");
                 String maleThumbnail = exerciseObject.optString("maleThumbnail");
                 String femaleThumbnail = exerciseObject.optString("femaleThumbnail");
                 String equipment = exerciseObject.optString("equipment");
                 int isMatVisible = exerciseObject.optInt("isMatVisible");

                 Exercise exercise = new Exercise(id, title, intensity, intensityNumber, exercisePackage,
                         maleThumbnail, femaleThumbnail, equipment, isMatVisible);

                 dao.insertOrReplace(exercise);
             }

         } catch (JSONException j) {
             j.printStackTrace();
         }
     }

    /**
     * Method thats returns JSON String of file from assets.
     * @param context of the Application.
     * @param jsonName name of the file in assets.
     * @return JSON String.
     */
    private String loadJSONFromAsset(Context context, String jsonName) {
        // Returns null when the asset cannot be opened or read. Otherwise the buffer is sized from
        // available(), filled by a single read() call and decoded as UTF-8.
        String json;
        try {
            InputStream is = context.getAssets().open(jsonName);

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }
}
