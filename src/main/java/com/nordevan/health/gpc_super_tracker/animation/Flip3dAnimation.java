/*
 * Animates a view turning about its vertical axis while it moves along the depth axis, so it looks
 * like a 3D flip. Each frame works out an angle between the two given degrees and asks a Camera
 * for a matrix that combines the rotation with a depth shift. It then shifts that matrix so the
 * turn pivots on the given center point. initialize creates the Camera, so the framework must call
 * it before any applyTransformation call.
 */
package com.nordevan.health.gpc_super_tracker.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class Flip3dAnimation extends Animation {

    private final float fromDegrees;
    private final float toDegrees;
    private final float centerX;
    private final float centerY;
    private final float depth;
    /**
     * Created in initialize and not in the constructor, so it stays null until the animation is
     * attached and initialized.
     */
    private Camera camera;

    private final boolean reverse;

    public Flip3dAnimation(float fromDegrees, float toDegrees, float centerX, float centerY, float depth, boolean reverse) {

        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.depth = depth;
        this.reverse = reverse;

    }


    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {

        final float fromDegrees = this.fromDegrees;
        // Linear interpolation of the angle: with -90 to 0 and interpolatedTime 0.5, degrees is
        // -45.
        float degrees = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);
        final float centerX = this.centerX;
        final float centerY = this.centerY;
        final Camera camera = this.camera;
        final Matrix matrix = t.getMatrix();
        camera.save();
        // In reverse mode the depth grows from 0 to depth, so the view recedes; otherwise it
        // shrinks from depth to 0, so the view comes forward.
        if (this.reverse) {
            camera.translate(0, 0, depth * interpolatedTime);
        } else {
            camera.translate(0, 0, depth * (1.f - interpolatedTime));
        }
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        // restore undoes the translate and rotate, so the Camera starts each frame from its base
        // state.
        camera.restore();
        // Moving the pivot to the origin before the camera transform and back after it makes the
        // view turn about (centerX, centerY) instead of its top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }
}
