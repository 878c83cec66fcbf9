/*
 * Turns Nordic DFU library callbacks into DeviceUpdateStatus items on a Flowable emitter. The
 * listener is made once in the constructor and kept, so the same instance can be registered and
 * later unregistered; the emitter is set afterwards through setEmitter and can be replaced, as
 * startDFU does on each subscription. Every callback first checks that an emitter is set and not
 * cancelled, so events arriving before setEmitter or after cancel are dropped. Completion ends the
 * stream normally, while abort and error emit a last status and then fail it.
 */
package com.calbera.app.data.service.devices.ble.dfu;

import com.calbera.app.data.model.cards.utils.DeviceUpdateStatus;
import com.calbera.app.data.model.calbera.DeviceType;

import io.reactivex.FlowableEmitter;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;

import timber.log.Timber;

public class CustomDfuProgressListener {

    /**
     * Null until setEmitter is called.
     */
    private FlowableEmitter<DeviceUpdateStatus> emitter;

    private final DfuProgressListener listener;

    public CustomDfuProgressListener(DeviceType type) {

        listener = new DfuProgressListenerAdapter() {

            @Override
            public void onDeviceConnecting(String deviceAddress) {
                if (emitter != null && !emitter.isCancelled()) {
                    emitter.onNext(new DeviceUpdateStatus(type, DeviceUpdateStatus.CONNECTING, 0));
                }
            }

            @Override
            public void onDeviceConnected(String deviceAddress) {
                if (emitter != null && !emitter.isCancelled()) {
                    emitter.onNext(new DeviceUpdateStatus(type, DeviceUpdateStatus.CONNECTED, 0));
                }
            }

            @Override
            public void onDfuProcessStarting(String deviceAddress) {
                if (emitter != null && !emitter.isCancelled()) {
                    emitter.onNext(new DeviceUpdateStatus(type, DeviceUpdateStatus.STARTING, 0));
                }
            }

            @Override
            public void onDfuProcessStarted(String deviceAddress) {
                if (emitter != null && !emitter.isCancelled()) {
                    emitter.onNext(new DeviceUpdateStatus(type, DeviceUpdateStatus.STARTED, 0));
                }
            }

            @Override
            public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
                if (emitter != null && !emitter.isCancelled()) {
                    emitter.onNext(new DeviceUpdateStatus(type, DeviceUpdateStatus.PROGRESS_CHANGED, percent));
                }
            }

            @Override
            public void onDeviceDisconnecting(String deviceAddress) {
                if (emitter != null && !emitter.isCancelled()) {
                    // Both disconnect statuses report 100 percent.
                    emitter.onNext(new DeviceUpdateStatus(type, DeviceUpdateStatus.DISCONNECTING, 100F));
                }
            }

            @Override
            public void onDeviceDisconnected(String deviceAddress) {
                if (emitter != null && !emitter.isCancelled()) {
                    emitter.onNext(new DeviceUpdateStatus(type, DeviceUpdateStatus.DISCONNECTED, 100F));
                }
            }

            @Override
            public void onDfuCompleted(String deviceAddress) {
                if (emitter != null && !emitter.isCancelled()) {
                    // Emits COMPLETED at 100 percent and then ends the stream, which in startDFU
                    // triggers the listener's unregistration.
                    emitter.onNext(new DeviceUpdateStatus(type, DeviceUpdateStatus.COMPLETED, 100F));
                    emitter.onComplete();
                }
            }

            @Override
            public void onDfuAborted(String deviceAddress) {
                if (emitter != null && !emitter.isCancelled()) {
                    emitter.onNext(new DeviceUpdateStatus(type, DeviceUpdateStatus.ABORTED, 0));
                    // The ABORTED status reaches subscribers before the error that fails the
                    // stream.
                    emitter.onError(new RuntimeException("DFU aborted"));
                }
            }

            @Override
            public void onError(String deviceAddress, int error, int errorType, String message) {
                if (emitter != null && !emitter.isCancelled()) {
                    emitter.onNext(new DeviceUpdateStatus(type, DeviceUpdateStatus.ERROR, 0));
                    Timber.e("%s, error code = %d", message, error);
                    // The library's message becomes the exception text; the numeric error code is
                    // only logged.
                    emitter.onError(new RuntimeException(message));
                }
            }
        };
    }

    public void setEmitter(FlowableEmitter<DeviceUpdateStatus> emitter) {
        this.emitter = emitter;
    }

    public DfuProgressListener getListener() {
        return listener;
    }
}
