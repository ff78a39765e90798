/*
 * Turns accelerometer readings into shake start and stop events. start registers this listener on
 * the default accelerometer and stop unregisters it. Between those calls, each reading becomes a
 * force in multiples of gravity. The shaking flag makes the two callbacks alternate, so every
 * onData is followed by at most one onShakeStop.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Watches the accelerometer: a pull of more than twice gravity starts a shake (onData), and the
 * first reading back near gravity ends it (onShakeStop).
 */
public class ShakeDetector implements SensorEventListener {
    private final SensorManager sensorManager;
    private final OnDataCallback onStart;
    private final ShakeStopCallback onStop;
    private boolean shaking;

    public ShakeDetector(Context context, OnDataCallback onStart, ShakeStopCallback onStop) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.onStart = onStart;
        this.onStop = onStop;
    }

    public void start() {
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // With no accelerometer nothing is registered, and neither callback ever fires.
        if (accelerometer != null) sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        // Example: (0, 0, 9.81) gives about 1.0, a device at rest; (20, 0, 0) gives about 2.04,
        // which starts a shake.
        double force = Math.sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH;
        // Forces between 1.3 and 2 change nothing, so a reading that hovers near one threshold
        // cannot toggle the state back and forth.
        if (!shaking && force > 2) {
            shaking = true;
            onStart.onData();
        } else if (shaking && force < 1.3) {
            shaking = false;
            onStop.onShakeStop();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
