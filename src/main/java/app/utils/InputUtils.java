/*
 * Helpers for text input: showing or hiding the soft keyboard through InputMethodManager, and
 * checking fields for emptiness, email format and password length.
 */
package app.utils;

import android.content.Context;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class InputUtils {

    public void openKeyboard(Context context){
        InputMethodManager inputMethod = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethod.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public void closeKeyboard(Context context, View view){
        InputMethodManager inputMethod = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethod.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public boolean isEditTextEmpty(EditText editText){
        // Trims first, so a field that holds only spaces counts as empty.
        return editText.getText().toString().trim().length() <= 0;
    }

    public boolean isEmailValid(CharSequence email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public boolean checkPasswordLength(CharSequence password, int minLimit){
        // True means the password is too short. For example, 5 characters with minLimit 6 gives
        // true.
        return password.length() < minLimit;
    }

}
