/*
 * Passes app settings to a Unity scene through UnityPlayer.UnitySendMessage, naming a scene
 * object, the method to invoke on it and a string argument. Gender, animation and equipment calls
 * go to the Mastermind object, and the mat toggle goes to the Mat object.
 */
package com.app.appdominals.helper;

import com.unity3d.player.UnityPlayer;

public class UnityValuesHelper {

    final String OBJECT_MASTERMIND = "Mastermind";

    final String OBJECT_MAT = "Mat";

    final String METHOD_SET_GENDER = "SelectGender";

    final String METHOD_SET_ANIMATION_NAME = "SetAnimationName";

    final String METHOD_SET_ANIMATION_TO_PLAY = "PlayAnimation";

    final String METHOD_SET_ACTIVE_EQUIPMENT = "ActivateEquipment";

    final String METHOD_SET_ACTIVE_OBJECT = "SetObjectActive";

    final String METHOD_SET_DEACTIVE_OBJECT = "SetObjectDeactivated";

    public UnityValuesHelper() {

    }

    public void setInnerCircleRotate(String rotate) {

    }

    public void setModelGender(String genderToSet) {
        UnityPlayer.UnitySendMessage(OBJECT_MASTERMIND, METHOD_SET_GENDER, genderToSet);
    }

    public void setAnimationToPlay(String animationToPlayName) {
        UnityPlayer.UnitySendMessage(OBJECT_MASTERMIND, METHOD_SET_ANIMATION_TO_PLAY, animationToPlayName);
    }

    public void setAnimationName(String animationName) {
        UnityPlayer.UnitySendMessage(OBJECT_MASTERMIND, METHOD_SET_ANIMATION_NAME, animationName);
    }


    public void setEquipmentActive(String equipmentName) {
        UnityPlayer.UnitySendMessage(OBJECT_MASTERMIND, METHOD_SET_ACTIVE_EQUIPMENT, equipmentName);
    }

    /**
     * Only 1 activates the mat, and 0 or any other value sends the deactivate method. Each branch
     * calls a different Unity method and passes "true" or "false" as its argument.
     */
    public void setWorkoutMat(int isWorkoutMatEnabled) {
        if (isWorkoutMatEnabled == 1) {
            UnityPlayer.UnitySendMessage(OBJECT_MAT, METHOD_SET_ACTIVE_OBJECT, "true");
        } else {
            UnityPlayer.UnitySendMessage(OBJECT_MAT, METHOD_SET_DEACTIVE_OBJECT, "false");
        }
    }
}
