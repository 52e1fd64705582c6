/*
 * Detects jolts from the accelerometer. Each reading's magnitude is compared with the previous
 * one, and the change is fed into a decaying sum. When that sum exceeds the registered listener's
 * threshold, the listener is notified, and this repeats on every reading until the sum decays
 * below the threshold. Registering a new listener starts sensor updates at UI rate; unregistering
 * clears the listener and stops them.
 */
package io.gallero.sdk.camera.autosnapping

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

class SignificantMoveCatcher constructor(context: Context) : SensorEventListener {
    /**
     * Both start at standard gravity, so a device at rest gives a first delta near zero.
     */
    private var previousMagnitude = SensorManager.GRAVITY_EARTH
    private var lastMagnitude = SensorManager.GRAVITY_EARTH
    private var filteredDelta = 0f

    private val sensorManager: SensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    private var listener: SignificantMoveListener? = null

    private fun registerSensor() {
        sensor?.let {
            sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_UI)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}

    override fun onSensorChanged(event: SensorEvent) {
        val sensor = event.sensor
        if (sensor.type == Sensor.TYPE_ACCELEROMETER) {
            val values = event.values.clone()
            val x = values[0]
            val y = values[1]
            val z = values[2]
            previousMagnitude = lastMagnitude
            lastMagnitude = sqrt(x * x + y * y + z * z)
            val delta = lastMagnitude - previousMagnitude
            // Example: deltas 0.4 then 0.3 give 0.4 then 0.36 + 0.3 = 0.66, which crosses the 0.6
            // threshold set by the shake predicate. Only rising magnitude pushes the sum up.
            filteredDelta = filteredDelta * 0.9f + delta
            listener?.let {
                if (filteredDelta > it.moveThreshold) {
                    it.onSignificantMove()
                }
            }
        }
    }

    fun registerSignificantMoveListener(listener: SignificantMoveListener?) {
        listener?.let {
            // Registering the same listener again is ignored; a different one replaces it and
            // registers the sensor again.
            if (this.listener != it) {
                this.listener = listener
                registerSensor()
            }
        }
    }

    fun unregisterSignificantMoveListener(listener: SignificantMoveListener?) {
        // Clears whichever listener is set, whatever the argument.
        this.listener = null
        unregisterSensor()
    }

    private fun unregisterSensor() {
        sensorManager.unregisterListener(this)
    }
}
