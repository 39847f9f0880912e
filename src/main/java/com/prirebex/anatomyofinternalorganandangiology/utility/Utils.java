/*
 * Decodes a drawable twice, first reading only its bounds, then decoding pixels with the
 * power-of-two sample size chosen from those bounds.
 */
package com.prirebex.anatomyofinternalorganandangiology.utility;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class Utils {

	/**
	 * Decodes a drawable scaled down by the largest power of two that keeps it at least
	 * reqWidth by reqHeight.
	 */
	public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId,
			int reqWidth, int reqHeight) {
		// read the bounds only
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res, resId, options);

		int inSampleSize = 1;
		// Doubles only while one more halving still meets both bounds: a 400x300 image asked for
		// 96x96 stops at 2, since 300/4 is 75.
		while (options.outWidth / (inSampleSize * 2) >= reqWidth
				&& options.outHeight / (inSampleSize * 2) >= reqHeight) {
			inSampleSize *= 2;
		}

		options.inSampleSize = inSampleSize;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeResource(res, resId, options);
	}
}
