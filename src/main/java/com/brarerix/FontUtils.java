/*
 * Loads a font file from the app's assets and sets it on the given TextView, reading the file
 * again on every call.
 */
package com.brarerix;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class FontUtils {

	public static void setNumText(Context context , TextView mText ){	
		Typeface mFace = Typeface.createFromAsset(context.getAssets(), "DINPro-Medium.ttf");
		mText.setTypeface(mFace);
	}

	public static void DIN_Alternate_Bold(Context context , TextView mText ){
		// The asset name must match this file exactly, spaces included.
		Typeface mFace = Typeface.createFromAsset(context.getAssets(), "DIN Alternate Bold.ttf");
		mText.setTypeface(mFace);
	}
}
