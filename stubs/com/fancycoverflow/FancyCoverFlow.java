// Stand-in for the FancyCoverFlow library: a Gallery whose items away from the centre are scaled down, rotated and greyed by the amounts set.
package com.fancycoverflow;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

@SuppressWarnings("deprecation")
public class FancyCoverFlow extends Gallery {

	/** Layout params of an item view. */
	public static class LayoutParams extends Gallery.LayoutParams {
		public LayoutParams(int w, int h) {
			super(w, h);
		}
	}

	/** Action distance meaning half this view's width. */
	public static final int ACTION_DISTANCE_AUTO = Integer.MAX_VALUE;

	private float unselectedSaturation = 1f;
	private float unselectedScale = 0.75f;
	private int maxRotation = 75;
	private float scaleDownGravity = 0.5f;
	private int actionDistance = ACTION_DISTANCE_AUTO;
	private final Camera camera = new Camera();

	public FancyCoverFlow(Context context) {
		this(context, null);
	}

	public FancyCoverFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		setStaticTransformationsEnabled(true);
	}

	/** 0 grey, 1 full colour. */
	public void setUnselectedSaturation(float saturation) {
		unselectedSaturation = saturation;
	}

	public void setUnselectedScale(float scale) {
		unselectedScale = scale;
	}

	/** In degrees. */
	public void setMaxRotation(int degrees) {
		maxRotation = degrees;
	}

	/** 0 shrinks towards the top, 1 towards the bottom. */
	public void setScaleDownGravity(float gravity) {
		scaleDownGravity = gravity;
	}

	/** How far from the centre the full effect is reached. */
	public void setActionDistance(int distance) {
		actionDistance = distance;
	}

	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t) {
		int center = getWidth() / 2;
		int childCenter = child.getLeft() + child.getWidth() / 2;
		int distance = actionDistance == ACTION_DISTANCE_AUTO ? Math.max(center, 1) : Math.max(actionDistance, 1);
		float effect = Math.max(-1f, Math.min(1f, (float) (childCenter - center) / distance));
		float amount = Math.abs(effect);

		super.getChildStaticTransformation(child, t);
		t.setTransformationType(Transformation.TYPE_MATRIX);
		Matrix matrix = t.getMatrix();
		if (maxRotation != 0) {
			camera.save();
			camera.rotateY(-effect * maxRotation);
			camera.getMatrix(matrix);
			camera.restore();
			matrix.preTranslate(-child.getWidth() / 2f, -child.getHeight() / 2f);
			matrix.postTranslate(child.getWidth() / 2f, child.getHeight() / 2f);
		}
		float scale = 1f - (1f - unselectedScale) * amount;
		matrix.postScale(scale, scale, child.getWidth() / 2f, child.getHeight() * scaleDownGravity);

		float saturation = 1f - (1f - unselectedSaturation) * amount;
		if (saturation < 1f) {
			ColorMatrix cm = new ColorMatrix();
			cm.setSaturation(saturation);
			Paint paint = new Paint();
			paint.setColorFilter(new ColorMatrixColorFilter(cm));
			child.setLayerType(LAYER_TYPE_HARDWARE, paint);
		} else if (child.getLayerType() != LAYER_TYPE_NONE) {
			child.setLayerType(LAYER_TYPE_NONE, null);
		}
		return true;
	}
}
