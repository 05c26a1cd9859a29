// Replacement for com.nvanbenschoten.motion.ParallaxImageView: an ImageView whose picture shifts with the device's tilt.
package com.nvanbenschoten.motion;

import android.content.Context;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * While registered it reads the accelerometer. The tilt (gravity along the screen's x and y axes,
 * times the tilt sensitivity, kept within -1..1) moves the picture by up to the parallax
 * intensity times 5% of the view's size (scaled intensities) or times 16dp. The picture is drawn
 * enlarged by that margin so no edge shows.
 */
public class ParallaxImageView extends ImageView implements SensorEventListener {

    private SensorManager sensorManager;
    private float parallaxIntensity = 1f;
    private float tiltSensitivity = 1f;
    private boolean scaledIntensities = false;
    private float tiltX, tiltY;

    public ParallaxImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParallaxIntensity(float parallaxIntensity) {
        this.parallaxIntensity = parallaxIntensity;
        invalidate();
    }

    public void setTiltSensitivity(float tiltSensitivity) {
        this.tiltSensitivity = tiltSensitivity;
    }

    public void setScaledIntensities(boolean scaledIntensities) {
        this.scaledIntensities = scaledIntensities;
        invalidate();
    }

    public void registerSensorManager() {
        if (sensorManager != null) {
            return;
        }
        SensorManager manager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = manager == null ? null : manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer != null) {
            sensorManager = manager;
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void unregisterSensorManager() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
            sensorManager = null;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        tiltX = clamp(-event.values[0] / SensorManager.GRAVITY_EARTH * tiltSensitivity);
        tiltY = clamp(event.values[1] / SensorManager.GRAVITY_EARTH * tiltSensitivity);
        invalidate();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth(), height = getHeight();
        if (width == 0 || height == 0) {
            super.onDraw(canvas);
            return;
        }
        float margin = scaledIntensities ? parallaxIntensity * 0.05f * Math.max(width, height)
                : parallaxIntensity * 16 * getResources().getDisplayMetrics().density;
        float scale = 1 + 2 * margin / Math.min(width, height);
        canvas.save();
        canvas.translate(tiltX * margin, tiltY * margin);
        canvas.scale(scale, scale, width / 2f, height / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }

    private static float clamp(float value) {
        return Math.max(-1f, Math.min(1f, value));
    }
}
