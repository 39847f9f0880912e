// Stand-in for the ImageAttacher zoom library, which no registry serves: it hands the zooming on
// to PhotoView's PhotoViewAttacher and bounds it by MIN_ZOOM and MAX_ZOOM as they stand at each
// touch, since callers set them after the attacher is made.
package com.imagezoom;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageAttacher extends PhotoViewAttacher {

	public static float MIN_ZOOM = 1.0f, MAX_ZOOM = 3.0f;

	public interface OnMatrixChangedListener extends PhotoViewAttacher.OnMatrixChangedListener {
	}

	public interface OnPhotoTapListener extends PhotoViewAttacher.OnPhotoTapListener {
	}

	public ImageAttacher(ImageView imageView) {
		super(imageView);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		setScaleLevels(MIN_ZOOM, (MIN_ZOOM + MAX_ZOOM) / 2, MAX_ZOOM);
		return super.onTouch(view, event);
	}
}
