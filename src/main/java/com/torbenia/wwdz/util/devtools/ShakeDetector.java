/*
 * Detects shakes from the accelerometer and calls a ShakeListener once per burst. The constructor
 * registers for accelerometer events at game rate when given a non-null listener; each event
 * passes through isShake, and a hit reschedules notifyRunnable on the main handler 150 ms ahead,
 * so a run of hits ends in a single onShake.
 */
package com.torbenia.wwdz.util.devtools;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.torbenia.wwdz.util.AppContextHolder;

public class ShakeDetector implements SensorEventListener {

    private ShakeListener listener;

    private long lastShakeTime = 0;

    private final float[] lastValues = new float[3];

    public interface ShakeListener {
        void onShake();
    }

    public ShakeDetector(ShakeListener listener) {
        if (listener != null) {
            registerSensor();
            this.listener = listener;
        }
    }

    //根据两次采样间加速度的变化速率判断是否摇晃
    private boolean isShake(float x, float y, float z) {
        long currentTime = System.currentTimeMillis();
        long deltaTime = currentTime - lastShakeTime;
        // Samples closer than 50 ms to the last accepted one are ignored; lastShakeTime marks
        // every accepted sample, not only shakes.
        if (deltaTime < 50) {
            return false;
        }

        lastShakeTime = currentTime;

        float ax = x - lastValues[0];
        float ay = y - lastValues[1];
        float az = z - lastValues[2];

        lastValues[0] = x;
        lastValues[1] = y;
        lastValues[2] = z;

        // The change magnitude per millisecond must exceed 0.5. Example: 50 ms after (0,0,9.8), a
        // reading of (6,8,9.8) gives sqrt(36+64+0)=10, 10/50=0.2, scaled 2000, no shake; a change
        // of (30,40,0) gives 50/50=1.0, scaled 10000, a shake.
        double average = Math.sqrt(ax * ax + ay * ay + az * az) / deltaTime;
        return ((int)(average * 10000) > 5000);
    }


    private void registerSensor() {
        try {
            SensorManager sensorManager = (SensorManager) AppContextHolder.getApplication().getSystemService(Context.SENSOR_SERVICE);

            Sensor defaultSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

            sensorManager.registerListener(ShakeDetector.this, defaultSensor, SensorManager.SENSOR_DELAY_GAME);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {

            float[] values = event.values;
            if (isShake(values[0], values[1], values[2])) {

                // Removing before reposting keeps at most one pending call, so repeated hits keep
                // pushing the notification 150 ms later.
                AppContextHolder.getMainHandler().removeCallbacks(notifyRunnable);
                AppContextHolder.getMainHandler().postDelayed(notifyRunnable, 150);
            }
        }
    }

    private final Runnable notifyRunnable = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onShake();
            }
        }
    };


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

}
