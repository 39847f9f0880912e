/*
 * Loads one typeface from assets when the span is made and applies it in both the measure and draw
 * passes, so line widths match the painted text.
 */
package com.prirebex.anatomyofinternalorganandangiology.utility;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

// Draws and measures its text in the typeface of that name from the app's assets.
public class TypefaceSpan extends MetricAffectingSpan {

	private Typeface typeface;

	public TypefaceSpan(Context context, String typefaceName) {
		// The name is given without extension: "X" reads assets/X.ttf.
		typeface = Typeface.createFromAsset(context.getAssets(), typefaceName + ".ttf");
	}

	@Override
	public void updateMeasureState(TextPaint paint) {
		paint.setTypeface(typeface);
	}

	@Override
	public void updateDrawState(TextPaint paint) {
		paint.setTypeface(typeface);
	}
}
