/*
 * Reads a QR code through the camera. onCreate limits the reader to QR codes and shows a
 * SurfaceView. When its surface exists, the camera opens and previews into it, sending each frame
 * to onPreviewFrame. The first frame that decodes closes the camera, returns the text in "result"
 * with RESULT_OK and finishes. onPause closes the camera and onResume reopens it; closeCamera does
 * nothing once the camera is null, so repeated calls do no harm.
 */
package lbb.wzh.ui.activity.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * 扫一扫: shows the camera preview and decodes each preview frame as a QR code; the first text read
 * (a shop id) goes back to the caller in the "result" extra with RESULT_OK.
 */
public class MainScanActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private Camera camera;
    private MultiFormatReader reader = new MultiFormatReader();
    private SurfaceHolder surfaceHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE));
        reader.setHints(hints);
        SurfaceView surfaceView = new SurfaceView(this);
        surfaceView.getHolder().addCallback(this);
        // Kept so onResume can tell whether the surface still exists.
        surfaceHolder = surfaceView.getHolder();
        setContentView(surfaceView);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            // Rotates only the on-screen preview; frames reach onPreviewFrame in sensor
            // orientation, which is why decoding uses the unrotated preview size.
            camera.setDisplayOrientation(90);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            // no camera, or it is held by another app
            e.printStackTrace();
            closeCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        closeCamera();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On first start the surface is not ready yet and surfaceCreated comes from the callback;
        // after a pause the surface can still be valid and the callback does not fire again, so
        // the camera is reopened here.
        if (camera == null && surfaceHolder.getSurface() != null && surfaceHolder.getSurface().isValid()) {
            surfaceCreated(surfaceHolder);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        closeCamera();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The preview frame starts with a width × height luminance plane, which this source reads;
        // the crop is the whole frame, not mirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0,
                size.width, size.height, false);
        Result result;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // no code in this frame: wait for the next one
            return;
        } finally {
            // Runs after every attempt, whether or not it decoded, so state from one frame does
            // not carry into the next.
            reader.reset();
        }
        // Closed first so no more frames arrive and decode again while the activity finishes.
        closeCamera();
        Intent intent = new Intent();
        intent.putExtra("result", result.getText());
        setResult(RESULT_OK, intent);
        finish();
    }

    private void closeCamera() {
        if (camera != null) {
            // The callback is removed before stopping so no frame arrives during release.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
